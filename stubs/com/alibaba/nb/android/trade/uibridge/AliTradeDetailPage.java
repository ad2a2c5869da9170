/* Stand-in for the Alibaba NB trade SDK (an item's detail page), which is not served. */
package com.alibaba.nb.android.trade.uibridge;

public class AliTradeDetailPage extends AliTradeBasePage {
    public final String itemId;

    public AliTradeDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
