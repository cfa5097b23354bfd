package com.midetec.network;

/**
 * Network settings read from system properties, each with the default its caller gives.
 */
public class NetworkConfig {

    private static final NetworkConfig INSTANCE = new NetworkConfig();

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defaultValue) {
        return Integer.getInteger(key, defaultValue);
    }
}
