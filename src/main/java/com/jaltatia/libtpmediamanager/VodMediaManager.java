package com.jaltatia.libtpmediamanager;

import android.view.ViewGroup;

import app.devicebridge.AudioSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import vodclient.VodClient;

/**
 * The players of the devices' recordings (video on demand), one client per device id, as
 * PreviewDisplayManager keeps the live previews.
 */
public class VodMediaManager {

    private static final VodMediaManager INSTANCE = new VodMediaManager();

    private final Map<String, VodClient> clients = new ConcurrentHashMap<>();

    private VodMediaManager() {
    }

    public static VodMediaManager getInstance() {
        return INSTANCE;
    }

    /** The device's recording player, or null while none plays. */
    public VodClient getClient(String deviceId) {
        if (deviceId == null) {
            return null;
        }
        return clients.get(deviceId);
    }

    /** Shows the device's recordings in the container, making its player on the first call. */
    public void startDisplay(String deviceId, ViewGroup container) {
        if (deviceId == null) {
            return;
        }
        VodClient client = clients.get(deviceId);
        if (client == null) {
            client = new VodClient(deviceId);
            clients.put(deviceId, client);
        }
        client.setContainer(container);
        client.run();
    }

    /** Holds the device's player where it is: its stream stops, the player stays. */
    public void pauseDisplay(String deviceId) {
        VodClient client = getClient(deviceId);
        if (client != null) {
            client.stopStream();
        }
    }

    /**
     * Stops and releases the device's recording player and frees its media session, as the
     * preview's stopPreview does for a live stream.
     */
    public void stopDisplay(String deviceId) {
        if (deviceId == null) {
            return;
        }
        VodClient client = clients.remove(deviceId);
        if (client != null) {
            client.stop();
            client.release();
        }
        AudioSessionManager.getInstance().releaseStream(deviceId);
    }

    /**
     * Frees what the players hold for the pictures of their recordings: each client left is
     * stopped and released, and its downloads from the device end.
     */
    public void releaseDownloadImage() {
        List<String> deviceIds = new ArrayList<>(clients.keySet());
        for (String deviceId : deviceIds) {
            VodClient client = clients.remove(deviceId);
            if (client != null) {
                client.stop();
                client.release();
            }
            AudioSessionManager.getInstance().stopDownloads(deviceId);
        }
    }
}
