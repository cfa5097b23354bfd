/*
 * Implements iSytaNia without touching any device, so callers can subscribe to its results as
 * usual while nothing is sent. Each method ignores its arguments, the returned Completable or
 * Observable settles as soon as it is subscribed, and init only writes a log line.
 */
package app.kasa.provider;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtpnetwork.iprovider.kasa.iSytaNia;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;

import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Kasa provider that does no work: actions complete at once and queries yield false.
 */
public class EmptySytaNia implements iSytaNia
{


    @Override
    public Completable setLightingEffect(BaseALIoTDevice baseALIoTDevice, DeviceLightingEffect deviceLightingEffect) {
        // Completable.complete() signals completion at once with no error, as in the other
        // setters.
        return Completable.complete();
    }

    @Override
    public Completable setLightState(BaseALIoTDevice baseALIoTDevice, LightStateBean lightStateBean) {
        return Completable.complete();
    }

    @Override
    public Observable queryDeviceInfo(BaseALIoTDevice baseALIoTDevice) {
        // Observable.just emits the single value false and then completes, so subscribers see one
        // item and no error; refreshDevice, removeDevice and syncDevice behave the same way.
        return Observable.just(false);
    }

    @Override
    public Completable setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean b)
    {
        return Completable.complete();
    }

    @Override
    public Completable setLightBrightness(BaseALIoTDevice baseALIoTDevice, int i)
    {
        return Completable.complete();
    }

    @Override
    public Observable refreshDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable.just(false);
    }

    @Override
    public Observable removeDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable.just(false);
    }

    @Override
    public void init(Context context)
    {
        AppLog.logInfo("EmptySytaNia init");
    }

    @Override
    public Observable syncDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable.just(false);
    }

}
