/*
 * Holder for one discount offer; price and minimum are kept as strings, and every field defaults
 * to empty.
 */
package com.valsarel.net.entity.product;

public class Preferential {
    public String id = "";
    public String blogid = "";
    public String add_time = "";
    public String pid = "";// 使用的商品
    public String title = "";
    public String mall = "";// 目标商家
    public String price = "";
    public String minimum = "";
    public String type = "";
    public String url = "";
}
