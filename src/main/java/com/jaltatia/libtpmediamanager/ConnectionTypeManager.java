package com.jaltatia.libtpmediamanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last connection type each device's stream reported, by device id.
 */
public final class ConnectionTypeManager {

    public static final ConnectionTypeManager INSTANCE = new ConnectionTypeManager();

    private final Map<String, Integer> connectTypes = new ConcurrentHashMap<>();

    private ConnectionTypeManager() {
    }

    public void set(String deviceId, int connectType) {
        if (deviceId != null) {
            connectTypes.put(deviceId, connectType);
        }
    }
}
