/*
 * Builds a two-page feedback screen: a ViewPager with a tab strip whose first page collects a
 * feedback type, title, content, phone number and pictures, and whose second page lists the user's
 * earlier feedback with pull-to-refresh and paging. Picked pictures pass through a chain that
 * shares index fields: luban compresses images in order, then getSign fetches an upload signature,
 * then uploadImage sends one image at a time until uploadPosition reaches the list size. The
 * fragment is on EventBus from onCreateView until onDestroy, receiving the chosen type as an Event
 * and picked pictures as an ActivityResultEvent. A successful submit sets refresh1 so the second
 * page reloads when the pager next settles on it.
 */
package com.valsarel.net.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.ActivityResult;
import com.valsarel.net.model.ActivityResultEvent;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.adapter.CommentGridAdapter;
import com.valsarel.net.ui.adapter.TrialViewPagerAdapter;
import com.valsarel.net.ui.dialog.FeedBackTypeListDialogActivity;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.rvlist.ItemFeedback;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.FileSizeUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.Luban;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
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
import java.util.Map;
import java.util.UUID;

import mtopsdk.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 反馈
 */

public class UIFeedback extends PageFragment {


    /**
     * Created in onCreateView for the host activity; shown during the whole compress, sign and
     * upload chain and dismissed when the last upload succeeds, an upload fails, or no signature
     * is obtained.
     */
    MainLoadingDialog mainLoadingDialog;


    @Override
    public View onCreateView(FragmentHost host) {
        // Pairs with the unregister in onDestroy; between the two, onEventBus and onActivitReslut
        // receive posts.
        EventBus.getDefault().register(this);
        mainLoadingDialog = new MainLoadingDialog(host.getActivity());
        mainLoadingDialog.setMessage("");
        return host.getLayoutInflater().inflate(R.layout.ui_feedback, host.getRoot(), false);
    }

    /**
     * Parallel lists indexed by pager position: tabs holds each page's title JSON and uis its
     * ViewComponent, and both go to TrialViewPagerAdapter.
     */
    LinkedList<JSONObject> tabs;
    LinkedList<ViewComponent> uis;

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventBus(Event event) {
        // Only events addressed to "UIFeedback" are handled, the same string given as the "from"
        // extra to FeedBackTypeListDialogActivity.
        if ("UIFeedback".equals(event.to)) {
            setType(event.data);
        }
    }

