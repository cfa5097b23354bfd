package com.jaltatia.libtpmediamanager;

import com.jaltatia.libmediaapi.common.apicallback.SolmeRioStreamCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The two-way audio (talk) clients, one per device id, with the host each talks to and the
 * callbacks told when it closes. Stand-in for the talk connection to the device: a client is
 * alive from open to destroy, and no audio reaches a device.
 */
public class SolmeRioClientManager {

    private static final SolmeRioClientManager INSTANCE = new SolmeRioClientManager();

    private final Map<String, String> hosts = new ConcurrentHashMap<>();
    private final Map<String, List<SolmeRioStreamCallback>> callbacks = new ConcurrentHashMap<>();

    private SolmeRioClientManager() {
    }

    public static SolmeRioClientManager getInstance() {
        return INSTANCE;
    }

    public void openClient(String deviceId, String host) {
        hosts.put(deviceId, host == null ? "" : host);
    }

    public void addCallback(String deviceId, SolmeRioStreamCallback callback) {
        if (callback == null) {
            return;
        }
        List<SolmeRioStreamCallback> list =
                callbacks.computeIfAbsent(deviceId, id -> new CopyOnWriteArrayList<>());
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public boolean isAlive(String deviceId) {
        return hosts.containsKey(deviceId);
    }

    public boolean hasAliveClient() {
        return !hosts.isEmpty();
    }

    /** Closes the device's client; its callbacks are told once and then dropped. */
    public void destroyClient(String deviceId) {
        boolean wasOpen = hosts.remove(deviceId) != null;
        List<SolmeRioStreamCallback> list = callbacks.remove(deviceId);
        if (wasOpen && list != null) {
            for (SolmeRioStreamCallback callback : list) {
                callback.onSolmeRioClose(deviceId);
            }
        }
    }

    public void destroyAllClients() {
        for (String deviceId : hosts.keySet()) {
            destroyClient(deviceId);
        }
        callbacks.clear();
    }
}
