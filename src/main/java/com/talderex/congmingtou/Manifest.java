/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.talderex.congmingtou;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.talderex.congmingtou.permission.JPUSH_MESSAGE";
  }
}
