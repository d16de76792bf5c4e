package com.solrerex.countdown2019;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
