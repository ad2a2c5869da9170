/*
 * Runs Retrofit requests through RxJava and hands the parsed JSON response to a NetworkCallback on
 * the Android main thread. A lazily created singleton caches one APIService for Constants.BASE_URL
 * and one per other base URL, each built on GHelper's OkHttp client. execute wires an Observable
 * to an IObserver, which decodes the body as UTF-8 JSON. When the JSON carries a "version" newer
 * than the app's version name, IObserver shows GHelper's update dialog instead of calling
 * onSuccess. On every path the callback gets onBack once, and after it onError when the request or
 * parsing failed.
 */
package com.valsarel.net.utils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valsarel.net.common.network.APIService;
import com.valsarel.net.common.network.NetworkCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class HttpHelper {

    /**
     * Adapts one request's Rx events to the callback. The callback order is onSuccess then onBack
     * on success, and onBack then onError on failure.
     */
    private class IObserver implements Observer<ResponseBody> {
        private NetworkCallback callback;
        /**
         * Set only after a parse failure has already been reported, so that the onComplete Rx
         * sends next does not call onBack a second time.
         */
        private boolean failed;

        IObserver(NetworkCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                String json = new String(responseBody.bytes(), "utf-8");
                JSONObject json1 = new JSONObject(json);
                if (!JsonHelper.isEmply(json1, "version")) {
                    String version = json1.optString("version");
                    String version0 = GHelper.getInstance().getVersionName();
                    if (compareVersion(version, version0)) {
                        //need update
                        GHelper.getInstance().showUpdateDialog();
                    } else {
                        // A version that is not newer, such as an equal one, is treated as a
                        // normal response.
                        callback.onSuccess(json1);
                    }
                } else {
                    callback.onSuccess(json1);
                }
            } catch (Exception e) {
                // onError runs before failed is set, so it still fires onBack once and then
                // onError. Setting failed afterwards suppresses the later onComplete's onBack.
                onError(e);
                failed = true;
            }
        }

        @Override
        public void onError(Throwable e) {
            // Routing through onComplete makes a network error also end with onBack before
            // onError, as long as no parse failure has set failed.
            onComplete();
            callback.onError(e);
        }

        @Override
        public void onComplete() {
            if (!failed) {
                callback.onBack();
            }
        }
    }

    /**
     * true 表示 version1 > version2
     */
    private boolean compareVersion(String version1, String version2) {
        // A missing, blank or "null" (any case) server version never counts as newer, so no update
        // dialog is shown.
        if (version1 == null || version1.trim().length() <= 0 || "null".equals(version1.toLowerCase())) {
            return false;
        }
        // Pieces are the runs of digits; leading non-digits are dropped first so the pieces line up.
        String[] versionArr1 = version1.replaceFirst("^[^\\d]+", "").split("[^\\d]+");
        String[] versionArr2 = version2.replaceFirst("^[^\\d]+", "").split("[^\\d]+");
        // Only the pieces both versions have are compared one by one. Example: "v1.2.10" against
        // "1.2.9" gives [1,2,10] and [1,2,9], and 10 > 9 returns true.
        int controlLen = versionArr1.length < versionArr2.length ? versionArr1.length : versionArr2.length;
        for (int i = 0; i < controlLen; i++) {
            // Skips empty pieces, such as the single "" piece left when version1 has no digits at
            // all.
            if (versionArr1[i] != null && versionArr1[i].trim().length() > 0) {
                int part1 = Integer.valueOf(versionArr1[i]);
                int part2 = Integer.valueOf(versionArr2[i]);
                if (part1 > part2) {
                    return true;
                }
                if (part1 < part2) {
                    return false;
                }
            }
        }
        // All shared pieces are equal here, so the version with more pieces is newer: "1.2.1"
        // beats "1.2", but "1.2" against "1.2.0" returns false.
        return versionArr1.length > versionArr2.length;
    }

    /**
     * Builds a new Retrofit on each call. The callers cache the result.
     */
    private APIService createAPIService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(GHelper.getInstance().getBaseOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(APIService.class);
    }

    private static HttpHelper httpHelper;
    private APIService baseAPIService;
    /**
     * Keyed by the exact base URL string, so URLs that differ only by a trailing slash get
     * separate services.
     */
    private Map<String, APIService> otherAPIService;

    private HttpHelper() {
    }

    public synchronized static HttpHelper instance() {
        if (httpHelper == null) {
            httpHelper = new HttpHelper();
        }
        return httpHelper;
    }

    /**
     * The next getAPIService() call builds a fresh service.
     */
    public void clearAPIService() {
        baseAPIService = null;
    }

    public void execute(Observable<ResponseBody> observable, NetworkCallback callback) {
        // subscribeOn(io) makes the request run on the IO pool, and observeOn(mainThread) delivers
        // IObserver's events on the UI thread.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new IObserver(callback));
    }

    public APIService getAPIService() {
        if (baseAPIService == null) {
            baseAPIService = createAPIService(Constants.BASE_URL);
        }
        return baseAPIService;
    }

    public ParamHelper getParamHelper() {
        // Gives each caller a new helper, so parameters put for one request are not kept on a
        // shared builder.
        return new ParamHelper();
    }

    public APIService getAPIService(String baseUrl) {
        if (otherAPIService == null) {
            otherAPIService = new TreeMap<>();
        }
        APIService apiService = null;
        // A missing entry and an entry whose value is null both fall through to building and
        // caching a new service.
        if (otherAPIService.containsKey(baseUrl)) {
            apiService = otherAPIService.get(baseUrl);
        }
        if (apiService == null) {
            apiService = createAPIService(baseUrl);
            otherAPIService.put(baseUrl, apiService);
        }
        return apiService;
    }
}
