/*
 * Implements the robot provider interface with no behaviour. init only logs, each Observable
 * method returns one that completes without emitting, and setDeviceEnabled returns an already
 * completed Completable, whatever device or flag is passed.
 */
package app.robot.provider;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.iprovider.tapo.robot.iTapoRobotProvider;

import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Robot provider that does nothing and returns empty results.
 */
public class EmptyTapoRobotProvider implements iTapoRobotProvider {

    @Override
    public void init(Context context) {
        AppLog.logInfo("EmptyTapoRobotProvider init");
    }

    @Override
    public Observable queryDeviceInfo(BaseALIoTDevice baseALIoTDevice) {
        // Subscribers get onComplete at once and no items, so anyone waiting for device info
        // receives nothing.
        return Observable.empty();
    }

    @Override
    public Completable setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean b) {
        return Completable.complete();
    }

    @Override
    public Observable refreshDevice(BaseALIoTDevice baseALIoTDevice) {
        return Observable.empty();
    }

    @Override
    public Observable removeDevice(BaseALIoTDevice baseALIoTDevice) {
        return Observable.empty();
    }

    @Override
    public Observable syncDevice(BaseALIoTDevice baseALIoTDevice) {
        return Observable.empty();
    }
}
