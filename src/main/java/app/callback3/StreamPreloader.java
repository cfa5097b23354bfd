/*
 * Prepares proxy streams in the background for a list of cameras, one instance per stream kind:
 * mixed streams when local is true, video on demand when it is false. preload runs preloadStreams
 * on an io thread. It drops calls while the running flag, set on subscribe and cleared in
 * doFinally, shows a pass in flight. Each device is throttled to one request per second unless
 * force is set. Its streaming context is then built and handed to prepareProxy on the stream5
 * StreamManager. The instance registers itself with that manager for transport failures and
 * forwards them to the listener stored by setCallback.
 */
package app.callback3;

import app.device.util.DeviceUtils;
import app.proxy.ProxyPrepareRegistry;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.stream5.TransportFailureListener;
import streaming.StreamingConverter;
import com.jaltatia.common.LogUtils;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.StreamType;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class StreamPreloader implements TransportFailureListener {

    private final String tag = StreamPreloader.class.getSimpleName();

    /**
     * Chooses both the stream type requested in preloadStreams and which proxy removeDeviceCache
     * stops and deregisters.
     */
    private final boolean local;

    /**
     * Null until setCallback runs; failures that arrive before then are dropped.
     */
    private TransportFailureListener callback;

    private final AtomicBoolean running = new AtomicBoolean(false);

    private final Map lastRequestTimes = new ConcurrentHashMap();

    public StreamPreloader(boolean local) {
        this.local = local;
        // Registration happens during construction, before setCallback can run, so
        // onTransportFailed has to tolerate a null listener.
        app.stream5.StreamManager.getInstance().setListener(this);
    }

    private void preloadStreams(List cameras, boolean pause, boolean force, UserContext userContext, Integer integer) {
        // Iterates a snapshot so the shared list can change during the pass.
        List devices = new ArrayList(cameras);
        if (!pause) {
            Iterator iter = devices.iterator();
            while (iter.hasNext()) {
                DeviceContext device = (DeviceContext) iter.next();
                // Force skips only the throttle check. The timestamp is still refreshed below, so
                // a forced request also restarts the one-second window.
                if (device != null && (force || !isRecentlyCached(device.getDeviceId()))) {
                    long now = System.currentTimeMillis();
                    lastRequestTimes.put(device.getDeviceId(), now);
                    IOTContextImpl context = new IOTContextImpl(userContext, device);
                    CameraDeviceState state = DeviceUtils.getStateOfClass(device, CameraDeviceState.class);
                    TPStreamingContext streamingContext;
                    if (local) {
                        streamingContext = state != null ? new TPStreamingContext(StreamingConverter.INSTANCE.convert(state)) : new TPStreamingContext();
                    } else {
                        streamingContext = state != null ? new TPStreamingContext(StreamingConverter.INSTANCE.convert(state)) : new TPStreamingContext();
                        // The remote kind differs only in that the stream type is forced to video
                        // on demand, overriding whatever the converted state set.
                        streamingContext.setStreamType(StreamType.VIDEO_ON_DEMAND);
                    }
                    app.stream5.StreamManager.getInstance().prepareProxy(streamingContext, context);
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

    // A device requested within the last second is skipped unless forced.
    private boolean isRecentlyCached(String deviceId) {
        Long lastTime = (Long) this.lastRequestTimes.get(deviceId);
        // Example: a device stamped at 2,000 ms is skipped for a call at 2,999 ms and goes through
        // at 3,000 ms.
        return lastTime != null && System.currentTimeMillis() - lastTime < 1000L;
    }

    @Override
    public void onTransportFailed(TPStreamingContext tpStreamingContext, IOTContext iotContext) {
        // Read once into a local so the null check and the call use the same listener even if
        // setCallback runs at the same time.
        TransportFailureListener callback = this.callback;
        if (callback != null) {
            callback.onTransportFailed(tpStreamingContext, iotContext);
        }
    }

    public void preload(UserContext userContext, List cameras, boolean pause, boolean force) {
        // A dropped call is not retried, and that includes the forced retry that follows a
        // transport failure.
        if (cameras != null && !this.running.get()) {
            final StreamPreloader that = this;
            Observable.just(1).doOnNext(input -> that.preloadStreams(cameras, pause, force, userContext, (Integer) input))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> that.markRunning((Disposable) disposable))
                    .doFinally(() -> that.markIdle())
                    .doOnError(throwable -> ((Throwable) throwable).printStackTrace())
                    .subscribe();
        }
    }

    public void removeDeviceCache(String deviceId) {
        LogUtils.info(tag, "removeDeviceCache " + deviceId);
        // Stops the stream and removes the registry entry for this instance's kind only;
        // lastRequestTimes is kept.
        if (local) {
            app.stream5.StreamManager.getInstance().stopProxyMixed(deviceId);
            ProxyPrepareRegistry.getInstance().removeMixed(deviceId);
        } else {
            app.stream5.StreamManager.getInstance().stopProxyVod(deviceId);
            ProxyPrepareRegistry.getInstance().removeVod(deviceId);
        }
    }

    public void setCallback(TransportFailureListener listener) {
        this.callback = listener;
    }

}
