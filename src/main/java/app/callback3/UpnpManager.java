/*
 * Decides, for each remote camera, whether to refresh and probe its UPnP mappings for live view,
 * video on demand and speaker. The status itself is kept in app.upnp.UpnpManager. refreshDevices
 * runs processDevices on an io thread, gated by the running flag, which is set on subscribe and
 * cleared in doFinally. Each device is throttled to once per 30 seconds, and unsupported devices
 * stop there. Unconfigured devices get a refresh followed by probes of all three descriptors.
 * Configured devices get that refresh when a failed descriptor is due a retry, and direct probes
 * otherwise. Probes run as separate io tasks that can outlive both the pass and the running flag.
 */
package app.callback3;

import com.jaltatia.common.LogUtils;
import com.midetec.camera.network.TPStreamingUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.UpnpDesc;
import com.midetec.iot.devices.common.UpnpStatus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang.BooleanUtils;

public class UpnpManager {

    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Maps a device id to the millis of the last pass that looked at it. It is stamped before the
     * support check, so unsupported devices are throttled too.
     */
    private final Map lastRequestTimes = new ConcurrentHashMap();

    /**
     * Keyed by deviceId + "." + descriptor value, one counter per device and descriptor; a missing
     * key reads as zero.
     */
    private final Map retryCounts = new ConcurrentHashMap();

    private boolean isVodReady(DeviceContext context) {
        return checkUpnpRetry(context, UpnpDesc.VOD);
    }

    /**
     * Fire-and-forget: the result is ignored and errors are only logged at verbose level.
     */
    private void checkUpnpAsync(DeviceContext device, UpnpDesc desc) {
        Observable.just(device)
                .map(input -> UpnpManager.this.checkUpnp(desc, (DeviceContext) input))
                .subscribeOn(Schedulers.io())
                .subscribe(r -> { }, e -> LogUtils.verbose("UpnpHelper", "check upnp error " + e));
    }

    private void clearRetryCount(DeviceContext device, UpnpDesc desc) {
        String key = device.getDeviceId() + "." + desc.getValue();
        this.retryCounts.remove(key);
    }

    /**
     * Clears the counters for the three descriptors this class uses: LIVE, VOD and SPEAKER.
     */
    private void clearAllRetries(String deviceId) {
        this.retryCounts.remove(deviceId + "." + UpnpDesc.LIVE.getValue());
        this.retryCounts.remove(deviceId + "." + UpnpDesc.VOD.getValue());
        this.retryCounts.remove(deviceId + "." + UpnpDesc.SPEAKER.getValue());
    }

    private int getRetryCount(DeviceContext device, UpnpDesc desc) {
        String key = device.getDeviceId() + "." + desc.getValue();
        Integer count = (Integer) this.retryCounts.get(key);
        return count != null ? count : 0;
    }

    // True when the last UPnP update is more than a day old.
    private boolean isUpnpStale(DeviceContext device, UpnpDesc desc) {
        if (device == null) {
            return false;
        }
        // The current time is converted to seconds before the stored last update is subtracted,
        // and 86,400 s is one day. A null device counts as not stale.
        return System.currentTimeMillis() / 1000L - app.upnp.UpnpManager.getInstance().getLastUpdate(device, desc) > 86400L;
    }

    private boolean supportsUpnp(DeviceContext device) {
        if (device == null) {
            return false;
        }
        // Class B child devices use their parent's new-feature flag; a missing parent or feature
        // object means no support.
        if (DeviceFactory.isClassBChildDevice(device)) {
            return device.getParentDeviceContext() != null &&
                    device.getParentDeviceContext().getDeviceNewFeature() != null &&
                    BooleanUtils.isTrue(device.getParentDeviceContext().getDeviceNewFeature().getSupportUpnp());
        }
        return device.getDeviceNewFeature() != null
                && BooleanUtils.isTrue(device.getDeviceNewFeature().getSupportUpnp());
    }

    private Boolean checkUpnp(UpnpDesc desc, DeviceContext device) {
        // A probe runs only when all three hold: the device is not reachable on the local network,
        // its UPnP is reported ready, and the descriptor is unknown, or failed with a last update
        // more than a day old.
        if (!TPStreamingUtils.isLocalReachable(device) && app.upnp.UpnpManager.getInstance().isUpnpReady(device) && needsUpnpProbe(device, desc)) {
                UpnpStatus status = app.upnp.UpnpManager.getInstance().probeStatus(device, desc);
                LogUtils.verbose("UpnpHelper", "device " + device.getDeviceId() + " desc " + desc + " upnp pre status " + status);
                app.upnp.UpnpManager.getInstance().updateCommStatus(device, desc, status);
        }
        // Always returns a non-null value, because RxJava 2's map rejects null results.
        return Boolean.TRUE;
    }

    private void probeAllUpnp(DeviceContext device) {
        checkUpnpAsync(device, UpnpDesc.LIVE);
        checkUpnpAsync(device, UpnpDesc.VOD);
        checkUpnpAsync(device, UpnpDesc.SPEAKER);
    }

    private void reprobeAllUpnp(DeviceContext device) {
        checkUpnpAsync(device, UpnpDesc.LIVE);
        checkUpnpAsync(device, UpnpDesc.VOD);
        checkUpnpAsync(device, UpnpDesc.SPEAKER);
    }

