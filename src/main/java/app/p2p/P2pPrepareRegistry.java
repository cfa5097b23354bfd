/*
 * Keeps, in one shared instance, two thread-safe records per stream key: the available flag and
 * whether a preparation is under way. A caller claims a key with isPrepareAvailable, frees it with
 * setPreparing(key, false), and drops both records with remove.
 */
package app.p2p;

import com.midetec.iot.devices.camera.impl.StreamType;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** P2P pre-connection state per stream key (device id + "." + stream type): registered/available and preparing. */
public class P2pPrepareRegistry {
    private static final P2pPrepareRegistry INSTANCE = new P2pPrepareRegistry();

    private final Map<String, Boolean> available = new ConcurrentHashMap<>();
    private final Set<String> preparing = ConcurrentHashMap.newKeySet();

    public static P2pPrepareRegistry getInstance() {
        return INSTANCE;
    }

    public void update(String key, boolean isAvailable) {
        available.put(key, isAvailable);
    }

    /**
     * Writes the same flag as update, so whichever of the two runs last decides what isRegistered
     * returns.
     */
    public void setPrepared(String key, boolean prepared) {
        available.put(key, prepared);
    }

    public boolean isRegistered(String key) {
        return Boolean.TRUE.equals(available.get(key));
    }

    /**
     * The set's add succeeds for only one caller per key, so of two racing calls exactly one gets
     * true; the key stays claimed until setPreparing(key, false) or remove.
     */
    public boolean isPrepareAvailable(String key) {
        if (!preparing.add(key)) {
            return false;
        }
        available.put(key, true);
        return true;
    }

    public void setPreparing(String key, boolean isPreparing) {
        if (isPreparing) {
            preparing.add(key);
        } else {
            preparing.remove(key);
        }
    }

    /**
     * Only the mixed-stream key is cleared; entries of the device's other stream types stay.
     */
    public void remove(String deviceId) {
        String key = deviceId + "." + StreamType.MIXED.getValue();
        available.remove(key);
        preparing.remove(key);
    }
}
