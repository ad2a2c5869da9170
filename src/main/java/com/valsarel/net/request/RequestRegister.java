package com.valsarel.net.request;

/**
 * type is an int here but a string in RequestLogin, and there is no sign field.
 */
public class RequestRegister {
	/**
	 	用户名称<br>
	 	 手机号码，电子邮件，名字<br>
	 	 （必填项）text*/
	public String  values = "";
	
	/**
	 	(值是做什么操作的） 
	 	1、普通登录时候传登录<br>
	 	      2、快速登录传注册<br>
	 	      （若字段为空则按登陆处理）text*/
	public int type = 0;
	
	/**密码*/
	public String password = "";
}
