/*
 * Base for request callbacks; subclasses handle parsed JSON and onBack, while errors show a toast
 * by default.
 */
package com.valsarel.net.common.network;

import com.valsarel.net.utils.GHelper;

import org.json.JSONObject;

/**
 * 网络回调
 */

public abstract class NetworkCallback {


    /**
     * Receives the response already parsed into a JSONObject.
     */
    public abstract void onSuccess(JSONObject jsonObject);
    public abstract void onBack();
    /**
     * Shows a fixed toast through the GHelper singleton; override this to handle errors
     * differently.
     */
    public void onError(Throwable e){
        GHelper.getInstance().toast("网络出错了");
    }

}
