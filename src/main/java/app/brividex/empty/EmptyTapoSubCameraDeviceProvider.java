package app.brividex.empty;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.iprovider.tapo.camera.iTapoSubCameraDeviceProvider;

import app.log.LogUtils;

/**
 * No-op sub-camera provider; only init logs.
 */
public class EmptyTapoSubCameraDeviceProvider implements iTapoSubCameraDeviceProvider {
    @Override
    public void init(Context context) {
        LogUtils.logInfo("EmptyTapoSubCameraDeviceProvider init");
    }

    @Override
    public void unbindSubDevice(BaseALIoTDevice baseALIoTDevice) {

    }
}
