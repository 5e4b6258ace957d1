package com.talderex.congmingtou.dialog;

/**
 * @param <T> 返回类型
 */
public interface CallBackForT<T> {

    /**
     * 自定义回调接口
     *
     * @param t 返回值
     */
    void finish(T t);
}
