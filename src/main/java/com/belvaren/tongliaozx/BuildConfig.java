package com.belvaren.tongliaozx;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvaren.tongliaozx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tongliao";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "1.2.2";
}
