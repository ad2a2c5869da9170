package com.valsarel.net.entity.article;

import java.util.ArrayList;
import java.util.List;

/**
 * Most flags and counts are strings, so compare status and issync to "3" or "1". reply, stow,
 * ispraise and isstow are ints. message starts empty, never null.
 */
public class ArticleInfo {
    public int id = 0;//id 文章id
    public String blogid = "";//分类id
    public String status = "";//状态 -1审核失败  1新建/审核中  3成功
    public String title = "";//标题
    public String cover = "";//封面
    public String banner = "";//banner大图
    public String tag = "";//标签
    public String addtime = "";//创建时间
    public String updatetime = "";//修改时间
    public String pidnum = "";//原始id 提交修改时 原id
    public String displayorder = "";//显示顺序
    public String praise = "";//赞次数
    public int ispraise = 0;//1为已赞
    public int reply = 0;//评论次数
    public int stow = 0;//收藏次数
    public String author = "";
    public String uid = "";
    public String productinfo = "";
    public String type = "";
    public String issync = "";//1 审核通过
    public String desc = "";
    public String content = "";//网页内容
    public String url = "";
    public int isstow = 0;//1 收藏
    public List<ArticleItem> message = new ArrayList<>();
    public String iscomment = "";
    public String userinfo = "";
}
