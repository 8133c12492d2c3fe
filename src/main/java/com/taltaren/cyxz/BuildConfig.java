package com.taltaren.cyxz;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
