package com.garsalix;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.lexuecloud";
  public static final String buildType = "release";
  public static final String flavor = "lorrorex";
  public static final int versionCode = 20250414;
  public static final String versionName = "5.0.0";
}
