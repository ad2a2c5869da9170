/* Stand-in for the Alibaba Baichuan trade SDK (affiliate tracking parameters), which is not served. */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public String pid;
    public String adzoneid;
    public String subPid;

    public AlibcTaokeParams(String pid, String adzoneid, String subPid) {
        this.pid = pid;
        this.adzoneid = adzoneid;
        this.subPid = subPid;
    }
}
