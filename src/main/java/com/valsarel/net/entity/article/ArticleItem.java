package com.valsarel.net.entity.article;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * content and style have no default and may be null, unlike type.
 */
public class ArticleItem extends BaseModel {//标签1 文字 2图片 3产品 4影集
    public String type = ""; //标签名称 1,2,3,4
    public ArticleItemContent content;//标签内容
    public ArticleItemStyle style;//标签样式
}
