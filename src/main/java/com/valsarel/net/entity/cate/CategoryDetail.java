/*
 * Plain holder of category detail values, all strings, with no table mapping; praise and reply
 * start null and the rest start empty.
 */
package com.valsarel.net.entity.cate;

public class CategoryDetail {

    public String name = "";
    public String cover = "";
    public String price = "";
    public String score = "";
    public String mall_count = "";
    public String id = "";
    public String praise;
    public String reply;

}
