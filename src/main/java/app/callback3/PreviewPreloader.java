/*
 * Prepares peer-to-peer preview sessions in the background for cameras that are reached only over
 * the remote network. preload hands the list to preloadPreviews on an io thread. The running flag
 * is set on subscribe and cleared in doFinally, so a call during an active pass returns without
 * doing anything. Each device is throttled to one request per 30 seconds through lastRequestTimes.
 * It then gets a streaming context built from its camera state and is passed to prepareP2p on the
 * stream5 StreamManager. removeDeviceCache stops that session and deregisters it.
 */
package app.callback3;

import app.device.util.DeviceUtils;
import app.p2p.P2pPrepareRegistry;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import streaming.StreamingConverter;
import com.jaltatia.common.LogUtils;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class PreviewPreloader {

    private final String tag = PreviewPreloader.class.getSimpleName();

    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Maps a device id to the millis of its last prepare request. It is written before prepareP2p
     * runs, so a request that throws still counts toward the 30-second window.
     */
    private final Map lastRequestTimes = new ConcurrentHashMap();

    private void preloadPreviews(List cameras, boolean pause, UserContext userContext, Integer integer) {
        // Iterates a snapshot so the shared list can change during the pass.
        List devices = new ArrayList(cameras);
        if (!pause) {
            Iterator iter = devices.iterator();
            while (iter.hasNext()) {
                DeviceContext device = (DeviceContext) iter.next();
                if (device != null && !isRecentlyCached(device.getDeviceId())) {
                    long now = System.currentTimeMillis();
                    lastRequestTimes.put(device.getDeviceId(), now);
                    IOTContextImpl context = new IOTContextImpl(userContext, device);
                    CameraDeviceState state = DeviceUtils.getStateOfClass(device, CameraDeviceState.class);
                    // Without a camera state, the streaming context falls back to the defaults of
                    // the no-argument constructor.
                    TPStreamingContext streamingContext = (state != null)
                            ? new TPStreamingContext(StreamingConverter.INSTANCE.convert(state))
                            : new TPStreamingContext();
                    app.stream5.StreamManager.getInstance().prepareP2p(streamingContext, context);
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

    // A device requested within the last 30 seconds is skipped.
    private boolean isRecentlyCached(String deviceId) {
        Long lastTime = (Long) this.lastRequestTimes.get(deviceId);
        // Example: a device requested at 5,000 ms is skipped until 34,999 ms and is requested
        // again from 35,000 ms on.
        return lastTime != null && System.currentTimeMillis() - lastTime < 30000L;
    }

    public void preload(UserContext userContext, List cameras, boolean pause) {
        // A call made while a pass is running is dropped, not queued; the next preload after
        // doFinally reads the list as it is then.
        if (cameras != null && !this.running.get()) {
            final PreviewPreloader that = this;
            Observable.just(1).doOnNext(input -> that.preloadPreviews(cameras, pause, userContext, (Integer) input))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> that.markRunning((Disposable) disposable))
                    .doFinally(() -> that.markIdle())
                    .doOnError(throwable -> ((Throwable) throwable).printStackTrace())
                    .subscribe();
        }
    }

    public void removeDeviceCache(String deviceId) {
        LogUtils.info(tag, "removeDeviceCache " + deviceId);
        app.stream5.StreamManager.getInstance().stopP2pMixed(deviceId);
        // lastRequestTimes is left as is, so the device still waits out its 30-second window after
        // this call.
        P2pPrepareRegistry.getInstance().remove(deviceId);
    }

}
