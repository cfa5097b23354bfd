package com.jaltatia.libbaseui.base.core;

/**
 * Process-wide int state: 0 until the app's UI has been initialized in this process.
 */
public final class SharedIntState {

    public static volatile int value;

    private SharedIntState() {
    }

    public static int getValue() {
        return value;
    }

    public static int current() {
        return value;
    }

    public static void initialize() {
        value = 1;
    }
}
