package com.GalmeDor.BlurImage;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.GalmeDor.BlurImage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
  // Fields from default config.
  public static final String SERVER_ENDPOINT = "http://media.example/";
  public static final boolean DEV_MODE = false;
}
