/*
 * Carries extra details for a message, such as blog, title, cover and pictures. Cover and the
 * picture list start null.
 */
package com.valsarel.net.Response.message;

import java.util.ArrayList;

public class MessageMeta {
  public String content="" ;
  public String id="";
  public String cid="";
  public String parent_id="";
  public String blogid="";
  public String title="";
  public String name="";
  public ArrayList<String> comment_pic;
  public String cover;
  public int  blogscore = 0;//评论状态0没有分 最多五分
}
