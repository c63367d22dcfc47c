package com.RENREREN;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
