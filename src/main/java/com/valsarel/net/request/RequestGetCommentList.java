package com.valsarel.net.request;

/**
 * Every parameter is a string, including order_type, which RequestArticleComment keeps as an int.
 */
public class RequestGetCommentList extends BaseRequest {
	// 文章id
	public String id = "";
	// 用户id
	public String uid = "";
	// 文章类型 如晒单、话题等 如晒单传递shai，评测传递ce，话题传递huati
	public String type = "";
	// 显示几条数据如默认20
	public String limit = "";
	// 显示几条数据
	public String size = "";
	// 1 则为倒序，默认为正序，2 为取消点赞正序
	public String order_type = "";
}
