/*
 * Loads category detail lists and search results from parameter maps the caller builds, using a
 * client that adds RxCacheCallAdapterFactory backed by BasicCache. Both methods run on the io
 * scheduler, deliver on the main thread, and pass errors to result after logging them.
 * Subscriptions go into the inherited pendingSubscriptions for onDestroy to cancel.
 */
package com.valsarel.net.model;

import android.content.Context;

import com.cpoopc.retrofitrxcache.BasicCache;
import com.cpoopc.retrofitrxcache.RxCacheCallAdapterFactory;
import com.valsarel.net.Response.ResponseSearch;
import com.valsarel.net.common.Constants;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.cate.CategoryDetail;
import com.valsarel.net.imp.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryDetailModel extends BaseModel {

    /**
     * BaseModel's constructor has already run and built a plain client; retrofitBaseBuilder and
     * mainRESTService are both replaced here, while pendingSubscriptions from the base constructor
     * is kept.
     */
    public CategoryDetailModel(Context context) {
        retrofitBaseBuilder = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(RxCacheCallAdapterFactory.create(BasicCache.fromCtx(context)))
            .build();
        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
    }

    /**
     * The map is sent unchanged, so base params and sign must already be in it.
     */
    public void getCateDetailList(Map<String, String> map,
        final HttpResult<BaseResponse<List<CategoryDetail>>> result) {

        Subscription s = mainRESTService.getCateDetail(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<BaseResponse<List<CategoryDetail>>>() {
                @Override public void onCompleted() {
                }

                @Override public void onError(Throwable e) {
                    GLog.e("error:" + e.toString());
                    result.onError();
                }

                // Every response reaches onSuccess whatever its resultCode; checking it is left to
                // the caller.
                @Override public void onNext(BaseResponse<List<CategoryDetail>> listBaseResponse) {
                    result.onSuccess(listBaseResponse);
                }
            });
        pendingSubscriptions.add(s);
    }

    /**
     * Same flow as getCateDetailList: the map goes out unchanged and failures reach result.onError
     * after logging.
     */
    public void search(Map<String, String> map, final HttpResult<BaseResponse<ResponseSearch>> result) {
        Subscription s = mainRESTService.search(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<BaseResponse<ResponseSearch>>() {
                @Override public void onCompleted() {
                }

                @Override public void onError(Throwable e) {
                    GLog.e("error:" + e.toString());
                    result.onError();
                }

                @Override public void onNext(BaseResponse<ResponseSearch> searchBaseResponse) {
                    result.onSuccess(searchBaseResponse);
                }
            });
        pendingSubscriptions.add(s);
    }
}
