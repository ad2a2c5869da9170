package com.valsarel.net.common;

import com.valsarel.net.imp.HttpResult;

/**
 * A model callback that takes one answer: onFinish gets the response, or null when the request
 * failed.
 */
public abstract class ParamCallback<T> implements HttpResult<T> {

    public abstract void onFinish(T response);

    @Override
    public void onSuccess(T response) {
        onFinish(response);
    }

    @Override
    public void onError() {
        onFinish(null);
    }
}
