package app.kasa.provider;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtpnetwork.iprovider.kasa.iSytaNia;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;

import app.logging2.AppLog;
import app.rx.ActionResult;
import app.rx.Observable2;

/**
 * Kasa provider that does no work: actions complete at once and queries yield false.
 */
public class EmptySytaNia implements iSytaNia
{


    @Override
    public ActionResult setLightingEffect(BaseALIoTDevice baseALIoTDevice, DeviceLightingEffect deviceLightingEffect) {
        return ActionResult.complete();
    }

    @Override
    public ActionResult setLightState(BaseALIoTDevice baseALIoTDevice, LightStateBean lightStateBean) {
        return ActionResult.complete();
    }

    /**
     * False here stands in for a query that returned nothing, the same as the other queries.
     */
    @Override
    public Observable2 queryDeviceInfo(BaseALIoTDevice baseALIoTDevice) {
        return Observable2.just(false);
    }

    @Override
    public ActionResult setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean b)
    {
        return ActionResult.complete();
    }

    @Override
    public ActionResult setLightBrightness(BaseALIoTDevice baseALIoTDevice, int i)
    {
        return ActionResult.complete();
    }

    @Override
    public Observable2 refreshDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable2.just(false);
    }

    @Override
    public Observable2 removeDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable2.just(false);
    }

    /**
     * Init only logs; nothing else needs setting up.
     */
    @Override
    public void init(Context context)
    {
        AppLog.logInfo("EmptySytaNia init");
    }

    @Override
    public Observable2 syncDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable2.just(false);
    }

}
