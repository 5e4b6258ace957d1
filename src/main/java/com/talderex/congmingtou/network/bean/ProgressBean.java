/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.talderex.congmingtou.network.bean;

public class ProgressBean {
}
