/*
 * Runs GET requests on one shared OkHttp client and hands each outcome to a CallBackUtil. OkHttp
 * invokes the inner Callback on its own worker thread, so every result is wrapped in a Runnable
 * and posted to a Handler bound to the main looper.
 */
package co.telnofen.bxsdkdemo.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkhttpUtil {
    /**
     * Shared, so all requests reuse one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 异步GET请求, 回调在主线程执行
     */
    public static void okHttpGet(String url, final CallBackUtil callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // Read here on the worker thread to keep blocking I/O off the main thread;
                    // every HTTP status, error codes included, arrives as a body string.
                    body = response.body().string();
                } catch (IOException e) {
                    // A failed body read goes down the same failure path and is also posted to the
                    // main thread.
                    onFailure(call, e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(body);
                    }
                });
            }
        });
    }
}
