/* Stand-in for the old Weibo SDK (its exception), which is not served. */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
