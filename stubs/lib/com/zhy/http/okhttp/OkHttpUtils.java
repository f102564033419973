/*
 * Stand-in for com.zhy:okhttputils, which no registry serves: only what the app calls. It sends
 * the GET with okhttp3 and hands the answer, with the request's id, to the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static GetRequest get() {
        return new GetRequest();
    }

    public static class GetRequest {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private String url;
        private int id;

        public GetRequest url(String url) {
            this.url = url;
            return this;
        }

        public GetRequest id(int id) {
            this.id = id;
            return this;
        }

        /**
         * The library's builder returns a separate RequestCall from build(); this stub returns the
         * same object.
         */
        public GetRequest build() {
            return this;
        }

        public void execute(final StringCallback callback) {
            Request request = new Request.Builder().url(url).build();
            // A null callback throws here, whereas the library substitutes a default callback.
            callback.onBefore(request, id);
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(callback, call, e, null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response answer = response) {
                        if (!answer.isSuccessful()) {
                            throw new IOException("HTTP " + answer.code());
                        }
                        deliver(callback, call, null, answer.body().string());
                    } catch (IOException e) {
                        deliver(callback, call, e, null);
                    }
                }
            });
        }

        private void deliver(final StringCallback callback, final Call call, final Exception e, final String body) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (e != null) {
                        callback.onError(call, e, id);
                    } else {
                        callback.onResponse(body, id);
                    }
                    callback.onAfter(id);
                }
            });
        }
    }
}
