package app.iot.empty;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.iprovider.tapo.iot.iTapoSubIoTDeviceProvider;

import app.logging2.AppLog;

/**
 * No-op implementation of the Tapo sub-device provider.
 */
public class EmptySubDeviceProvider implements iTapoSubIoTDeviceProvider {


    @Override
    public void init(Context context) {
        // Only logs; no context is kept.
        AppLog.logInfo("EmptyTapoSubDeviceProvider init");
    }

    @Override
    public void unbindSubDevice(BaseALIoTDevice subDevice) {

    }
}
