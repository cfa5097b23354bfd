package app.brividex.empty;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.iprovider.tapo.camera.iTapoCameraProvider;

import app.log.LogUtils;
import app.rx.ActionResult;
import app.rx.Observable2;

/**
 * No-op camera provider: every query emits false and every action completes at once.
 */
public class EmptyTapoCameraProvider implements iTapoCameraProvider {

    @Override
    public void init(Context context) {
        LogUtils.logInfo("EmptyTapoCameraProvider init");
    }

    @Override
    public Observable2 syncDevice(BaseALIoTDevice baseALIoTDevice) {
        // false here means nothing was synced, not an error.
        return Observable2.just(false);
    }

    @Override
    public Observable2 refreshDevice(BaseALIoTDevice baseALIoTDevice) {
        return Observable2.just(false);
    }

    @Override
    public Observable2 removeDevice(BaseALIoTDevice baseALIoTDevice) {
        return Observable2.just(false);
    }

    @Override
    public Observable2 queryDeviceInfo(BaseALIoTDevice baseALIoTDevice) {
        LogUtils.logInfo("EmptyTapoCameraProvider syncComponentInfoAndDeviceInfo");
        return Observable2.just(false);
    }

    @Override
    public ActionResult setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean b) {
        // Completes at once without touching the device.
        return ActionResult.complete();
    }
}
