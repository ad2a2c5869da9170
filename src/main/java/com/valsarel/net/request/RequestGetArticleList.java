package com.valsarel.net.request;

/**
 * 攻略圈请求文章列表的请求类
 * 
 * 攻略圈里面的“最新”，“最热”对应的id
 */
public class RequestGetArticleList extends BaseRequest{

	/**0代表加载更多，
	 1代表下拉更新*/
	public int type = 0;
	
	/**默认 0，（必填）
         limit为0 ：代表最新 
         limit为1 ：代表推荐 （可以理解为最热）*/
	public long limit = 0;
	/**默认 10，（必填）
              返回数据条数*/
	public int size = 0;
	/**默认 0，（必填）
  displayorder = 0
    加载更多是：最后一条数据id，
    下拉更新是：第一条数据id
   displayorder = 1 则以上相反
  displayorder = 1 可不写，则以 displayorder= 0为准*/
	public String displayorder = "";

}
