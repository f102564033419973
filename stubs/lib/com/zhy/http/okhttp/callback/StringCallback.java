/*
 * Stand-in for com.zhy:okhttputils' StringCallback (not served): OkHttpUtils calls it on the main
 * thread with the answer's body as text.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class StringCallback {
    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
