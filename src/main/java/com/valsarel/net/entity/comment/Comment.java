/*
 * Holds one user comment with its author, scores, reply links and attached pictures. It extends
 * DBFlow's BaseModel and is Serializable. Every String field starts empty rather than null except
 * add_time.
 */
package com.valsarel.net.entity.comment;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

public class Comment extends BaseModel implements Serializable {
    public String cid = "";
    public String type = "";
    public String status = "";
    public int id;
    public String content = "";
    public String uid = "";
    public String username = "";
    public String reply = "";
    public int score = 0;
    public int praise = 0;
    public String parent_ids = "";
    public String commentid = "";
    public String parent_id = "";
    public String ip = "";
    public int source = 0;
    public String replyuser = "";
    public String limit = "";
    public String pid = "";
    public String head_pic = "";
    public int child_count = 0;
    public String add_time;
    public boolean isHot = false;
    public boolean isHotHeader = false;
    public boolean isAllHeader = false;
    public int zan = 0;

    /**
     * Replies nested under this comment, of the same type; null until assigned.
     */
    public List<Comment> child_comment;
    public List<CommentPic> pic;

}
