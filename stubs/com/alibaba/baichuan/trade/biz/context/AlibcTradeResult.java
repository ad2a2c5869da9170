/* Stand-in for the Alibaba Baichuan trade SDK (trade result), which is not served. */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
    public AlibcResultType resultType;
    public AlibcPayResult payResult;
}
