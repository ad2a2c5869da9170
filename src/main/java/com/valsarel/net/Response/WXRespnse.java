/*
 * Holds the token reply whose JSON shape is shown below. Every field is a string, including
 * expires_in, and starts empty.
 */
package com.valsarel.net.Response;

/**
 * {
 "access_token":"ACCESS_TOKEN",
 "expires_in":7200,
 "refresh_token":"REFRESH_TOKEN",
 "openid":"OPENID",
 "scope":"SCOPE",
 "unionid":"UNIONID"
 }
 */

public class WXRespnse{
    public String access_token="";
    public String expires_in="";
    public String refresh_token="";
    public String openid="";
    public String scope="";
    public String unionid="";
}
