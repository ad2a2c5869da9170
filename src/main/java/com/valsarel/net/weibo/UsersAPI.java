/*
 * Fetches one Weibo user's profile with an OkHttp GET to users/show, built from the app key, the
 * token's value and the uid, and hands the outcome to a Weibo SDK RequestListener. OkHttp runs its
 * callback on a worker thread, so both the success path and fail() post through mainHandler and
 * the listener is called on the main looper. A network error and a non-2xx status take the same
 * failure path, and the Context argument is not kept.
 */
package com.valsarel.net.weibo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.GHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Weibo's users API (Constants.WEIBO_API_URL) for the signed-in token. Answers reach the listener
 * on the main thread.
 */
public class UsersAPI {

    private final String appKey;
    private final Oauth2AccessToken accessToken;
    /**
     * Bound to the main looper once per instance, so every Runnable posted from OkHttp's worker
     * threads runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    /**
     * Asks users/show for the user with this uid; the listener gets the reply's JSON text, or a
     * WeiboException when the request fails or the server answers with an error.
     */
    public void show(long uid, final RequestListener listener) {
        // All three values go in the query string: for uid 42 the URL ends
        // users/show.json?source=…&access_token=…&uid=42, with the app key and token filled in.
        HttpUrl url = HttpUrl.get(Constants.WEIBO_API_URL + "users/show.json").newBuilder()
                .addQueryParameter("source", appKey)
                .addQueryParameter("access_token", accessToken.getToken())
                .addQueryParameter("uid", String.valueOf(uid))
                .build();
        Request request = new Request.Builder().url(url).get().build();
        GHelper.getInstance().getBaseOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, once, on the worker thread, because string() consumes the
                // stream; a response with no body gives the empty string.
                final String body = response.body() == null ? "" : response.body().string();
                // Any status outside 200–299 is a failure, and the message carries both, for
                // example "HTTP 403" followed by the body text.
                if (!response.isSuccessful()) {
                    fail(listener, "HTTP " + response.code() + " " + body);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(body);
                    }
                });
            }
        });
    }

    /**
     * Shared by the transport-error and HTTP-error paths: the message becomes a WeiboException,
     * delivered to onWeiboException on the main thread.
     */
    private void fail(final RequestListener listener, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException(message));
            }
        });
    }
}
