package com.talderex.congmingtou.dialog;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求返回
 */
public interface Callback {

    /**
     * 请求失败
     *
     * @param request 请求
     * @param e       异常
     */
    void onFailure(Request request, IOException e);

    /**
     * 请求成功
     *
     * @param response 返回
     * @throws IOException IO异常
     */
    void onResponse(Response response) throws IOException;
}
