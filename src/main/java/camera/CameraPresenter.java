/*
 * Declares the camera screen's presenter operations. Each takes the camera's DeviceContext and
 * reports results through the attached view rather than by return value.
 */
package camera;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface CameraPresenter extends MvpPresenter {
    void loadVideoOnDemandStatus(DeviceContext deviceContext);

    void refreshCvrStatus(DeviceContext deviceContext);

    void loadPlaybackInfo(DeviceContext deviceContext);

    void loadCachedCvrStatus(DeviceContext deviceContext);

    void onDeviceReady(DeviceContext deviceContext);

    void handleAuthorizationError(DeviceContext deviceContext, Integer errorCode);

    void checkActivityZoneSetup(DeviceContext deviceContext);

    void scheduleCvrRefresh(DeviceContext context);

    void checkManualRecordingFeature(DeviceContext context);

    void refreshDeviceContext(DeviceContext context);
}
