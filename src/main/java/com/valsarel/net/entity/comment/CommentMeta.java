/*
 * Holds an id, title and type as strings that default to empty.
 */
package com.valsarel.net.entity.comment;

public class CommentMeta {
    public String id = "";
    public String title = "";
    public String type = "";
}
