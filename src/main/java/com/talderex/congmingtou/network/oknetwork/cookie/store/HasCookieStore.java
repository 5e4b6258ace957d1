/*
 * Lets a component expose the CookieStore that holds its cookies.
 */
package com.talderex.congmingtou.network.oknetwork.cookie.store;

public interface HasCookieStore {
    CookieStore getCookieStore();
}
