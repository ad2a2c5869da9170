/*
 * Plain data holder for a product record. Every field is a String defaulting to "" except isstow,
 * an int defaulting to 0, so values such as price and discount arrive as text and must be parsed
 * before arithmetic.
 */
package com.valsarel.net.entity.article;

public class Product {
    public String id = "";
    public String name = "";
    public String category = "";
    public String brand = "";
    public String model = "";
    public String sale = "";
    public String cover = "";
    public String detail = "";
    public String url = "";
    public String mall = "";
    public String price = "";
    public String currency = "";
    public String status = "";
    public String author = "";
    public String addtime = "";
    public String extend = "";
    public String online = "";
    public String isCollect = "";
    public int isstow = 0;
    public String discount = "";
    public String pid = "";
    public String praise = "";
    public String reply = "";
}
