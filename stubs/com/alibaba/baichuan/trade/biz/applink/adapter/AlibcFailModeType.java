/* Stand-in for the Alibaba Baichuan trade SDK (what to do when the Taobao app can't open a page), which is not served. */
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    /** Open the page in the browser. */
    AlibcNativeFailModeJumpBROWER
}
