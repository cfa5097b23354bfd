/*
 * Asks the app's feature-registry cache to refresh one device, using a newly built user context,
 * and hands the cache the given listener. The caller gets neither a return value nor an error.
 */
package app.detection;

import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

import camera.snapshot.SnapshotListener;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.logging2.AppLog;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public class SnapshotUtils {
    /**
     * subscribeOn moves the single emission, and so both the user-context build and the refresh
     * call, onto an RxJava io() thread.
     */
    public static void requestSnapshot(final DeviceContext deviceContext, final SnapshotListener snapshotListener) {
        // Sends the snapshot request once, off the calling thread
        Observable.just(1).doOnNext(num -> {
            UserContext userContextNewUserContext = AppIotUtils.newUserContext(AppConfig.getInstance());
            // A throwable from this call is logged with its message by doOnError and then
            // discarded by the empty error consumer in subscribe. Without that consumer, RxJava
            // would pass the error to its global error handler.
            AppController.getInstance().getFeatureRegistry().getCache().refreshAllWithListener(Collections.singletonList(deviceContext), userContextNewUserContext, snapshotListener);
        }).doOnError(th -> AppLog.logDebugTagged("SnapshotUtils err", ((Throwable) th).getMessage()))
                .subscribeOn(Schedulers.io()).subscribe(num -> { }, th -> { });
    }
}
