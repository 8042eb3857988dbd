package com.dalvodex.smart.car;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dalvodex.smart.car";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sz_dalvodex";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.6";
  public static final String BASE_URL = "http://api-host.example/api/";
  public static final String BASE_URL_PRE = "http://api-host.example/";
}
