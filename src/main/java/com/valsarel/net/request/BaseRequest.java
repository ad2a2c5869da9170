/*
 * Base of the request objects: initVerify fills sign once from this object's fields through
 * GHelper, then keeps it.
 */
package com.valsarel.net.request;

import com.valsarel.net.common.GHelper;

public class BaseRequest {
	public String sign = null;

	/**如果sign不为null，说明这个对象已经被验证过签名，不需要重复验证*/
	public void initVerify(boolean isShow){
		if(sign == null){
			sign = GHelper.getInstance().getSign(GHelper.getInstance().object2Params(this,isShow));
		}
	}
}
