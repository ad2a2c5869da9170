package com.valsarel.net.request;

/**
 * Extends BaseRequest, so it carries the sign that initVerify sets.
 */
public class RequestLogin  extends BaseRequest{

	/**用户名称
	 手机号码，电子邮件，名字
	（必填项）text*/
	public String values = "";
	/**值是做什么操作的<br>
      1、普通登录时候传登录<br/>
      2、快速登录传注册<br/>
      （若字段为空则按登陆处理）text*/
	public String type = "";
	/**密码*/
	public String password = "";
}
