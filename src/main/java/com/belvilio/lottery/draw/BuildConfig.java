package com.belvilio.lottery.draw;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
