/*
 * Sends article requests (details, praise list, comments, a praise action) through the inherited
 * mainRESTService and hands the results to the caller's HttpResult. Each method that builds its
 * own parameters starts from GHelper's base params, adds its own keys, then signs the full map and
 * adds the result under "sign". The work runs on a new thread and callbacks are observed on the
 * Android main thread. Every Subscription goes into pendingSubscriptions, so BaseModel.onDestroy
 * cancels any request still in flight.
 */
package com.valsarel.net.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.article.ArticleInfo;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.imp.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class ArticleContentModel extends BaseModel {
    public Retrofit retrofitTest = new Retrofit.Builder().baseUrl(Constants.BASE_URL2).addConverterFactory(
        GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
    public MainRESTService mainRESTServiceTest = retrofitTest.create(MainRESTService.class);

    public void getArticleInfo(Context mContext, boolean isUseCache, BaseFragment mFragment, String articleId,
        final HttpResult<BaseResponse<ArticleInfo>> result) {
        // All keys must be in the map before getSign runs; a key added after signing would be sent
        // but not covered by sign.
        Map<String, String> map = GHelper.getInstance().getBaseParams();
        map.put("id", articleId);
        // uid is sent only when a user id is set; a null or empty id leaves the key out.
        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) map.put("uid", GHelper.getInstance().userId);
        if (isUseCache) map.put("cache", "cache");
        String sign = GHelper.getInstance().getSign(map);
        map.put("sign", sign);
        Subscription s = mainRESTService.getArticleInfo(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new Subscriber<BaseResponse<ArticleInfo>>() {
                @Override public void onCompleted() {

                }

                // A failed request is only logged; result is not told, so a caller waiting on it
                // gets no callback.
                @Override public void onError(Throwable e) {
                    GLog.e("error:" + e.toString());
                }

                @Override public void onNext(BaseResponse<ArticleInfo> articleInfoBaseResponse) {
                    // Only resultCode 0 reaches result; any other code is dropped with no callback
                    // at all.
                    if (articleInfoBaseResponse.resultCode == 0) {
                        result.onSuccess(articleInfoBaseResponse);
                    }
                }
            });
        // Tracked so BaseModel.onDestroy can cancel the request, after which none of these
        // callbacks run.
        pendingSubscriptions.add(s);
    }

    public void getArticlePraise(Context mContext, String articleId, String type,
        final HttpResult<BaseResponse<List<Praise>>> result) {

        Map<String, String> map = GHelper.getInstance().getBaseParams();
        map.put("id", articleId);
        map.put("type", type);
        String sign = GHelper.getInstance().getSign(map);
        map.put("sign", sign);
        Subscription s = mainRESTService.getPraiseList(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new BaseSubscriber<BaseResponse<List<Praise>>>(mContext) {
                // Unlike getArticleInfo, every response goes to onSuccess whatever its resultCode;
                // onError is not overridden, so BaseSubscriber's own handling is all that runs on
                // failure.
                @Override public void onNext(BaseResponse<List<Praise>> listBaseResponse) {
                    result.onSuccess(listBaseResponse);
                }
            });
        pendingSubscriptions.add(s);
    }

    /**
     * Sends the caller's map as is: no base params, id, type or sign are added, so the map must
     * already be complete and signed.
     */
    public void getArticlePraise(Context mContext, Map<String, String> map,
        final HttpResult<BaseResponse<List<Praise>>> result) {

        Subscription s = mainRESTService.getPraiseList(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new BaseSubscriber<BaseResponse<List<Praise>>>(mContext) {
                @Override public void onNext(BaseResponse<List<Praise>> listBaseResponse) {
                    result.onSuccess(listBaseResponse);
                }

                // Runs BaseSubscriber's error handling first, then tells result so the caller can
                // react to the failure.
                @Override public void onError(Throwable e) {
                    super.onError(e);
                    result.onError();
                }
            });
        pendingSubscriptions.add(s);
    }

    public void getArticleComment(Context mContext, String articleId, String uid, String type, String limit, String size,
        final HttpResult<BaseResponse<List<Comment>>> result) {
        Map<String, String> map = GHelper.getInstance().getBaseParams();
        map.put("id", articleId);
        // A null uid omits the key; an empty string is still sent.
        if (uid != null) {
            map.put("uid", uid);
        }
        map.put("type", type);
        map.put("limit", limit);
        map.put("size", size);
        // order_type is fixed here, so callers cannot choose it.
        map.put("order_type", "3");
        String sign = GHelper.getInstance().getSign(map);
        map.put("sign", sign);
        Subscription s = mainRESTService.getCommentList(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new BaseSubscriber<BaseResponse<List<Comment>>>(mContext) {
                @Override public void onNext(BaseResponse<List<Comment>> listBaseResponse) {
                    result.onSuccess(listBaseResponse);
                }
            });
        pendingSubscriptions.add(s);
    }

    public void praise(Context mContext, String uid, String type, String id_value, String status,
        final HttpResult<BaseResponse<Object>> result) {
        // An empty or null uid opens the login screen; no request is sent and result is never
        // called.
        if (TextUtils.isEmpty(uid)) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {

            Map<String, String> map = GHelper.getInstance().getBaseParams();
            map.put("uid", GHelper.getInstance().userId);
            map.put("type", type);
            map.put("id_value", id_value);
            map.put("status", status);
            String sign = GHelper.getInstance().getSign(map);
            map.put("sign", sign);
            Subscription s = mainRESTService.praise(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<BaseResponse<Object>>(mContext) {
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        result.onError();
                    }

                    @Override public void onNext(BaseResponse<Object> objectBaseResponse) {
                        result.onSuccess(objectBaseResponse);
                    }
                });
            pendingSubscriptions.add(s);
        }
    }
}
