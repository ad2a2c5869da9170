/* Stand-in for the Alibaba Baichuan trade SDK (how a page is opened), which is not served. */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    /** The Taobao app when it is there, else the fail mode of AlibcShowParams. */
    Auto
}
