/*
 * Holds the data for one row of the article detail list. ArticleContentListViewHolder reads type,
 * the header flags and articleItem to decide which views to look up. Strings default to empty, and
 * object fields default to null.
 */
package com.valsarel.net.article;

import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.entity.article.ArticleItem;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.entity.comment.Comment;

import java.util.List;

public class ArticleContentItem {
    public int id;
    public String blogId = "";
    /**
     * 0 is article content or header, 1 is praise, 2 is a comment or comment header, 4 is more
     * comments, and 5 is a linked article.
     */
    public int type = 0;
    public boolean isHeader = false;
    public String imageUrl = "";

    public boolean isHeaderImage = false;
    public boolean isArticleNoValue = false;

    public String articleTitle = "";
    public String userId = "";
    public String userNickName = "";
    public String userInfo = "";
    public String addTime = "";
    public String price = "";
    public String score = "";
    public String scoreNumber = "";
    public MainTabArticle articleInfo;

    public ArticleItem articleItem = null;
    public List<Praise> praises = null;

    public Comment comment;
    public boolean isNoValue = true;
}
