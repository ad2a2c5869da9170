/* Stand-in for the old Weibo SDK (handlers of Weibo's answers), which is not served. */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
