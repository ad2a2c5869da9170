/*
 * Wraps a single product detail object, which stays null until assigned.
 */
package com.valsarel.net.Response;

import com.valsarel.net.entity.product.ProductDetail;

public class ResponseProductContent {

    public ProductDetail product;

}
