/* Stand-in for the Alibaba NB trade SDK (how a page opens), which is not served. */
package com.alibaba.nb.android.trade.model;

public enum AliOpenType {
    Auto, Native, H5
}
