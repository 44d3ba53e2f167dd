/*
 * get puts the non-null pairs into the query string and post puts them into a form body. Both hand
 * the builder to execute, which adds the current headers and enqueues the call on one shared
 * client. Every answer reaches the callback through a main-thread post. A 2xx status goes to
 * onSuccess even when the body carries a business error code.
 */
package com.melvilia.yxtt.common.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.melvilia.yxtt.common.http.HttpHeaderUtil;
import com.melvilia.yxtt.common.http.HttpUrl;
import com.melvilia.yxtt.common.http.JSONUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET (parameters as query string) and POST (parameters as form body) against HttpUrl.HOST + path,
 * with the headers of HttpHeaderUtil. The callback runs on the main thread.
 */
public class OkRequest {

    /**
     * One client serves all requests, so its connection pool and threads are shared and these
     * timeouts apply to every call.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    public static void get(Map<String, String> params, String path, OkHttpCallback callback) {
        // okhttp3.HttpUrl.get throws IllegalArgumentException for a URL it cannot parse. That
        // happens on the caller's thread before anything is enqueued, so no callback runs.
        okhttp3.HttpUrl.Builder url = okhttp3.HttpUrl.get(HttpUrl.getUrlWithHost(path)).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is left out, as the server treats a missing value as absent.
            if (entry.getKey() != null && entry.getValue() != null) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        execute(new Request.Builder().url(url.build()).get(), callback);
    }

    public static void post(Map<String, String> params, String path, OkHttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        execute(new Request.Builder().url(HttpUrl.getUrlWithHost(path)).post(body.build()), callback);
    }

    private static void execute(Request.Builder builder, final OkHttpCallback callback) {
        // Headers are fetched per request, so a token set or cleared since the last call is
        // applied; builder.header replaces any header of the same name.
        for (Map.Entry<String, String> header : HttpHeaderUtil.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this on its own thread, so failure moves the answer to the main
                // thread.
                failure("-1", "网络连接失败，请稍后再试", callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read into a String before the finally closes the response,
                    // because a closed body can no longer be read.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    failure("-1", "网络连接失败，请稍后再试", callback);
                    return;
                } finally {
                    response.close();
                }
                // isSuccessful means a code from 200 to 299.
                if (response.isSuccessful()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } else {
                    // An error status shows the server's message, or the raw text when the body is not JSON.
                    String message = JSONUtils.getMessage(body);
                    // For example, a 500 with body {"message":"busy"} gives onFailure("500",
                    // "busy"). An empty body gives an empty message, so the status line's reason
                    // phrase is used.
                    failure(String.valueOf(response.code()), message.isEmpty() ? response.message() : message, callback);
                }
            }
        });
    }

    /**
     * Posts onFailure to the main looper, the same path onSuccess takes, so neither callback runs
     * on a network thread.
     */
    private static void failure(final String code, final String message, final OkHttpCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, message);
            }
        });
    }
}
