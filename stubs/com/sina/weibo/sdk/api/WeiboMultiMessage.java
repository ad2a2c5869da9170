/* Stand-in for the old Weibo SDK (a share of text and picture), which is not served. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
