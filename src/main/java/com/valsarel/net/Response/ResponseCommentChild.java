/*
 * Holds child comments and their count; the list starts out null.
 */
package com.valsarel.net.Response;

import com.valsarel.net.entity.comment.Comment;

import java.util.List;

public class ResponseCommentChild  {
    public int count = 0;
    public List<Comment> comment;


}
