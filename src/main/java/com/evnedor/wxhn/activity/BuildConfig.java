package com.evnedor.wxhn.activity;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.com.elrotor.xhncloud.xinjingshi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xinjingshi";
  public static final int VERSION_CODE = 2022110801;
  public static final String VERSION_NAME = "4.2.0";
}
