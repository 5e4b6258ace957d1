/*
 * Builds and reads URL endings of the form base + "a-b-c", the same last path segment that the
 * HTTP interceptor signs.
 */
package com.talderex.congmingtou.util;

/**
 * 描述:请求地址的参数拼接,参数跟在地址的最后一段,以"-"连接
 */
public class CMTRequestParameters {

    /**
     * 在地址后面拼接参数,如 base + "a-b-c"
     */
    public static String appendParameters(String baseUrl, String... parameters) {
        // No separator goes between the base and the first parameter, so baseUrl must end in "/":
        // appendParameters("list/", "12", "3") gives "list/12-3".
        StringBuilder builder = new StringBuilder(baseUrl);
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                builder.append("-");
            }
            builder.append(parameters[i]);
        }
        return builder.toString();
    }

    /**
     * 取地址的参数部分,即最后一个"/"之后的内容
     */
    public static String getParameters(String url) {
        if (url == null) {
            return "";
        }
        // With no '/', lastIndexOf gives -1, so the whole string is returned.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
