/*
 * Serializable report entry whose experiences list nests further Experience objects, so
 * serializing one writes the whole nested tree.
 */
package com.valsarel.net.entity.article;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Experience implements Serializable {//实验报告
    public String blogid = "";
    public String pid = "";
    public String addtime = "";
    public String type = "";
    public String title = "";
    public String cover = "";
    public String limit = "";
    public String author = "";
    public String uid = "";
    public String tag = "";
    public String praise = "";
    public String reply = "";
    public int num = 0;
    public String product = "";
    public String pic = "";
    public String detail = "";

    public int position = 0;//图片位置
    public boolean updateState = false;//是修改状态
    /**
     * Starts as an empty list rather than null, so callers can iterate or add without a null
     * check.
     */
    public List<Experience> experiences = new ArrayList<>();
}
