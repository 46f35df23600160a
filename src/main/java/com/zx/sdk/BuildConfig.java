package com.zx.sdk;

/**
 * Build settings. Native.isDebug and Native.Setting read them by reflection.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String UmengKey = "YOUR_UMENG_APP_KEY";
}
