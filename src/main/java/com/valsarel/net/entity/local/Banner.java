/*
 * Plain holder for one banner entry, with both fields defaulting to empty strings.
 */
package com.valsarel.net.entity.local;

public class Banner {
    public String banner = "";// 跳转地址
    public String imageurl = "";// 图片地址
}
