/*
 * A sub-camera provider stub whose init only logs and whose unbind leaves the given device
 * untouched.
 */
package app.brividex.empty;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.iprovider.tapo.camera.iTapoSubCameraDeviceProvider;

import app.logging2.AppLog;

public class EmptyTapoSubCameraDeviceProvider implements iTapoSubCameraDeviceProvider {
    @Override
    public void init(Context context) {
        AppLog.logInfo("EmptyTapoSubCameraDeviceProvider init");
    }

    /**
     * Returns without reading or changing the device or any state.
     */
    @Override
    public void unbindSubDevice(BaseALIoTDevice baseALIoTDevice) {

    }
}
