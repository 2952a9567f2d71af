package com.quadeno.speedvn;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.quadeno.speedvn";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1470020096;
    public static final String VERSION_NAME = "1.47.0.10096";
}
