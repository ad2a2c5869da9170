package com.valsarel.net.Response;

/**
 * Fields left unset stay empty strings, not null.
 */
public class ResponseAccountBindInfo {

    public String tel="";  //手机号
    public String  wid="";   //微信Id
    public String qqid="";  //qq的Id
    public String wxname="";  //微信名称
    public String wbname="";  //微博名称
    public String qqname="";  //qq名称
    public String wbid="";  //微博id
    public String uid = "";  //用户id
}
