/*
 * Keeps the current device list sorted into three camera groups and drives five background helpers
 * from them. onDevicesChanged rebuilds the groups in classifyDevices. It then starts, in order,
 * the PSK refresh for online cameras, P2P preview preparation and UPnP checks for remote-only
 * cameras, and proxy stream preparation for locally reachable ones. The pause flag and the
 * AppConfig stored by setCallback are read each time a helper is started. As the transport failure
 * listener of both stream preloaders, it runs a forced preload again for a camera whose transport
 * failed. removeDeviceCache and clearCaches fan cleanup out to the helpers and registries.
 */
package app.callback3;

import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.camera.network.TPStreamingUtils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.StreamType;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.p2p.P2pPrepareRegistry;
import app.proxy.ProxyPrepareRegistry;
import app.stream5.TransportFailureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

public class StreamManager implements TransportFailureListener {

    /**
     * Null until setCallback runs; every UserContext built here comes from it.
     */
    private AppConfig appConfig;

    /**
     * Read each time a helper is started and passed by value, so a pass that is already scheduled
     * keeps the value it was given.
     */
    private boolean pause = false;

    /**
     * The three groups are synchronized lists passed by reference to the helpers, which copy them
     * when their background pass starts.
     */
    private final List camerasWithRemoteNetwork = Collections.synchronizedList(new ArrayList());

    private final List camerasWithLocalNetwork = Collections.synchronizedList(new ArrayList());

    private final List camerasOnline = Collections.synchronizedList(new ArrayList());

    private final PreviewPreloader previewPreloader = new PreviewPreloader();

    private final UpnpManager upnpManager = new UpnpManager();

    private final StreamPreloader localStreamPreloader = new StreamPreloader(true);

    private final StreamPreloader remoteStreamPreloader = new StreamPreloader(false);

    private final DeviceRefresher deviceRefresher = new DeviceRefresher();

    private static abstract class Holder {
        /**
         * Holder idiom: the instance is created the first time getInstance touches Holder, under
         * the JVM's class-initialization locking.
         */
        public static StreamManager instance = new StreamManager();
    }

    public static StreamManager getInstance() {
        return StreamManager.Holder.instance;
    }

    private void refreshDevices() {
        deviceRefresher.refresh(camerasOnline, pause);
    }

    private void preloadPreviews() {
        UserContext userContext = AppIotUtils.newUserContext(appConfig);
        previewPreloader.preload(userContext, camerasWithRemoteNetwork, pause);
    }

    private void preloadStreams() {
        UserContext userContext = AppIotUtils.newUserContext(appConfig);
        // Both preloaders get the locally reachable cameras: the local one prepares mixed proxy
        // streams and the remote one prepares video-on-demand streams.
        localStreamPreloader.preload(userContext, camerasWithLocalNetwork, pause, false);
        remoteStreamPreloader.preload(userContext, camerasWithLocalNetwork, pause, false);
    }

    private void refreshUpnp() {
        upnpManager.refreshDevices(camerasWithRemoteNetwork, pause);
    }

    private void refreshAll() {
        // Each step only schedules background work and returns, so this order fixes when the
        // passes start, not when they finish.
        refreshDevices();
        preloadPreviews();
        refreshUpnp();
        preloadStreams();
    }

