/*
 * Builds a HEAD request from the url, tag, params, headers and id inherited from GetBuilder, and
 * passes null for the first two OtherRequest arguments.
 */
package com.talderex.congmingtou.network.oknetwork.builder;

import com.talderex.congmingtou.network.oknetwork.request.OtherRequest;
import com.talderex.congmingtou.network.oknetwork.request.RequestCall;

public class HeadBuilder extends GetBuilder

{
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
