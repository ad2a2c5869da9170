/* Stand-in for the old Weibo SDK (the share API), which is not served. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    /** Passes a share answer carried by the intent to the handler; false when the intent holds none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    /** Registers the app with the Weibo app; false when it is not installed. */
    boolean registerApp();

    /** Hands the request to the Weibo app; false when it is not installed. */
    boolean sendRequest(Activity activity, BaseRequest request);
}
