/*
 * Runs one prepared Request asynchronously on the shared client and routes every outcome to the
 * Callback through OkHttpUtils, which posts it to the main thread.
 */
package com.talderex.congmingtou.network.oknetwork.request;

import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:执行请求,结果交回主线程
 */
public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.sendFailResult(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx replies never reach parseNetworkResponse; a 404, for example,
                    // arrives at onError as an IOException whose message ends in "404".
                    if (!response.isSuccessful()) {
                        utils.sendFailResult(call, new IOException("request failed, response's code is : "
                                + response.code()), callback, id);
                        return;
                    }
                    // parseNetworkResponse runs here on OkHttp's thread; any exception it throws
                    // is caught below and sent to onError.
                    utils.sendSuccessResult(callback.parseNetworkResponse(response, id), callback, id);
                } catch (Exception e) {
                    utils.sendFailResult(call, e, callback, id);
                } finally {
                    // The response is always closed after parsing, so parseNetworkResponse must
                    // read the whole body before returning.
                    response.close();
                }
            }
        });
    }
}
