/*
 * Singleton that opens one audio connection per device through P2PConnectManager and reports
 * results to a single AudioConnectionListener. connect first releases any existing connection,
 * then chooses a local, P2P or relay attempt from MediaCapabilities and ConnectionPolicy. The
 * NatListener callbacks store the resulting NatBean in the P2P or relay map and notify the
 * listener. release and reset disconnect the stored NatBeans. releasedDevices lets a late success
 * callback see that its device was released and disconnect instead of storing. The listener must
 * be set before callbacks arrive, because a null listener makes the success paths disconnect.
 */
package audio.connection;

import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtpappcommonmedia.bean.TPMediaDevice;
import com.jaltatia.libtpstreampreconnect.bean.NatBean;

import app.config2.AppConfig;
import app.media2.MediaCapabilities;
import app.nat.NatListener;
import app.util8.AppLogger;
import p2p.P2PConnectManager;
import policy.ConnectionPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioConnectionManager {
    /**
     * Maps a device key to the NatBean of its live connection. The P2P map holds P2P and local
     * connections, the relay map holds relays.
     */
    private final Map solmeRioP2P = new HashMap(2);
    private final Map solmeRioRelay = new HashMap(2);
    /**
     * Devices whose connection was released. Success callbacks check it, so a connection that
     * completes after release is disconnected rather than stored. connect removes its device again
     * before starting a new attempt.
     */
    private final Set releasedDevices = new HashSet();
    /**
     * Per-device count of addSolmeRioException calls, keyed by the string passed in.
     */
    private final Map solmeRioExceptions = new HashMap();
    /**
     * The one receiver of all connection events. reset clears it, and after that success callbacks
     * disconnect their connections.
     */
    private AudioConnectionListener listener;

    /**
     * Private so that the only instance is the one InstanceHolder creates.
     */
    private AudioConnectionManager() {
    }

    /**
     * The instance is created on first call through the holder class, whose static initialization
     * the JVM performs once.
     */
    public static AudioConnectionManager getInstance() {
        return AudioConnectionManager.InstanceHolder.INSTANCE;
    }

    public void addSolmeRioException(String deviceMAC) {
        AppLogger.logVerbose("BrileLinConnectionManager", "deviceIdMD5 " + deviceMAC + " addSolmeRioP2PException ");
        // An absent key starts at 1 and each further call adds 1. Three calls for one device leave
        // 3 until removeSolmeRioException or clearSolmeRioExceptions drops the entry.
        Object o = (Integer)this.solmeRioExceptions.get(deviceMAC);
        if (o == null) {
            o = 1;
        } else {
            o = (Integer)o + 1;
        }

        this.solmeRioExceptions.put(deviceMAC, o);
    }

    public void clearSolmeRioExceptions() {
        this.solmeRioExceptions.clear();
    }

    public void removeSolmeRioException(String deviceMAC) {
        AppLogger.logVerbose("BrileLinConnectionManager", "deviceIdMD5 " + deviceMAC + " cleanSolmeRioP2PException ");
        this.solmeRioExceptions.remove(deviceMAC);
    }

    /**
     * Starts a new audio connection for the device and replaces any existing one. Results arrive
     * later on the listener; only the unknown-device case reports failure before returning.
     */
    public void connect(String deviceMAC, final String deviceName, final String channel, final String audioId) {
        // release marks the device released and disconnects its stored connections. Removing the
        // mark afterwards lets the new attempt's callbacks be accepted.
        this.release(deviceMAC);
        this.releasedDevices.remove(deviceMAC);
        TPMediaDevice device = MediaCapabilities.getMediaDevice(deviceMAC);
        AudioConnection connection;
        // With no media device known, failure is reported at once on a connection built with
        // DeviceModel.CAMERA_OTHER, with its index left at 0.
        if (device == null) {
            connection = new AudioConnection(deviceMAC, deviceName, channel, DeviceModel.CAMERA_OTHER);
            if(this.listener != null){
                this.listener.onConnectionsFailed(Collections.singletonList(connection));
            }
        } else {
            // Local streaming comes first. P2P is next, if policy reports it both supported and
            // available; otherwise relay is used. The int passed becomes the connection type: 256
            // here, 16 | 1 = 17 for P2P, while the relay path sets 0.
            if (MediaCapabilities.isLocalStreamEnabled(deviceMAC)) {
                this.startP2PConnection(deviceMAC, deviceName, channel, audioId, device.getModel(), 256);
            } else if (ConnectionPolicy.isP2PSupported(deviceMAC) && ConnectionPolicy.isP2PAvailable(deviceMAC)) {
                this.startP2PConnection(deviceMAC, deviceName, channel, audioId, device.getModel(), 16 | 1);
            } else {
                this.startRelayConnection(deviceMAC, deviceName, channel, audioId, device.getModel());
            }
        }
    }

    /**
     * Tries a relay connection and records the outcome in the connection's index: 0 on success, or
     * 1 to 4 by error code on failure.
     */
    private void startRelayConnection(final String deviceMAC, final String deviceName, final String channel, final String audioId, String model) {
        DeviceModel deviceModel = DeviceModel.fromValue(model);
        final List failedConnections = new ArrayList();
        // Attempt state shared by both callbacks. It starts at 2, so a failure is reported at
        // once. Success sets 1, after which a further success is disconnected and a later failure
        // is not passed to onConnectionsFailed.
        final AtomicInteger state = new AtomicInteger(2);
        TPMediaDevice device = MediaCapabilities.getMediaDevice(deviceMAC);
        final boolean isSubDevice = device != null && device.isSubDevice();
        // A relay attempt starts only when AppConfig.isDownloadBFlagOff() returns true; otherwise
        // the method returns without calling the listener.
        if (AppConfig.isDownloadBFlagOff()) {
            final AudioConnection relayAudioConnection = new AudioConnection(deviceMAC, deviceName, channel, deviceModel);
            relayAudioConnection.setConnectionType(0);
            relayAudioConnection.setAudioID(audioId);
            P2PConnectManager.getInstance().connect(relayAudioConnection, new NatListener() {
                @Override
                public void onNatAvailable(NatBean natBean) {
                    AppLogger.logVerbose("BrileLinConnectionManager", "BrileLin Relay creates successfully " + natBean.toString());
                    // The device was released during the attempt, so the new relay is disconnected
                    // and reported released with index 0, without being stored.
                    if (AudioConnectionManager.this.releasedDevices.contains(natBean.getDeviceIdMD5())) {
                        AppLogger.logVerbose("BrileLinConnectionManager", "BrileLin Relay needs destroy " + natBean.toString());
                        P2PConnectManager.getInstance().disconnect(natBean.getPortId(), natBean.getDeviceModel());
                        if (AudioConnectionManager.this.listener != null) {
                            relayAudioConnection.setIndex(0);
                            AudioConnectionManager.this.listener.onConnectionReleased(relayAudioConnection);
                        }

                    } else {
                        // A relay was already delivered for this attempt, so this extra one is
                        // disconnected and reported released.
                        if (state.get() == 1) {
                            AppLogger.logVerbose("BrileLinConnectionManager", "BrileLin Relay needs destroy " + natBean.toString());
                            P2PConnectManager.getInstance().disconnect(natBean.getPortId(), natBean.getDeviceModel());
                            if (AudioConnectionManager.this.listener != null) {
                                relayAudioConnection.setIndex(0);
                                AudioConnectionManager.this.listener.onConnectionReleased(relayAudioConnection);
                            }

                        } else {
                            // First success: state becomes 1 and the NatBean is stored so that
                            // release and reset can disconnect it.
                            relayAudioConnection.setIndex(0);
                            state.set(1);
                            AudioConnectionManager.this.solmeRioRelay.put(deviceMAC, natBean);
                            if (AudioConnectionManager.this.listener != null) {
                                AudioConnectionManager.this.listener.onConnectionCreated(relayAudioConnection);
                            } else {
                                // With no listener to take the connection, the store is undone and
                                // the relay is disconnected.
                                AppLogger.logVerbose("BrileLinConnectionManager", "BrileLin Relay needs destroy " + natBean.toString());
                                AudioConnectionManager.this.solmeRioRelay.remove(deviceMAC);
                                P2PConnectManager.getInstance().disconnect(natBean.getPortId(), natBean.getDeviceModel());
                            }

                        }
                    }
                }

                @Override
                public void onNatFailed(NatBean natBean) {
                    AppLogger.logVerbose("BrileLinConnectionManager", "BrileLin Relay creates failed " + natBean.toString());
                    // Error code to index: -52411 gives 1, -52409 gives 2, -52423 gives 4, and any
                    // other code gives 3.
                    if (natBean.getErrorCode() == -52411) {
                        relayAudioConnection.setIndex(1);
                    } else if (natBean.getErrorCode() == -52409) {
                        relayAudioConnection.setIndex(2);
                    } else if (natBean.getErrorCode() == -52423) {
                        relayAudioConnection.setIndex(4);
                    } else {
                        relayAudioConnection.setIndex(3);
                    }

                    // Collects the failed connections of this attempt; the whole list goes to
                    // onConnectionsFailed.
                    failedConnections.add(relayAudioConnection);
                    // In state 2, which is the initial state, the failure is reported. After a
                    // success (state 1) it is not.
                    if (state.get() == 2) {
                        if (AudioConnectionManager.this.listener != null) {
                            AudioConnectionManager.this.listener.onConnectionsFailed(failedConnections);
                        }
                    } else if (state.get() == 0) {
                        state.set(2);
                    }

                    // When a listener is set, each failure is also reported as a release, after
                    // any failure report.
                    if (AudioConnectionManager.this.listener != null) {
                        AudioConnectionManager.this.listener.onConnectionReleased(relayAudioConnection);
                    }

                }
            });
        }

    }

    /**
     * Tries a local or P2P connection with the given connection type. Unlike the relay path there
     * is no shared state, so each callback acts on its own.
     */
    private void startP2PConnection(final String deviceMAC, final String deviceName, final String channel, final String audioId, String model, int connectionType) {
        DeviceModel deviceModel = DeviceModel.fromValue(model);
        final AudioConnection connection = new AudioConnection(deviceMAC, deviceName, channel, deviceModel);
        connection.setConnectionType(connectionType);
        connection.setAudioID(audioId);
        P2PConnectManager.getInstance().connect(connection, new NatListener() {
            @Override
            public void onNatAvailable(NatBean natBean) {
                // Index 3 marks success and index 0 marks failure here, the reverse of the relay
                // meanings. The connection is stored in the P2P map, so release can destroy it.
                if (AudioConnectionManager.this.releasedDevices.contains(deviceMAC) || AudioConnectionManager.this.listener == null) {
                    AppLogger.logVerbose("BrileLinConnectionManager", "SolmeRio P2P needs destroy " + natBean.toString());
                    P2PConnectManager.getInstance().disconnect(natBean.getPortId(), natBean.getDeviceModel());
                    return;
                }
                AudioConnectionManager.this.solmeRioP2P.put(deviceMAC, natBean);
                if (AudioConnectionManager.this.listener != null) {
                    connection.setIndex(3);
                    AudioConnectionManager.this.listener.onConnectionCreated(connection);
                }

            }

            @Override
            public void onNatFailed(NatBean natBean) {
                // Failure is reported only when a listener is set. Nothing is stored, and no
                // release callback follows.
                if (AudioConnectionManager.this.listener != null) {
                    connection.setIndex(0);
                    AudioConnectionManager.this.listener.onConnectionsFailed(Collections.singletonList(connection));
                }

            }
        });
    }

    /**
     * Disconnects every stored P2P and relay connection, empties both maps and drops the listener.
     * releasedDevices and the exception counts are left unchanged.
     */
    public void reset() {
        Set set = this.solmeRioP2P.entrySet();
        Iterator iterator = set.iterator();

        NatBean natBean;
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            natBean = (NatBean)entry.getValue();
            AppLogger.logVerbose("BrileLinConnectionManager", "SolmeRio P2P needs destroy " + natBean.toString());
            P2PConnectManager.getInstance().disconnect(natBean.getPortId(), natBean.getDeviceModel());
        }

        this.solmeRioP2P.clear();
        set = this.solmeRioRelay.entrySet();
        iterator = set.iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            NatBean relayNatBean = (NatBean)entry.getValue();
            AppLogger.logVerbose("BrileLinConnectionManager", "SolmeRio Relay needs destroy " + relayNatBean.toString());
            P2PConnectManager.getInstance().disconnect(relayNatBean.getPortId(), relayNatBean.getDeviceModel());
        }

        this.solmeRioRelay.clear();
        // With no listener, later success callbacks disconnect their connections instead of
        // storing them.
        this.listener = null;
    }

    /**
     * Marks the device released first, so a success callback still in flight will disconnect. It
     * then removes and disconnects any stored P2P and relay NatBean. A device with nothing stored
     * is only marked.
     */
    public void release(String deviceMAC) {
        AppLogger.logVerbose("BrileLinConnectionManager", "release " + deviceMAC);
        this.releasedDevices.add(deviceMAC);
        NatBean natBean = (NatBean)this.solmeRioP2P.remove(deviceMAC);
        if (natBean != null) {
            AppLogger.logVerbose("BrileLinConnectionManager", "SolmeRio P2P needs destroy " + natBean.toString());
            P2PConnectManager.getInstance().disconnect(natBean.getPortId(), natBean.getDeviceModel());
        }

        NatBean relayNatBean = (NatBean)this.solmeRioRelay.remove(deviceMAC);
        if (relayNatBean != null) {
            AppLogger.logVerbose("BrileLinConnectionManager", "SolmeRio Relay needs destroy " + relayNatBean.toString());
            P2PConnectManager.getInstance().disconnect(relayNatBean.getPortId(), relayNatBean.getDeviceModel());
        }

    }

    /**
     * Replaces the single listener, which receives events for every device.
     */
    public void setListener(AudioConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Holder class whose static field is initialized on first access, which creates the singleton
     * lazily.
     */
    private abstract static class InstanceHolder {
        public static final AudioConnectionManager INSTANCE = new AudioConnectionManager();
    }
}
