package com.norbedex.zh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
