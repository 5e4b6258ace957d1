package com.talderex.congmingtou.view;

/**
 * 带参的回调
 *
 * @param <T> 带的参数
 */
public interface CallBackForT<T> {
    /**
     * Passes a single value of type T back to the caller.
     */
    void finish(T t);
}
