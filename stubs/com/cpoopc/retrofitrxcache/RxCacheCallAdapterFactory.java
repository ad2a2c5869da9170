/*
 * Stand-in for RetrofitRxCache (com.cpoopc.retrofitrxcache), which is not served: the call
 * adapter factory for cached RxJava calls.
 */
package com.cpoopc.retrofitrxcache;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * The library adapts only its own cached-result observables; the app's service methods return
 * plain Observables, which RxJavaCallAdapterFactory (registered before this one) adapts, so this
 * factory declines every return type and Retrofit moves on to the next one.
 */
public class RxCacheCallAdapterFactory extends CallAdapter.Factory {

    private final BasicCache cache;

    private RxCacheCallAdapterFactory(BasicCache cache) {
        this.cache = cache;
    }

    public static RxCacheCallAdapterFactory create(BasicCache cache) {
        return new RxCacheCallAdapterFactory(cache);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
