/*
 * Pairs a code with a phone number through its constructor; isreg stays 0 unless set.
 */
package com.valsarel.net.entity.user;

public class VerifyCode {
	public VerifyCode(String code, String tel){
		this.code = code;
		this.tel = tel;
	}
	public String tel = "";
	public String code = "";
	public int isreg = 0;//是否已经注册了  0为没注册
}
