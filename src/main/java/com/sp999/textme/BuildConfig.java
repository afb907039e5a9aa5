package com.sp999.textme;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.sp999.textme";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 209;
    public static final String VERSION_NAME = "97";
}
