package com.ixridex.surahyaseenlocalized;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixridex.surahyaseenmalay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "malay";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.1.2";
}
