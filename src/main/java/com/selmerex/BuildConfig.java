package com.selmerex;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.mozzartsportke";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "ke";
    public static final boolean IS_HERMES_ENABLED = true;
    public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
    public static final int VERSION_CODE = 5003;
    public static final String VERSION_NAME = "5.0.3";
}
