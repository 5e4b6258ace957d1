/*
 * Passes objects between screens through one lazily created map shared by the whole process, keyed
 * by string. An entry stays until it is overwritten under the same key.
 */
package com.talderex.congmingtou.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面之间传递对象的全局容器
 */
public class GlobalContainer {

    private static GlobalContainer instance;

    private final Map<String, Object> params = new HashMap<String, Object>();

    public static synchronized GlobalContainer getInstance() {
        if (instance == null) {
            instance = new GlobalContainer();
        }
        return instance;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * 取出参数,类型不符时返回 null
     */
    public <T> T getParam(String key, Class<T> clazz) {
        Object value = params.get(key);
        // A missing key, a stored null and a value of another type all give null, so a caller
        // cannot tell these cases apart.
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }
}
