/*
 * Lets the user write a comment or reply, optionally rate it and attach up to four photos, then
 * posts it to the server. The start methods pass their arguments through static fields, and
 * commentType decides which controls show and which request fields are sent. Each photo from the
 * camera or gallery goes into imageUris and viewUris and is compressed in order by luban(). Once
 * compression catches up, an upload signature is fetched and the compressed files are uploaded one
 * at a time, their generated ids collecting in pics. sendComment then sends the text, score and
 * those ids as one signed request and finishes with RESULT_OK on success.
 */
package com.valsarel.net.activity.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.utils.Luban;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;


public class EditCommentActivity extends BaseActionBarActivity {

    @Bind(R.id.comment_pic_grid)
    protected GridView mCommentPicGrid;
    @Bind(R.id.edit_comment)
    protected EditText mEditComment;
    @Bind(R.id.send_button)
    protected ImageView mSendButton;
    @Bind(R.id.camera)
    protected ImageView mCameraBtn;
    @Bind(R.id.pic)
    protected ImageView mPicBtn;
    @Bind(R.id.source_group)
    protected LinearLayout mSourceGroup;
    @Bind(R.id.source_ratingbar)
    protected RatingBar sourceRatingBar;
    @Bind(R.id.source_number)
    protected TextView sourceNumber;

    /**
     * Target file for the camera capture, held across the camera activity so onActivityResult can
     * add it.
     */
    public static Uri photograhUri;

    private CommentGridAdapter mAdapter;
    private UploadManager photoUploadMgr = null;
    boolean isEditing = false;
    /**
     * Request code for the gallery picker; PHOTO_REQUEST_CAMERA is the camera's.
     */
    private final int REQUEST_IMAGE = 1001;
    private final static int PHOTO_REQUEST_CAMERA = 1;
    int nowImageNumber = 0;
    /**
     * Upper bound on attached images; init fills lubanState with the same number of flags.
     */
    private int maxImageNumber = 4;
    /**
     * imageUris and viewUris hold the same images in the same order, but imageUris entries are
     * replaced by compressed files while viewUris keeps the originals for the grid.
     */
    List<Uri> imageUris = new ArrayList<>();
    List<Uri> viewUris = new ArrayList<>();
    /**
     * Server file ids of uploaded images in upload order, so index i belongs to image i while i is
     * below uploadPosition.
     */
    List<String> pics = new ArrayList<String>();
    /**
     * Index of the next image to compress; every index below it is finished.
     */
    int lubanPosition = 0;
    /**
     * Per-slot flags, set to 1 once an image is compressed or its compression failed; each removal
     * drops a flag and appends a 0 so the list keeps four entries.
     */
    ArrayList<Integer> lubanState = new ArrayList<>();
    boolean isCompressing = false;

    /**
     * The start methods store their arguments in these statics rather than in intent extras, so
     * the values stay until a start method overwrites them.
     */
    private static String blogId = "";
    private static String commentId = "";
    static int commentType = 0;
    public static final int REQUEST_EDIT_COMMENT_CODE = 1002;

    static void startEditCommentActivity(Context context, String blogId) {
        Intent intent = new Intent(context, EditCommentActivity.class);
        context.startActivity(intent);
        EditCommentActivity.blogId = blogId;
    }


    /**
     * Opens the editor for a result under REQUEST_EDIT_COMMENT_CODE; context must be an Activity
     * or the cast throws ClassCastException.
     */
    public static void startEditCommentActivityForResult(Context context, String blogId, int ctype) {
        Intent intent = new Intent(context, EditCommentActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_EDIT_COMMENT_CODE);
        EditCommentActivity.blogId = blogId;
        commentType = ctype;
    }

