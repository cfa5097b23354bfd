package app.robot.provider;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.iprovider.tapo.robot.iTapoRobotProvider;

import app.logging2.AppLog;
import app.rx.ActionResult;
import app.rx.Observable2;

/**
 * Robot provider that does nothing and returns empty results.
 */
public class EmptyTapoRobotProvider implements iTapoRobotProvider {

    /**
     * Only logs; holds no state, so every other call behaves the same whether or not init ran.
     */
    @Override
    public void init(Context context) {
        AppLog.logInfo("EmptyTapoRobotProvider init");
    }

    @Override
    public Observable2 queryDeviceInfo(BaseALIoTDevice baseALIoTDevice) {
        return Observable2.empty();
    }

    @Override
    public ActionResult setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean b) {
        return ActionResult.empty();
    }

    @Override
    public Observable2 refreshDevice(BaseALIoTDevice baseALIoTDevice) {
        return Observable2.empty();
    }

    @Override
    public Observable2 removeDevice(BaseALIoTDevice baseALIoTDevice) {
        return Observable2.empty();
    }

    @Override
    public Observable2 syncDevice(BaseALIoTDevice baseALIoTDevice) {
        return Observable2.empty();
    }
}
