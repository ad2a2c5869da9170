package com.valsarel.net.entity;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.valsarel.net.entity.article.ProductInfo;
import com.valsarel.net.locale.JGDatabase;

/**
 * An article row of the old main tabs (and of the user, product and related-article lists), as
 * the server sends it. Also a table of JGDatabase: id is the local row id (autoincrement, 0
 * until saved); productinfo is saved in its own table and referenced by its id.
 */
@Table(database = JGDatabase.class)
public class MainTabArticle extends BaseModel {
    public int id = 0;
    public String name = "";
    public int type = 0;
    public String blogid = "";
    public String title = "";
    public String cover = "";
    public String banner = "";
    public String tag = "";
    public String addtime = "";
    public String updatetime = "";
    public String pidnum = "";
    public String displayorder = "";
    public String praise = "";
    public String reply = "";
    public String stow = "";
    public String author = "";
    public String uid = "";
    public String issync = "";
    /** The paging cursor: the next page is asked for from the last row's limit. */
    public String limit = "";
    public String feature = "";
    /** Which main tab the row was listed in (set by the tab, not sent by the server). */
    public int pagerType = 0;
    public ProductInfo productinfo;
}
