/*
 * Uploads one picture and posts it as a live comment, reporting each stage to a PostImageListener.
 * The chain runs luban (compress the file behind a Uri), getImageSign (fetch an upload signature),
 * uploadImage (send the compressed file to the Tencent photo upload service under a fresh UUID
 * file id) and postImageComment (post a type-1 comment on liveId carrying the image ids). Each
 * step leaves state for the next: updateImageUrl from compression, uploadImageSign from the
 * signature request, images and imageId from the upload. setPostImageListener must run before
 * luban, since every step reports through the listener, and tryAgain restarts at the signature
 * step with the file already compressed.
 */
package com.valsarel.net.manage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.Luban;
import com.valsarel.net.utils.UserHelper;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Retrofit;

public class PostImage {

    private UploadManager photoUploadMgr = null;
    /**
     * Path of the compressed file; getImageSign returns early while it is still empty.
     */
    private String updateImageUrl = "";
    /**
     * Signature returned by the server, passed to each upload task as its auth.
     */
    private String uploadImageSign = "";
    private List<String> images = new ArrayList<>();
    private PostImageListener postImageListener;

    private Context context;
    public Retrofit retrofitBaseBuilder;
    private String liveId;
    /**
     * The caller's index, echoed back in onUploadStart and onSuccess.
     */
    private int position;
    /**
     * Id of the latest upload attempt, the same UUID string held in images.
     */
    public String imageId = "";
    private JSONObject liveItem;

    /**
     * Shared by every upload task this object starts; a failure reports through pushError and a
     * success goes on to post the comment.
     */
    private IUploadTaskListener uploadTaskListener = new IUploadTaskListener() {
        @Override
        public void onUploadFailed(int ret, String msg) {
            Log.i("Live", "上传结果:失败! ret:" + ret + " msg:" + msg);
            pushError();
        }

        @Override
        public void onUploadProgress(long totalSize, long sentSize) {
            // Percent is sentSize * 100 divided by totalSize as a float and truncated, e.g. 512 of
            // 2048 bytes gives 25%.
            Log.i("Live", "上传进度: " + (long) (sentSize * 100 / (totalSize * 1.0f)) + "%");
        }

        @Override
        public void onUploadSucceed(FileInfo result) {
            Log.e("Live", "upload succeed: " + result.url);
            sendImage();
        }

        @Override
        public void onUploadStateChange(ITask.TaskState state) {

        }
    };


    public PostImage(Context context, String liveId, JSONObject liveItem) {
        this.context = context;
        this.liveId = liveId;
        this.liveItem = liveItem;
        photoUploadMgr = new UploadManager(context, "YOUR_QCLOUD_APP_ID", Const.FileType.Photo, "qcloudphoto");

    }

    private void getImageSign() {
        if (TextUtils.isEmpty(updateImageUrl))
            return;

        // Whole seconds, milliseconds divided by 1000 and truncated, so 1999 ms gives 1.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> param = GHelper.getInstance().getBaseParams();
        param.put("time", time + "");
        // The sign is computed over every param including time, then added last so it does not
        // cover itself.
        param.put("sign", GHelper.getInstance().getSign(param));

        HttpHelper httpHepler = HttpHelper.instance();

        Observable<ResponseBody> res = httpHepler.getAPIService()
                .getUploadImageSign(param);
        httpHepler.execute(res, new NetworkCallback() {
            @Override
            public void onBack() {

            }

            @Override
            public void onError(Throwable e) {
                // The error is reported to the listener first, then NetworkCallback's default
                // handling runs.
                pushError();
                super.onError(e);
            }

            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    // The signature is the plain result string, and the upload starts only once it
                    // has arrived.
                    uploadImageSign = json.optString("result");
                    uploadImage();
                } else {
                    pushError();
                }
            }
        });
    }

    /**
     * Requires a listener from setPostImageListener; liveItem identifies the failed item to the
     * caller.
     */
    private void pushError() {
        postImageListener.onError(liveItem);
    }

    private void sendImage() {
        postImageComment();
    }


    private void uploadImage() {
        // Every attempt builds a new task on the same shared listener and current updateImageUrl.
        PhotoUploadTask photoInfo = new PhotoUploadTask(updateImageUrl, uploadTaskListener);
        photoInfo.setBucket("20160308");
        // Each attempt gets a fresh UUID as its file id. images holds only the current attempt's
        // id, so after a retry the comment lists just that id.
        UUID uuid = UUID.randomUUID();
        images.clear();
        images.add(uuid + "");
        imageId = uuid + "";
        photoInfo.setFileId(uuid + "");
        photoInfo.setAuth(uploadImageSign);
        // The listener gets the new uuid before the upload begins, so the caller can tie later
        // results to this attempt.
        postImageListener.onUploadStart(position, uuid + "", liveItem);
        photoUploadMgr.upload(photoInfo);
    }

    public void luban(Uri uri) {
        // Only the Uri's path is used, so this works only when that path names a real file.
        File file = new File(uri.getPath());
        Luban.get(context)
                .load(file)                     //传入要压缩的图片
                .putGear(3)
                .setCompressListener(new Luban.OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        GLog.e("size:" + file.length());
                        updateImageUrl = file.getPath();
                        GLog.e("url:" + file.getPath());
                        // The listener sees the compressed file's Uri before the signature request
                        // starts.
                        postImageListener.onCompress(Uri.fromFile(file), liveItem);
                        getImageSign();
                    }

                    // A compression failure reports nothing to the listener and the chain stops
                    // here.
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();    //启动压缩
    }


    /**
     * Public, so it can also be called directly; when images is empty the pic param is left out
     * entirely.
     */
    public void postImageComment() {
        Map<String, String> param = GHelper.getInstance().getBaseParams();
        param.put("id", liveId);
        param.put("uid", UserHelper.getInstance().getUser().optString("uid"));
        param.put("username", UserHelper.getInstance().getUser().optString("username"));
        param.put("type", "1");
        if (images.size() > 0) {
            JSONArray array = new JSONArray();
            for (String img : images) {
                array.put(img);
            }
            // pic is a JSON array string of file ids, e.g. ["<uuid>"].
            param.put("pic", array.toString());
        }
        // Signed after all other params are in place, so the sign covers id, uid, username, type
        // and pic.
        param.put("sign", GHelper.getInstance().getSign(param));

        HttpHelper httpHepler = HttpHelper.instance();
        Observable<ResponseBody> res = httpHepler.getAPIService()
                .livePostComment(param);

        httpHepler.execute(res, new NetworkCallback() {
            @Override
            public void onBack() {

            }

            @Override
            public void onError(Throwable e) {
                pushError();
                super.onError(e);
            }

            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    // Only a zero resultCode counts as success, reported with the stored position.
                    postImageListener.onSuccess(position, liveItem);
                } else {
                    // Any other resultCode reports an error and also shows the server's errorMsg.
                    pushError();
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }
        });

    }


    public interface PostImageListener {
        public void onUploadStart(int position, String uuid, JSONObject liveItem);

        public void onCompress(Uri compressUri, JSONObject liveItem);

        public void onError(JSONObject liveItem);

        public void onSuccess(int position, JSONObject liveItem);
    }

    /**
     * position is stored alongside the listener and passed back in its callbacks.
     */
    public void setPostImageListener(PostImageListener postImageListener, int position) {
        this.postImageListener = postImageListener;
        this.position = position;
    }

    /**
     * Reuses updateImageUrl from the earlier compression; uploadImage picks a new UUID, so the
     * retried comment carries only that id.
     */
    public void tryAgain() {
        getImageSign();
    }


}
