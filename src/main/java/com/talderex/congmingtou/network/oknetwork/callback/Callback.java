/*
 * Defines what RequestCall drives: an exception thrown from parseNetworkResponse is delivered to
 * onError, otherwise its result goes to onResponse, and id is passed through unchanged.
 */
package com.talderex.congmingtou.network.oknetwork.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:请求回调,parseNetworkResponse 在网络线程执行,onError/onResponse 在主线程执行
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
