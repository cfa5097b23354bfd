/*
 * Implements the camera provider contract by passing each device call to the
 * CommonCameraRepository registered for that device. Querying maps to a sync of component and
 * device info, refreshing maps to a refresh, removal maps to a repository reset, and syncing maps
 * to a device login. Each call returns the repository's stream unchanged, so work starts only when
 * the caller subscribes. Enabling or disabling does nothing here.
 */
package tapo.camera.provider;

import android.content.Context;

import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.Observable;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.iprovider.tapo.camera.iTapoCameraProvider;

public class TapoCameraProvider implements iTapoCameraProvider {
    /**
     * The repository is looked up again on every call, keyed by the device's MD5 id. The log line
     * names the sync operation whichever method triggered the lookup.
     */
    private CommonCameraRepository getCameraRepository(BaseALIoTDevice device){
        AppLog.logInfo("TapoCameraProvider syncComponentInfoAndDeviceInfo deviceId="+ device.getDeviceId());
        return  RepositoryLookup.forCameraDeviceId(device.getDeviceIdMD5(), CommonCameraRepository.class);
    }

    @Override
    public Observable queryDeviceInfo(BaseALIoTDevice device) {
        return getCameraRepository(device).syncComponentInfoAndDeviceInfo();
    }

    @Override
    public Completable setDeviceEnabled(BaseALIoTDevice device, boolean isEnabled) {
        // Completes at once without contacting the repository, so isEnabled has no effect for
        // cameras.
        return Completable.complete();
    }

    @Override
    public Observable refreshDevice(BaseALIoTDevice device) {
        return getCameraRepository(device).refreshComponentInfoAndDeviceInfo();
    }

    @Override
    public Observable removeDevice(BaseALIoTDevice device) {
        return getCameraRepository(device).reset();
    }

    @Override
    public void init(Context context) {
        AppLog.logInfo("TapoCameraProvider init");
    }

    @Override
    public Observable syncDevice(BaseALIoTDevice baseALIoTDevice) {
        return getCameraRepository(baseALIoTDevice).loginDevice();
    }
}
