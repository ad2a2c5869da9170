/*
 * Holder for a product's full detail, mixing string fields, integer counters and flags, and a list
 * of ArticleItem entries for the detail body. The flags iscollect and zan start at -1, distinct
 * from both 0 and 1, while isstow starts at 0, and the detail list starts empty rather than null.
 * Numeric values such as price and count stay strings and are never parsed in this class.
 */
package com.valsarel.net.entity.product;

import com.valsarel.net.entity.article.ArticleItem;

import java.util.ArrayList;
import java.util.List;

public class ProductDetail {
    public String id = "";
    public String bid = "";
    public String name = "";
    public String category = "";
    public String brand = "";
    public String model = "";
    public String sale = "";
    public String cover = "";// 封面图片
    public String url = "";
    public String urlbck = "";
    public String mall = "";
    public String price = "";
    public String start_price = "";// 起始价格
    public String currency = "";// 单位
    public String status = "";
    public String authorid = "";
    public String author = "";
    public String addtime = "";
    public String extend = "";// 扩展字段
    public String online = "";// 上下线
    public int praise = 0;// 赞次数
    public int reply = 0;// 评论次数
    public int score = 0;// 好评率
    public String pid = "";// 收藏商品id
    public String count = "";// 收藏数量
    public String desc = "";// 描述
    public String iscomment = "";// 是否已经评论
    public String userinfo = "";
    public String stow = "";// 商品收藏id
    public int iscollect = -1;// 是否收藏 1为收藏
    public int zan = -1;//赞
    public int isstow = 0;//是否比价 0不是1是
    public List<ArticleItem> detail = new ArrayList<ArticleItem>();//商品详情
}
