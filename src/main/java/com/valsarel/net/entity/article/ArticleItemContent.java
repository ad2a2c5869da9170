/*
 * Plain data holder for one article content block; text fields default to "", while discount,
 * isCollect and mall_count are numeric and default to 0.
 */
package com.valsarel.net.entity.article;

public class ArticleItemContent {//标签内容
    public String data = "";//1文字数据 2图片id 4 产品id
    public String pid = "";
    public String cover = "";
    public String praise = "";
    public String reply = "";
    public String brand = "";
    public String model = "";
    public String price = "";
    public String name = "";
    public String start_price = "";
    public double discount = 0;
    public int isCollect = 0;
    public int mall_count = 0;
    public String mall = "";
}
