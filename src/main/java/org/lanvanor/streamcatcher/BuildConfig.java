package org.lanvanor.streamcatcher;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ralrinor.ListenEverywhere";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "listenEverywhere";
    public static final int VERSION_CODE = 21;
    public static final String VERSION_NAME = "5.4.7";
}
