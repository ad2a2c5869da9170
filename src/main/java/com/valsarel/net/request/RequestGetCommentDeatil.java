/*
 * Signed request with no fields beyond the sign it inherits from BaseRequest.
 */
package com.valsarel.net.request;

public class RequestGetCommentDeatil extends BaseRequest{

}
