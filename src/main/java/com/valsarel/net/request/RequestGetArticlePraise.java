/*
 * Signed request holding an id and a type string, both empty by default.
 */
package com.valsarel.net.request;

public class RequestGetArticlePraise extends BaseRequest {

	public String id = "";
	public String type = "";
}
