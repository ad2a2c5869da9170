/*
 * Stand-in for the Alibaba NB trade SDK (AliTradeSDK), which is not served: a plain stand-in that
 * lets the code run. Its one service (IAliTradeService) has no Taobao app to hand a page to and no
 * trade ever happens, so show answers the callback with a failure.
 */
package com.alibaba.nb.android.trade;

import android.app.Activity;

import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;
import com.alibaba.nb.android.trade.model.AliTradeTaokeParams;
import com.alibaba.nb.android.trade.uibridge.AliTradeBasePage;
import com.alibaba.nb.android.trade.uibridge.IAliTradeService;

import java.util.Map;

public class AliTradeSDK {

    /** Failure code: the Taobao app is not there to open the page. */
    public static final int CODE_APP_NOT_INSTALLED = -1;

    private static final IAliTradeService SERVICE = new IAliTradeService() {
        @Override
        public void show(Activity activity, AliTradeBasePage page, AliTradeShowParams showParams,
                         AliTradeTaokeParams taokeParams, Map<String, String> exParams,
                         AliTradeProcessCallback callback) {
            if (callback != null) {
                callback.onFailure(CODE_APP_NOT_INSTALLED, "Taobao app is not installed");
            }
        }
    };

    /** The SDK's service of the given type, or null when it has none of that type. */
    public static <T> T getService(Class<T> type) {
        return type.isInstance(SERVICE) ? type.cast(SERVICE) : null;
    }
}
