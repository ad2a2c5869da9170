/* Stand-in for the Alibaba NB trade SDK (the service that opens trade pages), which is not served. */
package com.alibaba.nb.android.trade.uibridge;

import android.app.Activity;

import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;
import com.alibaba.nb.android.trade.model.AliTradeTaokeParams;

import java.util.Map;

public interface IAliTradeService {
    void show(Activity activity, AliTradeBasePage page, AliTradeShowParams showParams,
              AliTradeTaokeParams taokeParams, Map<String, String> exParams,
              AliTradeProcessCallback callback);
}
