/*
 * Describes a reply's target; the theme fields and the product fields share this one object.
 */
package com.valsarel.net.entity.user;

public class UserHomeMate {
    // 主题
    public String id = "";
    public String cover = "";
    public String title = "";
    public String blogid = "";
    public int blogscore = 0;
    // 商品
    public String name = "";
    public int score = 0;
}
