/*
 * Signed request that carries a single article id, empty by default.
 */
package com.valsarel.net.request;

public class RequestGetArticleInfo  extends BaseRequest{

	/** 文章id（必须）*/
	public String id = "";
}