    /**
     * Also stores the id of the comment being replied to, which is sent as commentid when ctype is
     * 3.
     */
    public static void startEditCommentActivityForResult(Context context, String blogId, int ctype, String cid) {
        Intent intent = new Intent(context, EditCommentActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_EDIT_COMMENT_CODE);
        EditCommentActivity.blogId = blogId;
        commentType = ctype;
        commentId = cid;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_comment);
        photoUploadMgr = new UploadManager(EditCommentActivity.this, "YOUR_APP_ID", Const.FileType.Photo, "qcloudphoto");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.action_close);
        }
        // The user can't cancel the dialog, so it stays up until a request or upload callback
        // hides it.
        progressDialog.setCancelable(false);
        // Type 1 hides the rating group, 2 shows it, and 3 also hides both photo buttons; any
        // other value leaves the layout as inflated.
        if (commentType == 1) {
            mSourceGroup.setVisibility(View.GONE);
        } else if (commentType == 2) {
            mSourceGroup.setVisibility(View.VISIBLE);
        } else if (commentType == 3) {
            mSourceGroup.setVisibility(View.GONE);
            mPicBtn.setVisibility(View.GONE);
            mCameraBtn.setVisibility(View.GONE);
        }
        init();
    }

    private void init() {
        // one compression flag per image slot
        lubanState.add(0);
        lubanState.add(0);
        lubanState.add(0);
        lubanState.add(0);
        setActionbarTitle(getResources().getString(R.string.edit_comment_title));
        mAdapter = new CommentGridAdapter();
        mCommentPicGrid.setAdapter(mAdapter);
        // The rating label is kept in sync only for type 2, the one type that shows the rating
        // group.
        if (commentType == 2) {
            sourceRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                    sourceNumber.setText(ratingBar.getRating() + "  分");
                }
            });
        }
    }

    @OnClick(R.id.send_button)
    void sendButton() {
        sendComment();
    }

    @OnClick(R.id.camera)
    void camera() {
        selectPhotographImage();
    }

    @OnClick(R.id.pic)
    void pic() {
        selectGalleryImage();
    }

    /**
     * Sends to login when no user id is set and warns on empty text; isEditing blocks a second
     * request while one is pending and is cleared on success, error or completion.
     */
    private void sendComment() {
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (TextUtils.isEmpty(mEditComment.getText().toString())) {
                GHelper.getInstance().showWarning("说两句吧！");
                return;
            }
            if (!isEditing) {
                progressDialog.setContent("评论中……");
                progressDialog.show();
                isEditing = true;
                Map<String, String> params = new HashMap<>();
                params.put("uid", GHelper.getInstance().userId);
                params.put("id", blogId);
                // Type 1 is sent as type 2 with no score; every other type is sent as type 1 with
                // the current rating, so 3.5 stars becomes "3.5".
                if (commentType == 1) {
                    params.put("type", "2");
                } else {
                    params.put("type", "1");
                    params.put("score", "" + sourceRatingBar.getRating());
                }
                if (commentType == 3) {
                    params.put("commentid", commentId);
                }
                params.put("msg", mEditComment.getText().toString());
                // Uploaded ids go as a JSON array string such as ["id1","id2"]; with no uploads
                // the pic key is left out.
                if (pics.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (String pic : pics) {
                        array.put(pic);
                    }
                    params.put("pic", array.toString());
                }
                // The signature is computed over every parameter put so far, so it must be added
                // after all the others.
                params.put("sign", GHelper.getInstance().getSign(params));
                final Subscription subscription = mainRESTService.sendComment(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseResponse<Comment>>(this) {
                    @Override
                    public void onNext(BaseResponse<Comment> response) {
                        // Only resultCode 0 closes the screen; any other code leaves it open, and
                        // onCompleted clears the busy state.
                        if (response.resultCode == 0) {
                            progressDialog.dismiss();
                            setResult(RESULT_OK);
                            if (commentType == 3) {
                                GHelper.getInstance().showSuccess("回复成功!");
                            } else {
                                GHelper.getInstance().showSuccess("评论成功!");
                            }
                            isEditing = false;
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isEditing = false;
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        isEditing = false;
                        progressDialog.dismiss();

                    }
                });
                // Registered in pendingSubscriptions along with the other requests this activity
                // starts.
                pendingSubscriptions.add(subscription);
            }
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        GHelper.hideInputMethod(this);
    }

    private void selectPhotographImage() {
        // Does nothing once the limit is reached; the capture file in the external cache dir is
        // named after the current Unix time in seconds.
        if (nowImageNumber < maxImageNumber) {
            photograhUri = Uri.fromFile(new File(EditCommentActivity.this.getExternalCacheDir() + "/" + System.currentTimeMillis() / 1000 + ".jpg"));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photograhUri);
            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
        }
    }

    private void selectGalleryImage() {
        // Asks the picker for at most the remaining slots, for example 3 when one image is already
        // attached.
        MultiImageSelector.create(this)
                .showCamera(false) // 是否显示拍摄图片
                .count(maxImageNumber - nowImageNumber) // 最大图片选择数量
                .single()
                .multi()
                .start(this, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker returns file paths under select_result, and each path becomes a file
                // Uri added to both lists.
                List<String> paths = data.getStringArrayListExtra("select_result");
                for (String p : paths) {
                    Uri u = Uri.fromFile(new File(p));
                    imageUris.add(u);
                    viewUris.add(u);
                }
                nowImageNumber += paths.size();
                mAdapter.notifyDataSetChanged();
                // A running compression chain rereads imageUris.size() at every step and so picks
                // up new images; a new chain starts only when none is running.
                if (!isCompressing) {
                    luban();
                }

            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                imageUris.add(photograhUri);
                viewUris.add(photograhUri);
                nowImageNumber++;
                mAdapter.notifyDataSetChanged();
                if (!isCompressing) {
                    luban();
                }
            }

        }
    }

    /**
     * Compresses imageUris from lubanPosition onward, one per callback. Earlier images are never
     * redone. Once the position reaches the list size, it requests the upload signature. On a
     * compression error the original file is kept and compression moves on.
     */
    final void luban() {
        if (lubanPosition >= imageUris.size()) {
            isCompressing = false;
            // Uploads start only when images remain past uploadPosition, so images added after an
            // earlier batch are uploaded from where that batch stopped.
            if (uploadPosition < imageUris.size()) {
                getSign();
            }
        } else {
            isCompressing = true;
            if (lubanState.get(lubanPosition) == 1) {
                luban();
            } else {

                final Uri source = imageUris.get(lubanPosition);
                File file = new File(source.getPath());
                Luban.get(EditCommentActivity.this)
                        .load(file)                     //传人要压缩的图片
                        .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                        .setCompressListener(new Luban.OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                if (lubanPosition < imageUris.size() && imageUris.get(lubanPosition) == source) {
                                    // Only imageUris gets the compressed path; viewUris keeps the
                                    // original for display.
                                    imageUris.set(lubanPosition, Uri.parse(file.getPath()));
                                    lubanState.set(lubanPosition, 1);
                                    lubanPosition++;
                                }
                                luban();
                            }


                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                if (lubanPosition < imageUris.size() && imageUris.get(lubanPosition) == source) {
                                    lubanState.set(lubanPosition, 1);
                                    lubanPosition++;
                                }
                                luban();
                            }
                        }).launch();    //启动压缩
            }

        }
    }


    /**
     * Upload authorization from getUploadImageSign, used by every upload in the current batch.
     */
    String uploadImageSign = "";

    private void getSign() {
        progressDialog.setContent("上传文件中......");
        progressDialog.show();
        // The time in seconds is one of the signed parameters.
        long time_temp = System.currentTimeMillis() / 1000;
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("time", "" + time_temp);
        params.put("sign", GHelper.getInstance().getSign(params));
        final Subscription subscription = mainRESTService.getUploadImageSign(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseResponse<Object>>(EditCommentActivity.this) {
            @Override
            public void onNext(BaseResponse<Object> response) {
                // The result is cast to String, and the first upload starts at once.
                uploadImageSign = (String) response.result;
                uploadImage();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.hide();
            }
        });
        pendingSubscriptions.add(subscription);
    }

    /**
     * Index of the next image to upload; every image below it already has its id in pics.
     */
    int uploadPosition = 0;

    final void uploadImage() {
        // Uploads the image at uploadPosition; its random UUID is appended to pics before the
        // upload starts, so pics grows in step with uploadPosition.
        PhotoUploadTask photoUploadTask = new PhotoUploadTask(imageUris.get(uploadPosition).getPath(), uploadTaskListener);
        photoUploadTask.setBucket("20160308");
        UUID fileId = UUID.randomUUID();
        pics.add(fileId + "");
        photoUploadTask.setFileId(fileId + "");
        photoUploadTask.setAuth(uploadImageSign);
        photoUploadMgr.upload(photoUploadTask);
    }

    IUploadTaskListener uploadTaskListener = new IUploadTaskListener() {

        @Override
        public void onUploadSucceed(final FileInfo result) {
            android.util.Log.e("Demo", "upload succeed: " + result.url);
            // Success moves to the next image; after the last one the dialog is hidden on the main
            // thread through runOnUiThread.
            uploadPosition++;
            if (uploadPosition != imageUris.size()) {
                uploadImage();
            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.hide();
                    }
                });

            }
        }

        @Override
        public void onUploadStateChange(ITask.TaskState state) {
        }

        @Override
        public void onUploadProgress(long totalSize, long sendSize) {
            // Percentage sent so far, for example 250 of 1000 bytes logs 25.
            android.util.Log.i("Demo", "上传进度: " + (long) ((sendSize * 100) / (totalSize * 1.0f)) + "%");
        }

        @Override
        public void onUploadFailed(final int ret, final String msg) {
            android.util.Log.i("Demo", "上传结果:失败! ret:" + ret + " msg:" + msg);
            runOnUiThread(new Runnable() {
                public void run() {
                    // The failed image is dropped from every list at uploadPosition, which shifts
                    // the next image into that index, so uploadPosition stays put for the retry on
                    // the following image; lubanPosition moves back when the removed image was
                    // already compressed.
                    pics.remove(uploadPosition);
                    imageUris.remove(uploadPosition);
                    viewUris.remove(uploadPosition);
                    lubanState.remove(uploadPosition);
                    lubanState.add(0);
                    if (uploadPosition < lubanPosition) {
                        lubanPosition--;
                    }
                    nowImageNumber--;
                    mAdapter.notifyDataSetChanged();
                    GHelper.getInstance().showWarning("图片上传失败");
                    if (uploadPosition < imageUris.size()) {
                        uploadImage();
                    } else {
                        progressDialog.hide();
                    }
                }
            });
        }
    };


    /**
     * Grid of attached images; its count comes from nowImageNumber and each cell shows the
     * viewUris entry at its position.
     */
    class CommentGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return nowImageNumber;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call; convertView is not reused.
            View m = LayoutInflater.from(EditCommentActivity.this).inflate(R.layout.comment_image_grid_item, parent, false);
            ImageView pic = (ImageView) m.findViewById(R.id.comment_pic);
            pic.setImageURI(viewUris.get(position));
            ImageView close = (ImageView) m.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nowImageNumber--;
                    // An index below pics.size() was already uploaded, so its id is dropped and
                    // uploadPosition moves back one to stay aligned.
                    if (position < pics.size()) {
                        uploadPosition--;
                        pics.remove(position);
                    }
                    // With four images and lubanPosition 2, removing index 0 makes lubanPosition 1
                    // and turns lubanState [1,1,0,0] into [1,0,0,0].
                    if (position < lubanPosition) {
                        lubanPosition--;
                    }
                    lubanState.remove(position);
                    lubanState.add(0);
                    imageUris.remove(position);
                    viewUris.remove(position);
                    notifyDataSetChanged();
                }
            });
            return m;
        }
    }

}
