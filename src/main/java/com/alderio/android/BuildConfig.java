package com.alderio.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alderio.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "alderio";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.3";

  public static final int APP_TYPE = 5;
  public static final String AppPrefName = APPLICATION_ID;
    public static final String AppUserName = "info@company.example";
    public static final String AppPassword = "YOUR_APP_PASSWORD";
  public static final int PAYMENT_MODE = 1;
}
