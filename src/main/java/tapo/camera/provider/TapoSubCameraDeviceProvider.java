/*
 * Handles unbinding of camera sub-devices by writing the device's current camera component back
 * into its CommonCameraRepository. Only ALCameraDevice instances are acted on. The repository is
 * found through the device's MD5 id. Init only logs.
 */
package tapo.camera.provider;

import android.content.Context;

import app.logging2.AppLog;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.iprovider.tapo.camera.iTapoSubCameraDeviceProvider;

public class TapoSubCameraDeviceProvider implements iTapoSubCameraDeviceProvider {
    @Override
    public void unbindSubDevice(BaseALIoTDevice device) {
        // A device of any other type is ignored silently, with no update and no error.
        if (device instanceof ALCameraDevice) {
            ALCameraDevice cameraDevice = (ALCameraDevice) device;
            CameraComponent cameraComponent = cameraDevice.getCameraComponent();
            CommonCameraRepository repository = (CommonCameraRepository) RepositoryLookup.forCameraDeviceId(device.getDeviceIdMD5(), CommonCameraRepository.class);
            // Passes the hardware version together with the component, so the repository receives
            // both as one update.
            repository.updateCameraComponent(cameraDevice.getHardwareVersion(), cameraComponent);
        }

    }

    @Override
    public void init(Context context) {
        AppLog.logInfo("TapoSubCameraDeviceProvider init");
    }
}
