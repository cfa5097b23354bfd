package app.device.provider;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.iprovider.base.iDeviceProvider;

import app.logging2.AppLog;
import app.rx.ActionResult;
import app.rx.Observable2;

/**
 * No-op provider: syncing, querying, refreshing and removing all emit FALSE, and enabling
 * completes at once without doing anything.
 */
public class EmptyDeviceProvider implements iDeviceProvider
{
    @Override
    public void init(Context context)
    {
        // Only logs, so the call order can be traced; init keeps no state.
        AppLog.logInfo("EmptyDeviceProvider init");
    }

    @Override
    public Observable2 syncDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable2.just(Boolean.FALSE);
    }

    @Override
    public Observable2 queryDeviceInfo(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable2.just(Boolean.FALSE);
    }

    /**
     * Completes whether b is true or false, and the device is never touched.
     */
    @Override
    public ActionResult setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean b)
    {
        return ActionResult.complete();
    }

    @Override
    public Observable2 refreshDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable2.just(Boolean.FALSE);
    }

    @Override
    public Observable2 removeDevice(BaseALIoTDevice baseALIoTDevice)
    {
        return Observable2.just(Boolean.FALSE);
    }
}
