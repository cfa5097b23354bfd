/*
 * Tracks, in one shared thread-safe set, which stream keys have a local proxy pre-connection under
 * way. A key is claimed with isProxyPrepareAvailable and freed with setProxyPreparing(key, false),
 * removeMixed or removeVod.
 */
package app.proxy;

import com.midetec.iot.devices.camera.impl.StreamType;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Local proxy pre-connections being prepared, per stream key (device id + "." + stream type). */
public class ProxyPrepareRegistry {
    private static final ProxyPrepareRegistry INSTANCE = new ProxyPrepareRegistry();

    private final Set<String> preparing = ConcurrentHashMap.newKeySet();

    public static ProxyPrepareRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * True only for the caller whose add puts the key in; repeat calls get false until the key is
     * freed.
     */
    public boolean isProxyPrepareAvailable(String key) {
        return preparing.add(key);
    }

    public void setProxyPreparing(String key, boolean isPreparing) {
        if (isPreparing) {
            preparing.add(key);
        } else {
            preparing.remove(key);
        }
    }

    public void removeMixed(String deviceId) {
        preparing.remove(deviceId + "." + StreamType.MIXED.getValue());
    }

    public void removeVod(String deviceId) {
        preparing.remove(deviceId + "." + StreamType.VIDEO_ON_DEMAND.getValue());
    }
}
