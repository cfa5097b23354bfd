/*
 * Starts a background fetch of the media TLS pre-shared key for each camera that supports it, at
 * most once per device id. refresh schedules refreshDevices on an io thread. The running flag is
 * set on subscribe and cleared in doFinally, so a call that arrives while a pass is in flight is
 * dropped, not queued. A pass copies the list, throttles each device through lastSeen, and starts
 * fetchPskAsync only for ids not yet in subscribedDevices.
 */
package app.callback3;

import app.device.util.DeviceUtils;
import app.media3.CameraPskManager;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.midetec.iot.devices.DeviceContext;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceRefresher {

    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Maps a device id to the wall-clock millis of its last pass. Ids are never removed in this
     * class.
     */
    private final Map lastSeen = new ConcurrentHashMap();

    /**
     * Holds ids whose PSK fetch has been started. Entries are never removed in this class, so each
     * id triggers fetchPskAsync at most once per instance.
     */
    private final Set subscribedDevices = new HashSet();

    private void refreshDevices(List devices, boolean pause, Integer integer) {
        // Iterates a snapshot so the caller's list can change while the pass runs.
        List cameras = new ArrayList(devices);
        if (!pause) {
            Iterator iter = cameras.iterator();
            while (iter.hasNext()) {
                DeviceContext device = (DeviceContext) iter.next();
                if (device != null && DeviceUtils.supportsMediaTlsPsk(device) && !isRecentlyChecked(device.getDeviceId())) {
                    // The timestamp is written before the subscription check, so an
                    // already-subscribed device is also held off for another 60 seconds.
                    lastSeen.put(device.getDeviceId(), System.currentTimeMillis());
                    if (!subscribedDevices.contains(device.getDeviceId())) {
                        subscribedDevices.add(device.getDeviceId());
                        CameraPskManager.getInstance().fetchPskAsync(device)
                                .subscribe();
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

    // A device checked within the last minute is skipped.
    private boolean isRecentlyChecked(String deviceId) {
        Long lastTime = (Long) this.lastSeen.get(deviceId);
        // Example: a device stamped at 10,000 ms is skipped at 69,999 ms and passes again at
        // 70,000 ms, because the test is strictly less-than.
        return lastTime != null && System.currentTimeMillis() - lastTime < 60000L;
    }

    public void refresh(List cameras, boolean pause) {
        if (cameras != null && !this.running.get()) {
            final DeviceRefresher that = this;
            Observable.just(1).doOnNext(input -> that.refreshDevices(cameras, pause, (Integer) input))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> that.markRunning((Disposable) disposable))
                    .doFinally(() -> that.markIdle())
                    .doOnError(throwable -> ((Throwable) throwable).printStackTrace())
                    .subscribe();
        }
    }

    public void removeDeviceCache(String deviceId) {
        // Only clears the key held by CameraPskManager; lastSeen and subscribedDevices keep the
        // id.
        CameraPskManager.getInstance().clearPsk(deviceId);
    }

}