    private void processDevices(List devices, boolean pause, Integer integer) {
        // Iterates a snapshot so the shared list can change during the pass.
        List cameras = new ArrayList(devices);
        if (!pause) {
            Iterator iter = cameras.iterator();
            while (iter.hasNext()) {
                final DeviceContext device = (DeviceContext) iter.next();
                if (device != null && !isRecentlyChecked(device.getDeviceId())) {
                    long now = System.currentTimeMillis();
                    // Stamped before the support and configuration checks, so every visited device
                    // waits 30 seconds, whichever branch it takes.
                    lastRequestTimes.put(device.getDeviceId(), now);
                    if (!supportsUpnp(device)) {
                        continue;
                    }
                    if (!app.upnp.UpnpManager.getInstance().isConfigured(device)) {
                        // An unconfigured device starts its retry budget from zero, and the probes
                        // are run from the refresh callback.
                        clearRetryCount(device, UpnpDesc.LIVE);
                        clearRetryCount(device, UpnpDesc.VOD);
                        clearRetryCount(device, UpnpDesc.SPEAKER);
                        final UpnpManager that = this;
                        app.upnp.UpnpManager.getInstance().refresh(device, null, () -> that.probeAllUpnp(device));
                    } else {
                        // All three are computed into separate variables, so each descriptor's
                        // retry counter is updated even when an earlier one is already true.
                        boolean liveReady = isLiveReady(device);
                        boolean vodReady = isVodReady(device);
                        boolean speakerReady = isSpeakerReady(device);
                        // Example: if VOD failed with count 1, vodReady is true, the count becomes
                        // 2, and the device is refreshed before being probed again. When nothing
                        // is due, the three descriptors are probed directly and checkUpnp filters
                        // them.
                        if (liveReady || vodReady || speakerReady) {
                            final UpnpManager that = this;
                            app.upnp.UpnpManager.getInstance().refresh(device, null, () -> that.reprobeAllUpnp(device));
                        } else {
                            checkUpnpAsync(device, UpnpDesc.LIVE);
                            checkUpnpAsync(device, UpnpDesc.VOD);
                            checkUpnpAsync(device, UpnpDesc.SPEAKER);
                        }
                    }
                }
            }
        }
    }

    private void markRunning(Disposable disposable) {
        this.running.set(true);
    }

    private void markIdle() {
        this.running.set(false);
    }

    private boolean isLiveReady(DeviceContext context) {
        return checkUpnpRetry(context, UpnpDesc.LIVE);
    }

    private boolean isRecentlyChecked(String deviceId) {
        Long lastTime = (Long) this.lastRequestTimes.get(deviceId);
        return lastTime != null && System.currentTimeMillis() - lastTime < 30000L;
    }

    private boolean needsUpnpProbe(DeviceContext device, UpnpDesc descs) {
        // An unknown status always qualifies; a failed one qualifies only once isUpnpStale reports
        // its last update is older than a day.
        return app.upnp.UpnpManager.getInstance().isUnknown(device, descs)
                || (app.upnp.UpnpManager.getInstance().isFailed(device, descs) && isUpnpStale(device, descs));
    }

    public void setRetryCount(DeviceContext device, UpnpDesc desc, int count) {
        String key = device.getDeviceId() + "." + desc.getValue();
        this.retryCounts.put(key, count);
    }

    // A failed descriptor is retried up to three times, then again once its status is stale.
    private boolean checkUpnpRetry(DeviceContext device, UpnpDesc desc) {
        // Example for a failed descriptor: calls at counts 0, 1 and 2 return true and raise the
        // count to 3. The fourth call returns false unless the status is stale; then the count
        // resets to zero and the call returns true, which opens three more retries.
        int count = getRetryCount(device, desc);
        if (app.upnp.UpnpManager.getInstance().isFailed(device, desc) && count < 3) {
            setRetryCount(device, desc, count + 1);
            return true;
        }
        if (app.upnp.UpnpManager.getInstance().isFailed(device, desc) && isUpnpStale(device, desc)) {
            clearRetryCount(device, desc);
            return true;
        }
        // A descriptor that is no longer failed gets its retry budget reset.
        if (!app.upnp.UpnpManager.getInstance().isFailed(device, desc)) {
            clearRetryCount(device, desc);
        }
        return false;
    }

    private boolean isSpeakerReady(DeviceContext context) {
        return checkUpnpRetry(context, UpnpDesc.SPEAKER);
    }

    public void refreshDevices(List devices, boolean pause) {
        // Calls made while a pass runs are dropped. The error consumer on subscribe logs failures
        // instead of leaving them to RxJava's global error handler.
        if (devices != null && !this.running.get()) {
            final UpnpManager that = this;
            Observable.just(1).doOnNext(input -> that.processDevices(devices, pause, (Integer) input))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> that.markRunning((Disposable) disposable))
                    .doFinally(() -> that.markIdle())
                    .doOnError(throwable -> ((Throwable) throwable).printStackTrace())
                    .subscribe(r -> { }, e -> LogUtils.verbose("UpnpHelper", "refresh devices error " + e));
        }
    }

    public void removeDeviceCache(String deviceId) {
        LogUtils.info("UpnpHelper", "removeDeviceCache " + deviceId);
        // lastRequestTimes is left as is, so the device stays throttled for the rest of its
        // 30-second window.
        clearAllRetries(deviceId);
        app.upnp.UpnpManager.getInstance().removeEntry(deviceId);
    }

}
