package com.valsarel.net.common.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;

import org.json.JSONObject;

/**
 * A QQ/Qzone share answer: a JSON answer goes to doComplete; an error says the share failed, a
 * cancel is logged.
 */
public abstract class BaseUiListener implements IUiListener {

    protected abstract void doComplete(JSONObject values);

    @Override
    public void onComplete(Object response) {
        if (response instanceof JSONObject) {
            doComplete((JSONObject) response);
        }
    }

    @Override
    public void onError(UiError error) {
        GLog.e("QQ share error: " + (error == null ? "" : error.errorMessage));
        GHelper.getInstance().showErrorMsg("分享失败");
    }

    @Override
    public void onCancel() {
        GLog.e("QQ share cancelled");
    }
}