    /**
     * Shows the chosen type's "catname" on the first page and stores the whole object as
     * "selectType" in the page data, where submit reads "catid". Needs onViewCreate to have filled
     * uis first.
     */
    public void setType(JSONObject json) {
        ((TextView) uis.getFirst().findView(R.id.et_type)).setText(json.optString("catname"));
        new JsonHelper(getData()).put("selectType",json);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();


        uiModel = new ViewComponent(this);

        // The back arrow hides the keyboard before leaving the page.
        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                NavHelper.back();
            }
        });
        ((TextView) uiModel.findView(R.id.tv_title)).setText("反馈与建议");


        tabs = new LinkedList<>();
        uis = new LinkedList<>();
        ViewPager vp = uiModel.findView(R.id.vp);
        SmartTabLayout tab = uiModel.findView(R.id.tabs);

        {
            // Page 0; its ViewComponent is built on getData(), the same object that setType,
            // submit and the picture counters use.
            tabs.add(new JsonHelper().put("title", "提交反馈").getJson());

            View contentView = LayoutInflater.from(vp.getContext()).inflate(R.layout.item_feedback, vp, false);
            uis.add(new ViewComponent(contentView, getData()).run(new ViewComponent.ComponentAction() {
                @Override
                public void action(final ViewComponent uiModel, JSONObject dataModel) {
                    uiModel.findView(R.id.et_type).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The type list is fetched on every tap; on resultCode 0 the whole
                            // response goes to the dialog activity as a JSON string, and the
                            // choice comes back through onEventBus.
                            HttpHelper helper= HttpHelper.instance();
                            helper.execute(helper.getAPIService().getFeedbackTypes(helper.getParamHelper().signParam()), new NetworkCallback() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    if (response.optInt("resultCode")==0){
                                        Intent intent=new Intent(MainActivity.instance(),FeedBackTypeListDialogActivity.class);
                                        intent.putExtra("list",response.toString());
                                        intent.putExtra("from","UIFeedback");
                                        MainActivity.instance().startActivity(intent);
                                    }else GHelper.getInstance().toast(response.optString("errorMsg"));
                                }

                                @Override
                                public void onBack() {

                                }
                            });
                        }
                    });


                    // Builds the picture grid adapter, which must exist before a picker result
                    // arrives because onActivitReslut calls adapter.notifyDataSetChanged.
                    compent(uiModel, dataModel);


                    uiModel.findView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checks run in order: type chosen, title not blank, title of at least
                            // 4 characters ("abc" fails, "abcd" passes), content not blank, phone
                            // accepted by checkCellphone. The first failure shows its toast and
                            // stops the submit.
                            if (JsonHelper.isEmply(getData(),"selectType")){
                                GHelper.getInstance().toast("请选择反馈类型");
                                return;
                            }
                            String title=((TextView)uiModel.findView(R.id.et_title)).getText().toString();
                            if (StringUtils.isBlank(title)){
                                GHelper.getInstance().toast("请输入标题");
                                return;
                            }
                            if (title.length()<4){
                                GHelper.getInstance().toast("请输入4个字及以上的标题");
                                return;
                            }
                            String content=((TextView)uiModel.findView(R.id.et_content)).getText().toString();
                            if (StringUtils.isBlank(content)){
                                GHelper.getInstance().toast("请输入内容");
                                return;
                            }
                            String tel=((TextView)uiModel.findView(R.id.et_phone)).getText().toString();
                            if (!GHelper.getInstance().checkCellphone(tel)){
                                GHelper.getInstance().toast("请输入手机号");
                                return;
                            }

                            // The local array shadows the field of the same name; it copies each
                            // recorded file id and is sent in string form as "pic".
                            JSONArray pics=new JSONArray();
                            for (int i = 0; i < UIFeedback.this.pics.size(); i++) {
                                pics.put(UIFeedback.this.pics.get(i));
                            }

                            HttpHelper helper= HttpHelper.instance();
                            ParamHelper paramHelper=helper.getParamHelper();
                            // catid comes from selectType, which the first check guarantees is
                            // set; the parameters are then signed by signParam.
                            paramHelper.put("uid", UserHelper.getInstance().getUser().optString("uid")).put("title",title)
                            .put("catid",getData().optJSONObject("selectType").optString("catid")).put("content",content).put("tel",tel)
                                    .put("pic",pics.toString());
                            helper.execute(helper.getAPIService().postFeedback(paramHelper.signParam()), new NetworkCallback() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    // On success the pager moves to page 1 and refresh1 is set, so
                                    // the idle handler there triggers "refreshLoad". The form
                                    // fields keep their text.
                                    if (response.optInt("resultCode")==0){
                                        GHelper.getInstance().toast("提交成功");
                                        hideInput();
                                        vp.setCurrentItem(1,true);
                                        refresh1=true;
                                    }else GHelper.getInstance().toast(response.optString("errorMsg"));
                                }

                                @Override
                                public void onBack() {

                                }
                            });

                        }
                    });
                }
            }));
        }

        {
            // Page 1 lists the user's feedback through InitSRLRV, starting from an empty list.
            tabs.add(new JsonHelper().put("title", "我的反馈").getJson());
            View contentView = LayoutInflater.from(vp.getContext()).inflate(R.layout.srl_rv, vp, false);
            uis.add(new ViewComponent(contentView, getData()).run(new InitSRLRV(new LinkedList<JSONObject>(), true) {

                // Paging cursor: the "limit" value of the last feedback row after each load, sent
                // by getMore to ask for the next page.
                String limit;

                @Override
                public void getList(boolean showLoading) {
                    HttpHelper helper= HttpHelper.instance();
                    // A first-page request always sends an empty limit and a page size of 20, so
                    // pull-to-refresh starts over from the top.
                    helper.execute(helper.getAPIService().getMyFeedback(helper.getParamHelper().put("uid",UserHelper.getInstance().getUser().optString("uid")).put("size","20").put("limit","").signParam()), new NetworkCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            if (response.optInt("resultCode")==0){
                                setInfo(response);
                            }else GHelper.getInstance().toast(response.optString("errorMsg"));
                        }

                        @Override
                        public void onBack() {
                            // The refresh indicator is ended in onBack, not in onSuccess, so a
                            // toast for a non-zero resultCode also stops it.
                            endRefresh();
                        }
                    });
                }

                @Override
                public void getMore() {
                    HttpHelper helper= HttpHelper.instance();
                    // Uses the cursor stored by the last setInfo or addInfo call with the same
                    // page size of 20.
                    helper.execute(helper.getAPIService().getMyFeedback(helper.getParamHelper().put("uid",UserHelper.getInstance().getUser().optString("uid")).put("size","20").put("limit",limit).signParam()), new NetworkCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            if (response.optInt("resultCode")==0){
                                addInfo(response);
                            }else GHelper.getInstance().toast(response.optString("errorMsg"));
                        }

                        @Override
                        public void onBack() {
                            // Clears the inherited isLoading flag so a later scroll can start
                            // another getMore.
                            isLoading = false;
                        }
                    });
                }

                @Override
                public void action(ViewComponent uiModel, JSONObject dataModel) {
                    super.action(uiModel, dataModel);
                    // The "refreshLoad" command waits 300 ms, then shows the spinner and reloads
                    // the first page; refresh1 is cleared at once, so each submit causes only one
                    // reload.
                    uiModel.register("refreshLoad", new ViewComponent.ComponentParamAction() {
                        @Override
                        public void action(final ViewComponent uiModel, final JSONObject cmd, JSONObject params) {
                            final SwipeRefreshLayout srl = uiModel.findView(R.id.srl);
                            srl.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    srl.setRefreshing(true);
                                    getList(false);
                                }
                            }, 300);
                            refresh1=false;
                        }
                    });
                }

                // Replaces the whole list. Each feedback row gets view type ItemFeedback, and a
                // footer of type ItemLoadMore follows when there is at least one row.
                void setInfo(JSONObject info) {
                    // A null response or one without "result" leaves the current list and adapter
                    // untouched.
                    if (info == null) return;
                    JSONArray ad = info.optJSONArray("result");
                    if (ad == null) return;
                    list.clear();
                    int length = ad.length();
                    for (int i = 0; i < length; i++) {
                        list.add(new JsonHelper(ad.optJSONObject(i))
                                .put("itemViewType", ItemFeedback.VIEW_TYPE)
                                .getJson()
                        );
                    }
                    // For a full page of 20 rows the cursor comes from row 20 and the footer gets
                    // isNoMore false; for 7 rows isNoMore is true. With 0 rows the list stays
                    // empty with no footer.
                    if (length>0)limit=list.getLast().optString("limit");
                    if (list.size() > 0) {
                        list.add(new JsonHelper()
                                .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                                .put("isNoMore", length < 20)
                                .getJson());
                    }
                    adapter.notifyDataSetChanged();
                }

                public void addInfo(JSONObject info) {
                    if (info == null) return;
                    // The current last row is the footer only if its type is ItemLoadMore; only
                    // then is it updated and moved.
                    JSONObject loadingM = list.get(list.size() - 1);

                    JSONArray ad = info.optJSONArray("result");
                    if (ad == null) return;
                    int length = ad.length();

                    // As in setInfo, the end is reached on any short page.
                    if (loadingM.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE)
                        new JsonHelper(loadingM).put("isNoMore", length < 20);

                    // New rows are appended after the footer, which is then moved to the end.
                    for (int i = 0; i < length; i++) {
                        list.add(new JsonHelper(ad.optJSONObject(i))
                                .put("itemViewType", ItemFeedback.VIEW_TYPE)
                                .getJson()
                        );
                    }
                    if (length>0)limit=list.getLast().optString("limit");
                    // Example: [r1..r20, footer] plus 5 rows becomes [r1..r20, footer, r21..r25],
                    // then [r1..r25, footer] with isNoMore true.
                    if (loadingM.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                        list.remove(loadingM);
                        list.add(loadingM);
                    }
                    adapter.notifyDataSetChanged();
                }
            }));

        }

        // Page order here fixes the indices used elsewhere: 0 submits, 1 lists.
        vp.setAdapter(new TrialViewPagerAdapter(uis, tabs));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle state, reached once a swipe or setCurrentItem animation has
                // settled.
                int current = vp.getCurrentItem();
                if (state == 0) {
                    // setCanBack gets true only while page 0 is showing.
                    setCanBack(current == 0);
                    ViewComponent ui = uis.get(current);
                    if (ui != null) {
                        // "first" is triggered each time the pager settles; with refresh1 set and
                        // page 1 showing, "refreshLoad" follows.
                        ui.trigger("first", null);
                        if (refresh1&&current==1)ui.trigger("refreshLoad",null);
                    }
                }

            }
        });
        tab.setViewPager(vp);


        // toPageIndex comes from the page data; 0, a missing value or an index at or beyond the
        // tab count leaves page 0 showing.
        int toPageIndex = getData().optInt("toPageIndex", 0);
        if (toPageIndex != 0 && toPageIndex < tabs.size()) {
            vp.setCurrentItem(toPageIndex);
            // before its first layout the pager reports no scroll state, so the page is loaded here
            uis.get(toPageIndex).trigger("first", null);
        }

    }

    /**
     * Builds the picture grid over imageUris with the picker request code.
     */
    void compent(ViewComponent uiModel, JSONObject dataModel) {
        GridView gridview = uiModel.findView(R.id.comment_pic_grid);
        // Called with the index of a removed picture to keep the shared counters aligned: picNum
        // drops by one, uploadPosition and lubanPosition step back when the picture was before
        // them, and its id leaves pics. Example: four pictures, lubanPosition 3, remove index 1:
        // lubanPosition becomes 2 and luBanStatus[2] is reset to 0, so that picture still counts
        // as not compressed.
        adapter = new CommentGridAdapter(pickMultiGReturnCode, imageUris, new CommentGridAdapter.RemoveCallBack() {
            @Override
            public void callback(int index) {
                new JsonHelper(getData()).put("picNum",getData().optInt("picNum", 0) - 1);
                if (index < uploadPosition) uploadPosition--;
                if (index < UIFeedback.this.pics.size()) UIFeedback.this.pics.remove(index);
                if (index < lubanPosition) {
                    lubanPosition--;
                    luBanStatus[lubanPosition] = 0;
                }
            }
        });
        gridview.setAdapter(adapter);

    }


    /**
     * Request code handed to the grid adapter; onActivitReslut ignores results with any other
     * code.
     */
    final int pickMultiGReturnCode = ActivityResult.UI_FEED_BACK;
    /**
     * Shared with the grid adapter; luban replaces entries in place with compressed files.
     */
    List<Uri> imageUris = new LinkedList<>();
    BaseAdapter adapter;


    //  上传图片
    private UploadManager photoUploadMgr = null;//上传图片管理器
    /**
     * One random id per upload started, in upload order; each is the file id on the upload service
     * and goes into the "pic" parameter.
     */
    private List<String> pics = new ArrayList<>();

    private int lubanPosition = 0;
    /**
     * One flag per picture position, set to 1 once luban has compressed or skipped that picture.
     */
    int[] luBanStatus = new int[]{0, 0, 0, 0};
    /**
     * Signature from getSign, set as the auth of every upload task.
     */
    private String uploadImageSign = "";
    /**
     * Index in imageUris of the picture being uploaded; it moves forward only on success.
     */
    private int uploadPosition = 0;

    // 上传监听器
    IUploadTaskListener uploadTaskListener = new IUploadTaskListener() {

        @Override
        public void onUploadSucceed(final FileInfo result) {

            Log.e("Demo", "upload succeed: " + result.url);
            // With 3 pictures, successes move the index 0 to 1, 1 to 2, and 2 to 3; at 3 it equals
            // the size, so the dialog closes instead of starting another upload.
            uploadPosition++;
            if (uploadPosition != imageUris.size()) {
                uploadImage();
            } else {

                // Dismissal is posted to the page view's message queue.
                uiModel.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.dismiss(mainLoadingDialog);
                    }
                });

            }
        }

        @Override
        public void onUploadFailed(final int errorCode, final String errorMsg) {
            Log.i("Demo", "上传结果:失败! ret:" + errorCode + " msg:" + errorMsg);
            uiModel.getView().post(new Runnable() {
                @Override
                public void run() {
                    // Drops the id added for the failed picture; uploadPosition is not advanced,
                    // so the chain stops at that picture.
                    if (pics.size() > uploadPosition) pics.remove(uploadPosition);
                    DialogHelper.dismiss(mainLoadingDialog);
                    GHelper.getInstance().toast("上传失败");
                }
            });
        }

        @Override
        public void onUploadProgress(long totalSize, long sendSize) {
            // Percent in float math, e.g. 512 of 2048 bytes sent gives 25.
            Log.i("Demo", "上传进度: " + (long) (sendSize * 100 / (1f * totalSize)) + "%");
        }

        @Override
        public void onUploadStateChange(ITask.TaskState state) {

        }


    };

    /**
     * Shows the loading dialog, then requests a signature with the current time in seconds as
     * "time".
     */
    public void getSign() {
        mainLoadingDialog.setMessage("上传文件中......");
        DialogHelper.show(mainLoadingDialog);
        final long time = System.currentTimeMillis() / 1000;
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> map = helper.getParamHelper()
                .put("time", time + "")
                .signParam();
        helper.execute(helper.getAPIService().getUploadImageSign(map), new NetworkCallback() {
            // Set only once a signature arrives; onBack then leaves the dialog open because the
            // upload listener will dismiss it.
            boolean uploading;

            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("resultCode") == 0) {
                    uploadImageSign = response.optString("result");
                    uploading = true;
                    uploadImage();
                } else GHelper.getInstance().toast(response.optString("errorMsg"));
            }

            @Override
            public void onBack() {
                if (!uploading) DialogHelper.dismiss(mainLoadingDialog);
            }
        });
    }


    public void uploadImage() {
        // Uploads the picture at uploadPosition; getSign or the previous success must have set
        // uploadImageSign.
        PhotoUploadTask task = new PhotoUploadTask(imageUris.get(uploadPosition).getPath(), uploadTaskListener);
        task.setBucket("20160308");

        UUID uuid = UUID.randomUUID();
        // The id is recorded before the upload runs and is the same string given as the file id.
        pics.add(uuid + "");

        task.setFileId(uuid + "");
        task.setAuth(uploadImageSign);

        // A new UploadManager is created for each picture.
        this.photoUploadMgr = new UploadManager(uiModel.getView().getContext(), "YOUR_APP_ID", Const.FileType.Photo, "qcloudphoto");
        photoUploadMgr.upload(task);
    }

    boolean refresh1=false;

    /**
     * Hides the soft keyboard using the title view's window.
     */
    public void hideInput() {
        GHelper.getInstance().hideInput(uiModel.getView().getContext(), uiModel.findView(R.id.tv_title));
    }

    @Subscribe
    public void onActivitReslut(ActivityResultEvent event) {
        if (event.getRequestCode() == pickMultiGReturnCode) {
            if (event.getResultCode() == Activity.RESULT_OK) {
                // Each path in "select_result" becomes a file Uri appended to imageUris, and
                // picNum grows by the count, e.g. 1 plus 2 picks gives 3.
                final List<String> resultImage = event.getData().getStringArrayListExtra("select_result");
                for (String info : resultImage) {
                    File file = new File(info);
                    Uri uri = Uri.fromFile(file);
                    imageUris.add(uri);
                }
                new JsonHelper(getData()).put("picNum", getData().optInt("picNum", 0) + resultImage.size() );


                adapter.notifyDataSetChanged();
                // luban resumes at lubanPosition, so only new pictures are compressed; it then
                // fetches a fresh signature and uploading resumes at uploadPosition.
                luban();

            }
        }
    }


    public void luban() {
        // Once every picture is handled the chain moves to getSign.
        if (lubanPosition >= imageUris.size()) {
            getSign();
            return;
        }
        // Positions already marked 1 are skipped by recursing to the next call.
        if (luBanStatus[lubanPosition] == 1) {
            luban();
            return;
        }
        // Size from FileSizeUtil with type argument 2; only files over 800 are compressed, smaller
        // ones are marked done as they are.
        double size = FileSizeUtil.getFileOrFilesSize(imageUris.get(lubanPosition).getPath(), 2);
        if (size > 800.00) {
            File file = new File(imageUris.get(lubanPosition).getPath());
            Luban.get(uiModel.getView().getContext())
                    .load(file)                     //传人要压缩的图片
                    .putGear(3)      //设定压缩档次
                    .setCompressListener(new Luban.OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(final File file) {

                            // The compressed file's path replaces the picture's entry, so the
                            // upload sends the smaller file.
                            imageUris.set(lubanPosition, Uri.parse(file.getPath()));
                            luBanStatus[lubanPosition] = 1;
                            lubanPosition++;
                            luban();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a compression error the original file is kept and still marked
                            // done, so the chain keeps going.
                            luBanStatus[lubanPosition] = 1;
                            lubanPosition++;
                            luban();
                        }
                    }).launch();    //启动压缩
        } else {
            luBanStatus[lubanPosition] = 1;
            lubanPosition++;
            luban();
        }

    }
}
