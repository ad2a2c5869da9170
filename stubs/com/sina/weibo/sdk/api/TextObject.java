/* Stand-in for the old Weibo SDK (the text of a share), which is not served. */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
