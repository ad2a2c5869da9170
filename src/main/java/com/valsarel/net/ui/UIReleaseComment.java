/*
 * Lets the user write a comment on a topic, product or article, attach picked images, and send it
 * to the server. Picked images arrive as an EventBus result event and pass through a compress
 * chain in luban that calls itself once per image. A signature request in getSign follows, then an
 * upload chain through uploadImage and uploadTaskListener that adds one random file id to pics per
 * upload. lubanPosition, uploadPosition, luBanStatus and pics are shared by both chains and by the
 * grid's remove callback, which shifts them when an image is deleted. submitComment then posts the
 * text, rating and ids, broadcasts a refresh event on success and goes back.
 */
package com.valsarel.net.ui;

import android.app.Activity;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.ActivityResult;
import com.valsarel.net.model.ActivityResultEvent;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.adapter.CommentGridAdapter;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.FileSizeUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.Luban;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class UIReleaseComment extends PageFragment implements View.OnClickListener {

    /**
     * Grid adapter over imageUris; it is notified after newly picked images are appended.
     */
    BaseAdapter adapter;
    MainLoadingDialog mainLoadingDialog;  // 加载框
    /**
     * Images in pick order, where a compressed copy replaces its original in place; the same list
     * object is handed to the grid adapter.
     */
    List<Uri> imageUris = new LinkedList<>();

    /**
     * Shows the loading dialog and requests an upload signature for the current time in seconds.
     * On resultCode 0 it stores the signature and starts the upload chain at uploadPosition;
     * otherwise it closes the dialog and shows the server's errorMsg. luban calls it once every
     * image has been handled.
     */
    public void getSign() {

        mainLoadingDialog.setMessage("上传文件中......");
        DialogHelper.show(mainLoadingDialog);

        // Seconds, not milliseconds: 12345678 ms becomes 12345.
        long time = (System.currentTimeMillis() / 1000);
        HttpHelper http = HttpHelper.instance();
        Map<String, String> paramsMap = http.getParamHelper().put("time", "" + time).signParam();

        http.execute(http.getAPIService().getUploadImageSign(paramsMap), new NetworkCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.optInt("resultCode") == 0) {
                    uploadImageSign = jsonObject.optString("result");
                    uploadImage();
                } else {
                    DialogHelper.dismiss(mainLoadingDialog);
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }

            // A network failure closes the dialog too, as no upload starts.
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismiss(mainLoadingDialog);
                super.onError(e);
            }
        });
    }

    /**
     * Hides the keyboard for the comment field before the page is left or submitted.
     */
    public void hideInput() {
        GHelper.getInstance().hideInput(
                uiModel.getView().getContext(),
                uiModel.findView(R.id.et_comment));
    }

    /**
     * Done flag per image position, 1 meaning compressed or kept as is; the remove callback shifts
     * it left so it stays aligned with imageUris.
     */
    int[] luBanStatus = new int[]{0, 0, 0, 0};

    /**
     * Handles the image at lubanPosition, then calls itself for the next, so images are processed
     * strictly one after another. Once lubanPosition reaches the list size it moves on to getSign,
     * and flags already set are skipped rather than compressed twice.
     */
    public void luban() {

        // Also reached at once when no image is waiting, in which case signing starts directly.
        if (lubanPosition >= imageUris.size()) {
            getSign();
            return;
        }
        if (luBanStatus[lubanPosition] == 1) {
            luban();
            return;
        }
        // 大小以 KB 计，800 KB 以内不压缩
        double size = FileSizeUtil.getFileOrFilesSize(imageUris.get(lubanPosition).getPath(), 2);
        // A 650 KB file is marked done unchanged, while a 1200 KB file goes to the compressor.
        if (size <= 800) {
            luBanStatus[lubanPosition] = 1;
            lubanPosition++;
            luban();
            return;
        }

        // The Uri path works as a file path because the uris are built with Uri.fromFile.
        File gallery = new File(imageUris.get(lubanPosition).getPath());
        Luban.get(uiModel.getView().getContext())
                .load(gallery)
                .putGear(3)
                .setCompressListener(new Luban.OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // 用压缩后的图片替换原图
                        imageUris.set(lubanPosition, Uri.parse(file.getPath()));
                        // Marking and advancing only inside the callback keeps the chain
                        // sequential; the next image starts only after this one finishes.
                        luBanStatus[lubanPosition] = 1;
                        lubanPosition++;
                        luban();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时沿用原图
                        luBanStatus[lubanPosition] = 1;
                        lubanPosition++;
                        luban();
                    }
                }).launch();
    }

    /**
     * Recreated for each upload in uploadImage.
     */
    private UploadManager photoUploadMgr = null;
    /**
     * Remote file ids, one per started upload in upload order, sent as the pic JSON array on
     * submit.
     */
    private List<String> pics = new ArrayList<>();

    /**
     * Index of the next image to compress; it only moves back when an image before it is removed.
     */
    private int lubanPosition = 0;

    /**
     * Signature from getSign, set as the auth of every upload task.
     */
    private String uploadImageSign = "";
    /**
     * Index of the next image to upload, advanced only by a successful upload.
     */
    private int uploadPosition = 0;
    /**
     * Drives the upload chain: each success advances uploadPosition and starts the next upload
     * until every image is sent, then closes the dialog.
     */
    IUploadTaskListener uploadTaskListener = new IUploadTaskListener() {

        @Override
        public void onUploadSucceed(final FileInfo result) {
            Log.e("Demo", "upload succeed: " + result.url);
            uploadPosition++;
            if (uploadPosition != imageUris.size()) {
                uploadImage();
            } else {
                // Posting runs the dismiss on the thread that owns the view.
                uiModel.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.dismiss(mainLoadingDialog);
                    }
                });
            }
        }

        @Override
        public void onUploadStateChange(ITask.TaskState state) {
            // A failed or cancelled task closes the dialog, and since no further upload is started
            // the chain stops there.
            switch (state) {
                case FAILED:
                case CANCEL:
                    DialogHelper.dismiss(mainLoadingDialog);
                    break;
            }
        }

        // 上传进度
        @Override
        public void onUploadProgress(long totalSize, long sendSize) {
            // Percent of bytes sent: 300 of 1200 bytes logs 25%.
            Log.i("Demo", "上传进度: " + (long) (sendSize * 100 / (totalSize * 1.0f)) + "%");
        }

        @Override
        public void onUploadFailed(int errorCode, String errorMsg) {
            Log.i("Demo", "上传结果:失败! ret:" + errorCode + " msg:" + errorMsg);
            // Drops the id added when this task was built, so pics holds only ids of uploads not
            // reported as failed.
            if (pics.size() > uploadPosition) {
                pics.remove(uploadPosition);
            }
        }
    };

    /**
     * Only this page's request code with RESULT_OK is handled. The picked paths are appended,
     * picNum is raised by their count, the grid refreshes and the compress chain resumes from
     * lubanPosition.
     */
    @Subscribe
    public void onActivityResult(ActivityResultEvent event) {
        if (event.getRequestCode() != ActivityResult.UI_RELEASE_COMMENT) {
            return;
        }
        if (event.getResultCode() == Activity.RESULT_OK) {
            // 用户选择的图片路径
            List<String> paths = event.getData().getStringArrayListExtra("select_result");
            for (String path : paths) {
                Uri uri = Uri.fromFile(new File(path));
                imageUris.add(uri);
            }
            JsonHelper helper = new JsonHelper(getData());
            // With picNum 1 and two new paths, the value put is 3.
            helper.put("picNum", getData().optInt("picNum", 0) + paths.size());

            adapter.notifyDataSetChanged();

            luban();
        }
    }

    /**
     * Both buttons hide the keyboard first; the left one goes back and the right one submits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                hideInput();
                NavHelper.back();
                break;
            case R.id.tv_right:
                hideInput();
                submitComment();
                break;
        }
    }

    @Override
    public View onCreateView(FragmentHost host) {
        // Registered here and unregistered in onDestroy, so result events reach the page only
        // while it exists.
        EventBus.getDefault().register(this);
        mainLoadingDialog = new MainLoadingDialog(host.getActivity());
        mainLoadingDialog.setMessage("");
        // Passing false leaves attaching the view to the host; the root only supplies layout
        // parameters.
        return host.getLayoutInflater().inflate(R.layout.ui_release_comment, host.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Wires the buttons, title, text watcher, image grid and rating display.
     */
    @Override
    public void onViewCreate() {
        super.onViewCreate();

        uiModel = new ViewComponent(this);

        uiModel.findView(R.id.tv_left).setOnClickListener(this);
        uiModel.findView(R.id.tv_right).setOnClickListener(this);
        // Publish stays disabled until the text is non-blank, which the watcher below maintains.
        uiModel.findView(R.id.tv_right).setEnabled(false);
        ((TextView) uiModel.findView(R.id.tv_left)).setText("取消");
        ((TextView) uiModel.findView(R.id.tv_right)).setText("发布");

        String type = "";
        // isTalk is checked first, so data with both flags counts as a topic; only the product
        // case shows the rating group.
        if (getData().optBoolean("isTalk")) {
            type = "参与话题";
        } else if (getData().optBoolean("isProduct")) {
            type = "产品评论";
            uiModel.findView(R.id.source_group).setVisibility(View.VISIBLE);
        } else {
            type = "文章评论";
        }
        ((TextView) uiModel.findView(R.id.tv_title)).setText(type);

        final EditText et = (EditText) uiModel.findView(R.id.et_comment);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only spaces keeps publish disabled, while "ok" enables it.
                uiModel.findView(R.id.tv_right).setEnabled(!mtopsdk.common.util.StringUtils.isBlank(et.getText().toString()));
            }
        });

        GridView gridView = (GridView) uiModel.findView(R.id.comment_pic_grid);
        // Runs after the adapter drops the image at position and keeps every shared index aligned
        // with the shorter list.
        adapter = new CommentGridAdapter(ActivityResult.UI_RELEASE_COMMENT, imageUris, new CommentGridAdapter.RemoveCallBack() {
            @Override
            public void callback(int position) {
                JsonHelper helper = new JsonHelper(getData());
                helper.put("picNum", getData().optInt("picNum", 0) - 1);
                // Removing an image before a chain's index moves that index back: removing image 0
                // with uploadPosition 2 makes it 1.
                if (position < uploadPosition) {
                    uploadPosition--;
                }
                if (position < pics.size()) {
                    pics.remove(position);
                }
                if (position < lubanPosition) {
                    lubanPosition--;
                }
                // Shifts flags left from position and clears the last slot: removing 0 from
                // {1,1,0,0} gives {1,0,0,0}.
                if (position < luBanStatus.length) {
                    for (int i = position; i < luBanStatus.length - 1; i++) {
                        luBanStatus[i] = luBanStatus[i + 1];
                    }
                    luBanStatus[luBanStatus.length - 1] = 0;
                }
            }
        });
        gridView.setAdapter(adapter);

        RatingBar ratingBar = (RatingBar) uiModel.findView(R.id.source_ratingbar);
        // Shows the rating as a whole number, so 3.5 stars shows "3 分".
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ((TextView) uiModel.findView(R.id.source_number)).setText(String.format(Locale.getDefault(), "%d 分", (int) ratingBar.getRating()));
            }
        });
    }

    /**
     * Sends the comment with type code 3 for a topic, 1 for a product and 2 for an article, plus
     * score, text and any uploaded ids, all signed.
     */
    public void submitComment() {

        HttpHelper http = HttpHelper.instance();

        String type = "1";
        if (getData().optBoolean("isTalk")) {
            type = "3";
        } else if (getData().optBoolean("isProduct")) {
            type = "1";
        } else {
            type = "2";
        }

        // The rating is truncated, so 4.5 stars sends "4".
        ParamHelper paramHelper = http.getParamHelper()
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("id", getData().optString("id"))
                .put("type", type)
                .put("score", "" + (int) ((RatingBar) uiModel.findView(R.id.source_ratingbar)).getRating())
                .put("msg", ((EditText) uiModel.findView(R.id.et_comment)).getText().toString());
        // pic is added only when at least one id exists, as a JSON array string such as ["a","b"].
        if (pics.size() > 0) {
            JSONArray array = new JSONArray();
            for (String string : pics) {
                array.put(string);
            }
            paramHelper.put("pic", array.toString());
        }

        // Only article comments show a message in the dialog; other types show it empty.
        if ("2".equals(type)) {
            mainLoadingDialog.setMessage("评论中……");
        } else {
            mainLoadingDialog.setMessage("");
        }
        DialogHelper.show(mainLoadingDialog);

        http.execute(http.getAPIService().sendComment(paramHelper.signParam()), new NetworkCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // On success, listeners get a refreshComment event carrying the commented id and
                // the page goes back; otherwise errorMsg is shown and the page stays.
                if (jsonObject.optInt("resultCode") == 0) {
                    EventBus.getDefault().post(new Event()
                            .setHow("refreshComment")
                            .setFrom("UIReleaseComment")
                            .setData(new JsonHelper()
                                    .put("id", getData().optString("id"))
                                    .getJson()));
                    GHelper.getInstance().toast("评论发布成功");
                    NavHelper.back();
                } else {
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                }
            }

            // Closes the dialog whether the request succeeded or not.
            @Override
            public void onBack() {
                DialogHelper.dismiss(mainLoadingDialog);
            }
        });
    }

    /**
     * Uploads the image at uploadPosition; the listener calls it again for the next one after each
     * success.
     */
    public void uploadImage() {
        String path = imageUris.get(uploadPosition).getPath();

        //上传文件
        PhotoUploadTask photoUploadTask = new PhotoUploadTask(path,uploadTaskListener);
        // 设置上传bucket名称
        photoUploadTask.setBucket("20160308");
        // Random id per upload, used both as the remote file id and as the entry in pics.
        UUID uuid = UUID.randomUUID();
        // The id is added to pics before the task runs, so pics grows in upload order, one entry
        // per upload that has not failed.
        pics.add(uuid + "");
        photoUploadTask.setFileId(uuid + "");
        photoUploadTask.setAuth(uploadImageSign);
        // 实例化UploadManager对象
        photoUploadMgr = new UploadManager(uiModel.getView().getContext(), "YOUR_QCLOUD_APP_ID", Const.FileType.Photo, "qcloudphoto");
        //UploadManager管理上传任务
        photoUploadMgr.upload(photoUploadTask);
    }

}
