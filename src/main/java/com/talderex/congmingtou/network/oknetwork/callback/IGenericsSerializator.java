package com.talderex.congmingtou.network.oknetwork.callback;

/**
 * Description:泛型序列化
 */

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
