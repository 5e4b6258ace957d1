/*
 * Base for request builders: stores the URL, tag, headers, params and id, and leaves build() to
 * subclasses.
 */
package com.talderex.congmingtou.network.oknetwork.builder;

import com.talderex.congmingtou.network.oknetwork.request.RequestCall;

import java.util.Map;

/**
 * Description:请求构建的基类
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T url(String url) {
        this.url = url;
        // Returns this cast to T, so chained calls keep the subclass type, e.g.
        // get().url(u).build().
        return (T) this;
    }

    public abstract RequestCall build();
}
