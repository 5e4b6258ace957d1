/*
 * Turns the stored method, URL, tag, body and headers into an OkHttp Request, then wraps it with
 * id in a RequestCall.
 */
package com.talderex.congmingtou.network.oknetwork.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Description:按给定的 method 构建请求
 */
public class OtherRequest {
    private final RequestBody requestBody;
    private final String method;
    private final String url;
    private final Object tag;
    private final Map<String, String> headers;
    private final int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        this.requestBody = requestBody;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag).method(method, requestBody);
        // A null header map is allowed and just adds no headers.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // addHeader keeps earlier values, so duplicate names become several headers; the
                // client interceptor later replaces userId, uId, version and token regardless.
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return new RequestCall(builder.build(), id);
    }
}
