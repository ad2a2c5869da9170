/*
 * Holds search results as separate article and product lists with their counts. The lists start
 * empty and the counters start at zero.
 */
package com.valsarel.net.Response;

import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.entity.product.SearchProduct;

import java.util.ArrayList;
import java.util.List;

public class ResponseSearch {
    public List<MainTabArticle> blog = new ArrayList<MainTabArticle>();
    public int num = 0;
    public int product_num = 0;
    public int blog_num = 0;
    public List<SearchProduct> product = new ArrayList<SearchProduct>();
}
