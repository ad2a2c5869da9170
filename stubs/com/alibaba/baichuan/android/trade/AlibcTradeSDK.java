/*
 * Stand-in for the Alibaba Baichuan trade SDK (AlibcTradeSDK), which is not served: a plain
 * stand-in that lets the code run. There is nothing to set up, so init always succeeds.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
