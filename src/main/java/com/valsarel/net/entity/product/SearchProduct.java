/*
 * Holder for one search result; even its price, score and counts are kept as strings.
 */
package com.valsarel.net.entity.product;

public class SearchProduct {
    public String name = "";
    public String cover = "";
    public String price = "";
    public String score = "";
    public String mall_count = "";
    public String id = "";
    public String reply = "";
    public String praise = "";
}
