/*
 * Describes one message entry with its sender, content, time and type fields. String fields start
 * empty and blogScore starts at zero, while the picture list and meta start null.
 */
package com.valsarel.net.Response.message;

import java.util.List;

public class MessageItem {
 public String id ="";
  public String from_type ="";
  public String id_value ="";
 public String author ="";//小黑板的标题（如果是文章被评论的情况）
 public String uid ="";
  public String authorid ="";//小黑板Id（如果是文章被评论的情况）
 public String type ="";
  public String content ="";
  public String add_time ="";
  public String username ="";
  public String details ="";
 public List<String> comment_pic;
 public MessageMeta meta;
 public int blogScore =0;
 public String new1 ="";
}
