/*
 * Callback for a request: onSuccess gets the typed response, and onError signals failure without
 * details.
 */
package com.valsarel.net.imp;

public interface HttpResult<BaseResponse> {
	void onSuccess(BaseResponse response);

	void onError();
}
