package com.valsarel.net.model;

import android.content.Context;

import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.imp.HttpResult;

import java.util.List;

class MainTabModel$1 extends BaseSubscriber<BaseResponse<List<MainTabArticle>>> {
	final MainTabModel model;
	final HttpResult getArticleListener;

	MainTabModel$1(MainTabModel model, Context context, HttpResult result) {
        super(context);
        this.model = model;
        this.getArticleListener = result;
    }

    @Override
    public void onNext(BaseResponse<List<MainTabArticle>> listBaseResponse) {
        getArticleListener.onSuccess(listBaseResponse);
    }

    /**
     * Does not call super.onError, so BaseSubscriber's own error handling is skipped for article
     * lists. Only the listener is notified, with no details about the error.
     */
    @Override
    public void onError(Throwable e) {
        getArticleListener.onError();
    }
}
