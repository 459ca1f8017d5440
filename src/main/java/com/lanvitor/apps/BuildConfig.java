package com.lanvitor.apps;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvitor.apps.roadc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1.0";
  public static final boolean JPUSH_LOG_ENABLE = false;
  public static final String BASE_URL = "https://api1.app.example/";
  public static final String VERSION_URL = "";
  public static final String BASE_H5_URL = "file:///android_asset/appHtml/";
  public static final String BASE_LONG_H5_URL = "https://app1.app.example/";
  public static final String VERSION_NAME_FOR_HTML = "v500";
  public static final int VERSION_NUMBER = 50006;
  public static final String MY_BUILD_TYPE = "prod";
  public static final boolean LOG_ENABLE = false;
  public static final boolean UMENG_LOG_ENABLE = false;
  public static final boolean MOBCLICK_AGENT_ENABLE = true;
}
