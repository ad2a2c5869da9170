/*
 * Holds one Retrofit client on Constants.BASE_URL with Gson and RxJava adapters, the service built
 * from it, and a CompositeSubscription to which subclasses add each request's Subscription.
 */
package com.valsarel.net.model;

import com.valsarel.net.common.Constants;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.imp.HttpResult;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.subscriptions.CompositeSubscription;

public class BaseModel {
    public Retrofit retrofitBaseBuilder;//基础网络配置
    public MainRESTService mainRESTService;//服务接口
    public CompositeSubscription pendingSubscriptions = null;
    private HttpResult mHttpResult;

    public BaseModel() {
        pendingSubscriptions = new CompositeSubscription();
        retrofitBaseBuilder = new Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(
            GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
    }

    /**
     * Cancels every tracked request; once unsubscribed, a CompositeSubscription also unsubscribes
     * anything added later, so requests made after onDestroy are cancelled at once.
     */
    public void onDestroy() {
        if (pendingSubscriptions != null) {
            pendingSubscriptions.unsubscribe();
        }
    }

}
