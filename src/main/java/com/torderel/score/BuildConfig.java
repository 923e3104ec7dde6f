package com.torderel.score;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
