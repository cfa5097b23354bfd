/*
 * No-op iDeviceProvider: init only writes a log line, and syncDevice, queryDeviceInfo,
 * refreshDevice and removeDevice each return an Observable that emits Boolean.FALSE once and then
 * completes. No state is held, so calls may come in any order, and subscribers get false rather
 * than an error.
 */
package app.device.provider;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.iprovider.base.iDeviceProvider;

import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.Observable;

public class EmptyDeviceProvider implements iDeviceProvider
{
    @Override
    public void init(Context context)
    {
        AppLog.logInfo("EmptyDeviceProvider init");
    }

    @Override
    public Observable syncDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable.just(Boolean.FALSE);
    }

    @Override
    public Observable queryDeviceInfo(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable.just(Boolean.FALSE);
    }

    @Override
    public Completable setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean b)
    {
        // Completes at once with no error, ignoring both the device and the flag.
        return Completable.complete();
    }

    @Override
    public Observable refreshDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable.just(Boolean.FALSE);
    }

    @Override
    public Observable removeDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable.just(Boolean.FALSE);
    }
}
