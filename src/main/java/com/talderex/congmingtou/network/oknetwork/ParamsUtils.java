/*
 * Hands out a new, empty HashMap on each call, so each caller can fill its own copy without
 * affecting other callers.
 */
package com.talderex.congmingtou.network.oknetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 * 公共参数添加
 */

public class ParamsUtils {

    /**
     * 获取所有的公共参数
     */
    public static Map<String, String> getPublicParams() {
        return new HashMap<>();
    }
}
