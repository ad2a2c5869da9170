package com.valsarel.net.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * The old version's sharing, on top of the current helper (com.valsarel.net.utils.ShareUtils),
 * with the outcome told to a ShareCallBack. QQ and Qzone answer through their listener. WeChat
 * and Weibo answer the app later through their own entry points, so here the share ends once it is
 * handed to them.
 */
public class ShareUtils {

    /** Told how a share ended. */
    public interface ShareCallBack {
        void onSuccess();

        void onError();

        void onCancel();
    }

    private static ShareUtils instance;

    /** Weibo's share API; a share's result comes back through its handleWeiboResponse. */
    public IWeiboShareAPI mWeiboShareAPI;

    private Context context;
    private final com.valsarel.net.utils.ShareUtils current;

    private ShareUtils(Context context) {
        current = com.valsarel.net.utils.ShareUtils.getInsatance(context);
        mWeiboShareAPI = current.mWeiboShareAPI;
    }

    public static synchronized ShareUtils getInsatance(Context context) {
        if (instance == null) {
            instance = new ShareUtils(context);
        }
        instance.context = context;
        com.valsarel.net.utils.ShareUtils.getInsatance(context);
        return instance;
    }

    /** A link to a WeChat friend. */
    public void shareWxIM(String title, String url, String desc, Bitmap thumb, ShareCallBack callBack) {
        current.shareWeFriend(title, desc, url, thumb);
        callBack.onSuccess();
    }

    /** A link to WeChat moments. */
    public void shareWxSns(String title, String url, String desc, Bitmap thumb, ShareCallBack callBack) {
        current.shareWePyq(title, desc, url, thumb);
        callBack.onSuccess();
    }

    public void shareQQ(String title, String desc, String imgUrl, String url, String appName, ShareCallBack callBack) {
        current.shareQQ(title, desc, imgUrl, url, appName, listener(callBack));
    }

    public void shareToQzone(String title, String desc, String url, ArrayList<String> imgUrls, String appName, ShareCallBack callBack) {
        current.shareToQzone(title, desc, url, imgUrls, appName, listener(callBack));
    }

    /** The picture and the link to Weibo (the share needs an activity to start from). */
    public void shareWbNew(Bitmap bitmap, String url, ShareCallBack callBack) {
        if (!(context instanceof Activity)) {
            callBack.onError();
            return;
        }
        current.shareToWeiBo((Activity) context, "", "", url, bitmap);
        callBack.onSuccess();
    }

    private static IUiListener listener(final ShareCallBack callBack) {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                callBack.onSuccess();
            }

            @Override
            public void onError(UiError error) {
                callBack.onError();
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }
        };
    }
}
