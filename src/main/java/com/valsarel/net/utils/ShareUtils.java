/*
 * A lazily built singleton holds three SDK handles: the WeChat API registered with its app id, the
 * Weibo share API and the QQ SDK instance, all created from the application context. Each public
 * method builds the message for one target. WeChat shares go through shareWebpage or sharePicture,
 * then send, which sets the transaction and the scene. QQ and Qzone shares start from the activity
 * that activity() resolves from the context last passed to getInsatance. Results come back through
 * each platform's own callbacks, never as return values.
 */
package com.valsarel.net.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.valsarel.net.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Shares links, pictures and mini programs to WeChat (friends, moments), QQ, Qzone and Weibo
 * through their SDKs.
 */
public class ShareUtils {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    /** WeChat shows link thumbnails up to 32 KB, so they are drawn at this size. */
    private static final int THUMB_SIZE = 150;

    /**
     * Created on the first getInsatance call; later calls only replace contextRef.
     */
    private static ShareUtils instance;

    /** Weibo's share API; a share's result comes back through its handleWeiboResponse. */
    public IWeiboShareAPI mWeiboShareAPI;

    /**
     * The application context, or the given one when it has none; it outlives any activity.
     */
    private Context context;
    /**
     * Weak, so this static helper does not keep a finished activity alive; activity() reads it.
     */
    private WeakReference<Context> contextRef;
    private IWXAPI wxApi;
    private Tencent tencent;

    private ShareUtils(Context context) {
        // When a context returns no application context, that context is used directly.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.context = app;
        this.contextRef = new WeakReference<Context>(context);
        // The last argument asks the WeChat SDK to check the WeChat app's signature.
        wxApi = WXAPIFactory.createWXAPI(app, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(app, WEIBO_APP_KEY);
        mWeiboShareAPI.registerApp();
        tencent = Tencent.createInstance(QQ_APP_ID, app);
    }

    /**
     * The shared helper, set to share from context (the QQ shares start from it when it is an
     * activity, else from MainActivity).
     */
    public static synchronized ShareUtils getInsatance(Context context) {
        if (instance == null) {
            // The first caller's context fixes the application context and the SDK objects for as
            // long as the process lives.
            instance = new ShareUtils(context);
        } else {
            // Only the weak reference changes, so QQ shares start from the most recent caller.
            instance.contextRef = new WeakReference<Context>(context);
        }
        return instance;
    }

    /** A link to a WeChat friend. */
    public void shareWeFriend(String title, String desc, String url, Bitmap thumb) {
        shareWebpage(title, desc, url, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    /** A link to WeChat moments. */
    public void shareWePyq(String title, String desc, String url, Bitmap thumb) {
        shareWebpage(title, desc, url, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    /** A picture to a WeChat friend. */
    public void sharePicWeFriend(Bitmap bitmap) {
        sharePicture(bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /** A picture to WeChat moments. */
    public void sharePicPyq(Bitmap bitmap) {
        sharePicture(bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * A WeChat mini program card to a friend: userName is the program's id, path the page in it,
     * webpageUrl the page older WeChat versions open instead.
     */
    public void shareWXProgram(String title, String desc, String webpageUrl, String userName, String path, Bitmap thumb) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = webpageUrl;
        program.userName = userName;
        program.path = path;
        // The card opens the released build of the mini program.
        program.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            // Unlike link shares, this thumbnail is passed at its own size, so the caller must
            // keep it small.
            msg.setThumbImage(thumb);
        }
        // Mini program cards go only to a single chat, never to moments.
        send(msg, "miniProgram", SendMessageToWX.Req.WXSceneSession);
    }

    /** A link to QQ. */
    public void shareQQ(String title, String desc, String imgUrl, String url, String appName, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);
        // Starts from the activity that activity() finds; listener receives QQ's result.
        tencent.shareToQQ(activity(), params, listener);
    }

    /** A link with pictures to Qzone. */
    public void shareToQzone(String title, String desc, String url, ArrayList<String> imgUrls, String appName, IUiListener listener) {
        Bundle params = new Bundle();
        // Image-and-text type: Qzone takes the picture URLs as a list under the QQ image key.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgUrls);
        params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, appName);
        tencent.shareToQzone(activity(), params, listener);
    }

    /** A post with the title, text, link and picture to Weibo. */
    public void shareToWeiBo(Activity activity, String title, String desc, String url, Bitmap bitmap) {
        TextObject text = new TextObject();
        // Weibo gets one line of text joined by spaces; a null part prints as "null".
        text.text = title + " " + desc + " " + url;
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = text;
        if (bitmap != null) {
            ImageObject image = new ImageObject();
            image.setImageObject(bitmap);
            message.imageObject = image;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time tags the request so its response can be matched to it.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        mWeiboShareAPI.sendRequest(activity, request);
    }

    private void shareWebpage(String title, String desc, String url, Bitmap thumb, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            // Squashed to 150 by 150 whatever the aspect, which keeps the thumbnail small.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        send(msg, "webpage", scene);
    }

    private void sharePicture(Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // Keeps the aspect at 150 pixels wide, so 1080×1920 gives 150×266. The max guards keep the
        // height at least 1 and avoid dividing by zero for a zero width.
        int height = Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true));
        send(msg, "img", scene);
    }

    private void send(WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the time makes transaction ids of different shares distinct.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private Activity activity() {
        Context c = contextRef.get();
        // Falls back to MainActivity.instance() when the reference is cleared or holds a context
        // that is not an activity.
        return c instanceof Activity ? (Activity) c : MainActivity.instance();
    }
}
