/*
 * Envelope for backend replies: success text, resultCode, errorMsg and a result of type T.
 */
package com.valsarel.net.common.net;

public class BaseResponse<T> {
    public String success = "";
    public int resultCode = 0;
    public String errorMsg = "";
    public T result;

}
