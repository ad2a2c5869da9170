/* Stand-in for the Alibaba NB trade SDK (affiliate tracking parameters), which is not served. */
package com.alibaba.nb.android.trade.model;

public class AliTradeTaokeParams {
    public String pid;
    public String unionId;
    public String subPid;

    public AliTradeTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
