package com.talretix.easemob.video.util;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
