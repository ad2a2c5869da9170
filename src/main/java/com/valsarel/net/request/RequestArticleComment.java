package com.valsarel.net.request;

/**
 * Does not extend BaseRequest, so it carries no sign field.
 */
public class RequestArticleComment {
	// 文章id
	public String id = "";
	// 评论类型，和给那个表加载，如晒单的id是shai ，晒单圈是group ，专题评测的id是topic
	public String type = "";
	// 之后的数据，取评论最新id
	public String limit = "";
	// 自己用户id,没有则为空
	public String uid = "";
	// 一次取多少条数据
	public String size = "";
	// 评论时间排序
	public int order_type;
}
