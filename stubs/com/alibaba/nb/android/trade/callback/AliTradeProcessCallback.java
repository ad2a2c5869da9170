/* Stand-in for the Alibaba NB trade SDK (trade callback), which is not served. */
package com.alibaba.nb.android.trade.callback;

import com.alibaba.nb.android.trade.model.AliTradeResult;

public interface AliTradeProcessCallback {
    void onTradeSuccess(AliTradeResult result);

    void onFailure(int code, String msg);
}
