/*
 * Serializable holder for one purchase link of a product; every field, price and type included, is
 * a string defaulting to empty.
 */
package com.valsarel.net.entity.product;

import java.io.Serializable;

public class BuyListItem implements Serializable {
    public String id = "";
    public String productid = "";// 商品ID
    public String url = "";
    public String urlbck = "";
    public String mall = "";// 商家
    public String price = "";
    public String currency = "";// 人民币

    public String type = "";// 1、优惠卷 2、普通商品链接 4、普通app商品链接 3、优惠券app链接
}
