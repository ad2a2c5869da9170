/* Stand-in for the Alibaba Baichuan trade SDK (kind of trade result), which is not served. */
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    /** Added to the cart. */
    TYPECART,
    /** Paid. */
    TYPEPAY
}
