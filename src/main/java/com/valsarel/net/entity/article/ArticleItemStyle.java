package com.valsarel.net.entity.article;

/**
 * id alone has no default and may be null. The other fields start empty or zero.
 */
public class ArticleItemStyle {//标签样式
    public String id;//标签id
    public String src = "";//原图地址
    public int data_width = 0;
    public int data_height = 0;
    public String data_ratio = "";//图片宽度比例
    public int data_img_type = 0;
    public String data_original = "";//原始id
    public String clear = "";//是否清除
    public String text_align = "";//对齐方式 left center right
    public String style = "";//视频样式
}
