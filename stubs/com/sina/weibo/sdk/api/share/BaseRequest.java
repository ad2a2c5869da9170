/* Stand-in for the old Weibo SDK (a request to the Weibo app), which is not served. */
package com.sina.weibo.sdk.api.share;

public class BaseRequest {
    public String transaction;
}
