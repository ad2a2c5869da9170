/*
 * Account data with linked ids and names; field holds nested profile details and stays null until
 * assigned.
 */
package com.valsarel.net.entity.user;

public class UserInfo {
    public String tel = "";
    public String wid = "";
    public String qqid = "";
    public String wxname = "";
    public String wbname = "";
    public String qqname = "";
    public String wb = "";
    public String uid = "";

    public UserInfoField field;
}
