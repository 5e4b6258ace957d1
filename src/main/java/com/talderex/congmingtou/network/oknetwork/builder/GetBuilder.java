/*
 * Builds a GET request from the inherited fields and returns a RequestCall ready to execute.
 */
package com.talderex.congmingtou.network.oknetwork.builder;

import com.talderex.congmingtou.network.oknetwork.request.OtherRequest;
import com.talderex.congmingtou.network.oknetwork.request.RequestCall;

/**
 * Description:GET 请求,参数都在地址里
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        // The body must be null, because OkHttp rejects a request body on GET.
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }
}
