package com.jaltatia.hellotp.config;

/**
 * The process-wide configuration, set once by the application at start.
 */
public class GlobalConfig {

    private static volatile GlobalConfig instance;

    public static void setInstance(GlobalConfig config) {
        instance = config;
    }
}
