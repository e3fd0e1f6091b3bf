package com.brivozo.app;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
