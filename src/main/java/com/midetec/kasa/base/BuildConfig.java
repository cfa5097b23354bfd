package com.midetec.kasa.base;

public final class BuildConfig {
}
