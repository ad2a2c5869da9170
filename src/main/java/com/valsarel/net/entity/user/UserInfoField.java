/*
 * Profile details of a user; sex, city and province are stored as string codes or ids, and every
 * field defaults to empty.
 */
package com.valsarel.net.entity.user;

public class UserInfoField {
    public String uid = "";
    public String sex = "";// 0 - 男    1 - 女
    public String email = "";
    public String tel = "";
    public String qq = "";
    public String birthday = "";
    public String residecity = "";// 城市id
    public String resideprovince = "";// 省份id
    public String job = "";//职业
    public String userinfo = "";
    public String username = "";
}
