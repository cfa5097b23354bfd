/*
 * A do-nothing camera provider: each Observable method emits a single false and completes, and
 * setDeviceEnabled completes at once. Callers get a finished answer without any device work. Only
 * init and queryDeviceInfo write a log line.
 */
package app.brividex.empty;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.iprovider.tapo.camera.iTapoCameraProvider;

import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.Observable;

public class EmptyTapoCameraProvider implements iTapoCameraProvider {

    @Override
    public void init(Context context) {
        AppLog.logInfo("EmptyTapoCameraProvider init");
    }

    @Override
    public Observable syncDevice(BaseALIoTDevice baseALIoTDevice) {
        // Emits false once and then completes. No request reaches the device.
        return Observable.just(false);
    }

    @Override
    public Observable refreshDevice(BaseALIoTDevice baseALIoTDevice) {
        return Observable.just(false);
    }

    @Override
    public Observable removeDevice(BaseALIoTDevice baseALIoTDevice) {
        return Observable.just(false);
    }

    @Override
    public Observable queryDeviceInfo(BaseALIoTDevice baseALIoTDevice) {
        AppLog.logInfo("EmptyTapoCameraProvider syncComponentInfoAndDeviceInfo");
        return Observable.just(false);
    }

    @Override
    public Completable setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean b) {
        // Completes straight away, whatever the flag is.
        return Completable.complete();
    }
}
