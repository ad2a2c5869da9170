/* Stand-in for the Alibaba NB trade SDK (open parameters), which is not served. */
package com.alibaba.nb.android.trade.model;

public class AliTradeShowParams {
    public final AliOpenType openType;
    public final boolean isClose;

    public AliTradeShowParams(AliOpenType openType, boolean isClose) {
        this.openType = openType;
        this.isClose = isClose;
    }
}
