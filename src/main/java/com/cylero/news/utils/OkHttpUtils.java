/*
 * Sends GET requests with query parameters or POST requests with form bodies through one shared
 * OkHttpClient. Both paths go to enqueue. On success the body text is sent as a message to the
 * caller's Handler. On failure only a toast is posted through that Handler and the caller gets no
 * message.
 */
package com.cylero.news.utils;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台请求：应答的文本作为 1 号消息交给 handler（主线程）；请求失败时只提示网络异常。
 */
public class OkHttpUtils {

    /**
     * One shared client reuses its connection pool; only the connect timeout is set, so the read
     * and write timeouts are OkHttp's defaults.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();

    public static void get(String url, Map<String, String> params, Handler handler) {
        // HttpUrl.get throws IllegalArgumentException at once, before any request, if the URL is
        // not a valid http or https address.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // addQueryParameter encodes each name and value; String.valueOf turns a null value
            // into the text "null".
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).build(), handler);
    }

    public static void post(String url, Map<String, String> params, Handler handler) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Form fields are encoded the same way, and a null value is also sent as "null".
            body.add(param.getKey(), String.valueOf(param.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), handler);
    }

    private static void enqueue(Request request, Handler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("OkHttpUtils", request.url() + " e=" + e);
                handler.post(() -> UIUtils.showToast("网络异常，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs off the main thread; string() reads and closes the body. Every HTTP
                // status, errors included, arrives as message 1 with the text in obj.
                handler.obtainMessage(1, response.body().string()).sendToTarget();
            }
        });
    }
}
