/* Stand-in for the Alibaba NB trade SDK (a trade page to open), which is not served. */
package com.alibaba.nb.android.trade.uibridge;

public abstract class AliTradeBasePage {
}
