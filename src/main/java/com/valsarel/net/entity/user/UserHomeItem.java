/*
 * Holder for one reply message, with its target described by a UserHomeMate. comment_pic and meta
 * have no initializer, so they stay null until assigned.
 */
package com.valsarel.net.entity.user;

import java.util.ArrayList;

public class UserHomeItem {
    public String id = "";
    public String uid = "";
    public String from_type = "";// 消息类型 1为社区回复消息
    public String type = "";//回复类型
    public String grade = "";// type=0 为主题回复 type=1为回复楼层 type=2为二级回复
    public String author = "";
    public String authorid = "";
    public String id_value = "";
    public String content = "";
    public String ip = "";
    public String status = "";
    public String add_time = "";
    public ArrayList<String> comment_pic;
    public UserHomeMate meta;
}
