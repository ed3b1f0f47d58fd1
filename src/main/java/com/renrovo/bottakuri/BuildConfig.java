package com.renrovo.bottakuri;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
