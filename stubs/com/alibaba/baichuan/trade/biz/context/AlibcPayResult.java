/* Stand-in for the Alibaba Baichuan trade SDK (payment part of a trade result), which is not served. */
package com.alibaba.baichuan.trade.biz.context;

import java.util.ArrayList;
import java.util.List;

public class AlibcPayResult {
    /** Ids of the orders that were paid. */
    public List<String> paySuccessOrders = new ArrayList<>();
}
