package com.symbol.osx.mdmadmin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
