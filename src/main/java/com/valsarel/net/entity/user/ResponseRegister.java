/*
 * Holder for a registration reply; all six fields are strings defaulting to empty.
 */
package com.valsarel.net.entity.user;

public class ResponseRegister {
    public String uid = "";
    public String username = "";
    public String type = "";
    public String status = "";
    public String userinfo = "";
    public String tel = "";
}
