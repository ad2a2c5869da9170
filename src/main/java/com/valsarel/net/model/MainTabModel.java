/*
 * Fetches a page of article list data for a tab screen. getArticleList signs a parameter map built
 * on GHelper's base params and runs the request on a new thread. It delivers the response on the
 * main thread through ArticleListSubscriber, which forwards success and failure to the caller's
 * HttpResult.
 */
package com.valsarel.net.model;

import android.content.Context;

import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.request.RequestGetArticleList;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * tab页面model，这里用于获取tab页面的相关数据
 *
 */
public class MainTabModel extends BaseModel {
    private RequestGetArticleList request;

    /**
     * Lazily creates the request object; getArticleList does not use it.
     */
    private RequestGetArticleList getRequest() {
        if (request == null) {
            request = new RequestGetArticleList();
        }
        return request;
    }

    public void getArticleList(Context context, String limit, int pageSize, int type,
                               String displayOrder, final HttpResult<BaseResponse<List<MainTabArticle>>> result) {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        // limit is already a String, so "" + limit only matters when it is null, which turns it
        // into the text "null".
        params.put("limit", "" + limit);
        params.put("size", "" + pageSize);
        params.put("type", "" + type);
        params.put("displayorder", displayOrder);
        // The signature is taken after every other field is added, so it covers all of them.
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getArticleList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ArticleListSubscriber(this, context, result));
        pendingSubscriptions.add(subscription);
    }

    private static class ArticleListSubscriber extends BaseSubscriber<BaseResponse<List<MainTabArticle>>> {
        final MainTabModel model;
        final HttpResult getArticleListener;

        ArticleListSubscriber(MainTabModel model, Context context, HttpResult result) {
            super(context);
            this.model = model;
            this.getArticleListener = result;
        }

        @Override
        public void onNext(BaseResponse<List<MainTabArticle>> listBaseResponse) {
            getArticleListener.onSuccess(listBaseResponse);
        }

        /**
         * Overrides without calling super.onError, so BaseSubscriber's own error handling is
         * skipped and only the callback is told.
         */
        @Override
        public void onError(Throwable e) {
            getArticleListener.onError();
        }
    }
}
