/*
 * Holds the fields of WeChat's user-info reply; each starts as an empty string rather than null
 * until set.
 */
package com.valsarel.net.Response;

/**
 * WeChat's user info (sns/userinfo), e.g.
 * {"openid":"OPENID","nickname":"NICKNAME","headimgurl":"http://...","unionid":"UNIONID"}
 */
public class ResponseWxLogin {
    public String openid = "";
    public String nickname = "";
    public String headimgurl = "";
    public String unionid = "";
}
