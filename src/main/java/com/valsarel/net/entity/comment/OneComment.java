/*
 * Groups one comment with its metadata and picture list.
 */
package com.valsarel.net.entity.comment;

import java.util.List;

public class OneComment {
    public Comment comment;
    public CommentMeta meta;
    public List<CommentPic> pic;

}
