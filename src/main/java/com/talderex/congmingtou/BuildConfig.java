package com.talderex.congmingtou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talderex.congmingtou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yybao_105";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "2.0.0";
}