    // Splits the IP cameras into online remote-only, locally reachable and online ones.
    private void classifyDevices(List devices) {
        // The groups are cleared before refilling, so a device missing from the new input drops
        // out of every group.
        camerasWithRemoteNetwork.clear();
        camerasWithLocalNetwork.clear();
        camerasOnline.clear();
        List copies = new ArrayList(devices);
        Iterator iter = copies.iterator();
        while (iter.hasNext()) {
            DeviceContext device = (DeviceContext) iter.next();
            // Remote-only means an online IP camera that is not locally reachable.
            if (BooleanUtils.isTrue(device.isDeviceOnline())
                    && !TPStreamingUtils.isLocalReachable(device)
                    && DeviceType.IP_CAMERA == DeviceType.getDeviceTypeFrom(device)) {
                camerasWithRemoteNetwork.add(device);
            }
        }
        iter = copies.iterator();
        while (iter.hasNext()) {
            DeviceContext device = (DeviceContext) iter.next();
            // Locally reachable IP cameras are kept whether or not they report online. Example: an
            // online camera on the LAN lands in camerasWithLocalNetwork and camerasOnline, but not
            // in camerasWithRemoteNetwork.
            if (TPStreamingUtils.isLocalReachable(device)
                    && DeviceType.IP_CAMERA == DeviceType.getDeviceTypeFrom(device)) {
                camerasWithLocalNetwork.add(device);
            }
        }
        iter = copies.iterator();
        while (iter.hasNext()) {
            DeviceContext device = (DeviceContext) iter.next();
            if (BooleanUtils.isTrue(device.isDeviceOnline())
                    && DeviceType.IP_CAMERA == DeviceType.getDeviceTypeFrom(device)) {
                camerasOnline.add(device);
            }
        }
    }

    /**
     * Called back by a stream preloader after a transport failure. Only the first locally
     * reachable camera with the failed device's id is retried. If none matches, the preload runs
     * on an empty list and prepares nothing.
     */
    @Override
    public void onTransportFailed(TPStreamingContext tpStreamingContext, IOTContext iotContext) {
        UserContext userContext = AppIotUtils.newUserContext(appConfig);
        List cameras = new ArrayList(camerasWithLocalNetwork);
        List filtered = new ArrayList();
        Iterator iter = cameras.iterator();
        while (iter.hasNext()) {
            DeviceContext device = (DeviceContext) iter.next();
            if (device.getDeviceId().equals(iotContext.getDeviceContext().getDeviceId())) {
                filtered.add(device);
                break;
            }
        }
        // Video-on-demand failures go to the remote preloader and all others to the local one.
        // Force skips the one-second throttle and pause is passed as false, but a preloader that
        // is already running still drops the call.
        if (StreamType.VIDEO_ON_DEMAND == tpStreamingContext.getStreamType()) {
            remoteStreamPreloader.preload(userContext, filtered, false, true);
        } else {
            localStreamPreloader.preload(userContext, filtered, false, true);
        }
    }

    /**
     * Clears per-device state in all five helpers; the group lists keep the device until the next
     * onDevicesChanged.
     */
    public void removeDeviceCache(String deviceId) {
        previewPreloader.removeDeviceCache(deviceId);
        upnpManager.removeDeviceCache(deviceId);
        localStreamPreloader.removeDeviceCache(deviceId);
        remoteStreamPreloader.removeDeviceCache(deviceId);
        deviceRefresher.removeDeviceCache(deviceId);
    }

    /**
     * Only removes registry entries: P2P entries for remote-only cameras, then both mixed and VOD
     * proxy entries for locally reachable ones. No stream is stopped here.
     */
    public void clearCaches() {
        List cameras = new ArrayList(camerasWithRemoteNetwork);
        Iterator iter = cameras.iterator();
        while (iter.hasNext()) {
            DeviceContext device = (DeviceContext) iter.next();
            P2pPrepareRegistry.getInstance().remove(device.getDeviceId());
        }
        cameras.clear();
        cameras.addAll(camerasWithLocalNetwork);
        iter = cameras.iterator();
        while (iter.hasNext()) {
            DeviceContext device = (DeviceContext) iter.next();
            ProxyPrepareRegistry.getInstance().removeMixed(device.getDeviceId());
            ProxyPrepareRegistry.getInstance().removeVod(device.getDeviceId());
        }
    }

    public void setCallback(AppConfig config) {
        this.appConfig = config;
    }

    public void resume() {
        this.pause = false;
    }

    public void pause() {
        this.pause = true;
    }

    /**
     * Entry point for a new device list; classification finishes before any helper is started.
     */
    public void onDevicesChanged(List list) {
        classifyDevices(list);
        refreshAll();
    }

    /**
     * Registers this instance for the transport failures that both stream preloaders forward.
     */
    private StreamManager() {
        localStreamPreloader.setCallback(this);
        remoteStreamPreloader.setCallback(this);
    }

}
