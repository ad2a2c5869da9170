/* Stand-in for the Alibaba NB trade SDK (a finished trade), which is not served. */
package com.alibaba.nb.android.trade.model;

public class AliTradeResult {
}
