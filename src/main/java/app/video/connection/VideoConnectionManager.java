/*
 * Keeps one shared instance that turns a device id into a video connection and reports it to one
 * registered listener. requestConnection either reports a ready-made connection at once or, for
 * devices with local streaming enabled, starts a connection through P2PConnectManager and reports
 * from its NAT callback. The listener is read when each result arrives, so calling setListener or
 * clearListener before then decides who, if anyone, receives it.
 */
package app.video.connection;

import app.media2.MediaCapabilities;
import app.util8.AppLogger;
import p2p.P2PConnectManager;
import app.nat.NatListener;

import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtpappcommonmedia.bean.TPMediaDevice;
import com.jaltatia.libtpstreampreconnect.bean.NatBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The clients cannot get connections directly. But they need to register a listener in this manager.
 * This manager will callback the connections to clients by the listener.
 */
public class VideoConnectionManager {
    private final Set<String> releasedDeviceIds = new HashSet<>();
    private VideoConnectionListener listener;

    private VideoConnectionManager() {
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first loaded, on the first
     * getInstance call.
     */
    public static VideoConnectionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void requestConnection(String deviceId) {
        // markReleased logs the id and adds it, and the next line removes it, so after a request
        // the id is no longer in the set.
        markReleased(deviceId);
        // Should the device be removed from releasedDeviceIds when connection is requested?
        releasedDeviceIds.remove(deviceId);
        TPMediaDevice device = MediaCapabilities.getMediaDevice(deviceId);
        // No media device is known for the id, so the listener gets a single connection built from
        // the raw id with CAMERA_OTHER and autoConnect left false.
        if(device == null) {
            if (listener != null) {
                listener.onConnectionsReady(Collections.singletonList(new VideoConnection(deviceId, DeviceModel.CAMERA_OTHER)));
            }
            return;
        }
        boolean enableLocalStream = MediaCapabilities.isLocalStreamEnabled(deviceId);
        if(enableLocalStream) {
            // 256 = local connection
            connectDevice(device, 256);
        } else {
            // Local streaming is off, so the listener gets the same fallback connection, but with
            // autoConnect set to true.
            if (listener != null) {
                VideoConnection connection = new VideoConnection(deviceId, DeviceModel.CAMERA_OTHER);
                connection.setAutoConnect(true);
                listener.onConnectionsReady(Collections.singletonList(connection));
            }
        }
    }

    public void onDeviceAdded(String deviceId) {
        // Nothing is need to do here
    }

    public void onDeviceRemoved(String deviceId) {
        // Nothing is need to do here
    }

    /**
     * Unlike the fallback connections, this one uses the device's MD5 id and model. Success
     * reports it through onConnectionReady, and a NAT failure reports the same connection through
     * onConnectionsReady in a one-item list.
     */
    private void connectDevice(TPMediaDevice device, int connectionType) {
        String deviceIdMD5 = device.getDeviceIdMd5();
        DeviceModel deviceModel = DeviceModel.fromValue(device.getModel());
        VideoConnection connection = new VideoConnection(deviceIdMD5, deviceModel);
        connection.setConnectionType(connectionType);
        P2PConnectManager.getInstance().connect(connection, new NatListener() {
            @Override
            public void onNatAvailable(NatBean nat) {
                if (listener != null) {
                    listener.onConnectionReady(connection);
                }
            }

            @Override
            public void onNatFailed(NatBean nat) {
                if(listener != null) {
                    listener.onConnectionsReady(Collections.singletonList(connection));
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; only one listener is held.
     */
    public void setListener(VideoConnectionListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener=null;
    }

    public void onClear(){

    }

    public void markReleased(String deviceId) {
        AppLogger.logVerbose("VideoConnectionManager", "release " + deviceId);
        releasedDeviceIds.add(deviceId);
    }

    private abstract static class InstanceHolder {
        public static final VideoConnectionManager INSTANCE = new VideoConnectionManager();
    }
}
