/*
 * Keeps one ConnectionWorker per device id in a process-wide singleton and forwards per-device
 * control calls to it. connect and configureAndConnect create the worker on first use, hand it the
 * current listener and start it; later calls for the same id reuse that worker. Control calls for
 * an id with no worker do nothing. stopConnections keeps workers registered for
 * restartConnections, while disconnectAll removes them and detaches their listener.
 */
package app.stream6;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionManager {
    /**
     * A ConcurrentHashMap lets releaseAll remove entries while iterating its key set without
     * throwing.
     */
    private Map<String, ConnectionWorker> connections = new ConcurrentHashMap<>();
    private ConnectionListener listener;

    private ConnectionManager() {
    }

    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily, once, by class initialization.
     */
    private static abstract class InstanceHolder {
        public static ConnectionManager INSTANCE = new ConnectionManager();
    }

    public static ConnectionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void releaseAll() {
        for (String sessionId : this.connections.keySet()) {
            // remove returns null if the entry is already gone, hence the check.
            ConnectionWorker connectionWorker = this.connections.remove(sessionId);
            if (connectionWorker != null) {
                connectionWorker.setListener(null);
                connectionWorker.disconnect();
            }
        }
    }

    public void connect(String deviceId) {
        // The worker is built from the device id only once; later calls keep the existing worker
        // and any settings it already has.
        ConnectionWorker connectionWorker = this.connections.computeIfAbsent(deviceId, ConnectionWorker::new);
        // The listener is applied at each connect, so a change via setListener reaches a worker
        // only at its next connect or restart.
        connectionWorker.setListener(listener);
        connectionWorker.connect();
    }

    /**
     * Settings are applied before connect so the worker starts with them; supportAudioTwoWay goes
     * to setPlaybackEnabled and videoCodecs to setChannels.
     */
    public void configureAndConnect(String deviceId, long startTime, long endTime, int[] videoCodecs, boolean supportAudioTwoWay) {
        ConnectionWorker connectionWorker = this.connections.computeIfAbsent(deviceId, ConnectionWorker::new);
        connectionWorker.setStartTime(startTime);
        connectionWorker.setEndTime(endTime);
        connectionWorker.setChannels(videoCodecs);
        connectionWorker.setPlaybackEnabled(supportAudioTwoWay);
        connectionWorker.setListener(listener);
        connectionWorker.connect();
    }

    public void disconnectAll() {
        this.releaseAll();
    }

    public void pause(String deviceId) {
        ConnectionWorker connectionWorker = this.connections.get(deviceId);
        if (connectionWorker != null)
            connectionWorker.pause();
    }

    public void setStreamType(String deviceId, int streamType) {
        ConnectionWorker connectionWorker = this.connections.get(deviceId);
        if (connectionWorker != null)
            connectionWorker.setStreamType(streamType);
    }

    /**
     * Disconnects every worker but keeps it registered, so restartConnections can connect the same
     * devices again.
     */
    public void stopConnections() {
        for (ConnectionWorker connectionWorker : this.connections.values()) {
            connectionWorker.disconnect();
        }
    }

    /**
     * Connects every registered worker again with the current listener, as connect does for one.
     */
    public void restartConnections() {
        for (ConnectionWorker connectionWorker : this.connections.values()) {
            connectionWorker.setListener(listener);
            connectionWorker.connect();
        }
    }

    public void refreshAll() {
        // Iterates over a snapshot of the keys and re-reads each entry, skipping any that was
        // removed meanwhile.
        for (String sessionId : new ArrayList<String>(this.connections.keySet())) {
            ConnectionWorker connectionWorker = this.connections.get(sessionId);
            if (connectionWorker != null) {
                connectionWorker.refresh();
            }
        }
    }

    /**
     * Only stored here; workers pick it up at their next connect or restartConnections.
     */
    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public void setAudioEnabled(String deviceId, boolean enabled) {
        ConnectionWorker connectionWorker = this.connections.get(deviceId);
        if (connectionWorker != null) {
            connectionWorker.setAudioEnabled(enabled);
        }
    }

    public void setPaused(String deviceId, boolean paused) {
        ConnectionWorker connectionWorker = this.connections.get(deviceId);
        if (connectionWorker != null) {
            connectionWorker.setPaused(paused);
        }
    }
}
