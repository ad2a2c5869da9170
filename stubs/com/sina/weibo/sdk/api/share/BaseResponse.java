/* Stand-in for the old Weibo SDK (the answer to a share), which is not served. errCode: 0 done, 1 cancelled, 2 failed. */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
