package com.jaltatia.libtpmediamanager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The devices whose live stream is shown full size, beside the preview (PreviewDisplayManager)
 * and doorbell (DummyDisplayManager) displays; the other displays ask it whether a device's
 * stream is still in use before they release it.
 */
public class StreamDisplayManager {

    private static final StreamDisplayManager INSTANCE = new StreamDisplayManager();

    private final Set<String> activeDevices = ConcurrentHashMap.newKeySet();

    private StreamDisplayManager() {
    }

    public static StreamDisplayManager getInstance() {
        return INSTANCE;
    }

    public boolean containsDevice(String deviceId) {
        return deviceId != null && activeDevices.contains(deviceId);
    }
}
