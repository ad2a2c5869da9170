/*
 * Links a comment id to one picture id; Serializable like Comment.
 */
package com.valsarel.net.entity.comment;

import java.io.Serializable;

public class CommentPic implements Serializable {
    public String id = "";
    public String commentid = "";
    public String picid = "";
}
