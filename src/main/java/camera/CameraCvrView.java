/*
 * Declares the screen callbacks through which the CVR presenter pushes camera results. No method
 * returns a value.
 */
package camera;

import com.jaltatia.hellotp.data.cvr.cvrstatus.CVRStatus;
import com.jaltatia.hellotp.features.device.detail.camera.cvr.CameraCVRStatus;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface CameraCvrView extends MvpView {
    void showCvrStatus(CVRStatus cvrStatus);

    void showCloudStorageStatus(boolean isEnabled);

    /**
     * Both arguments are null when the playback query fails. Otherwise the status carries the SD
     * card state, detect state and enabled flag.
     */
    void showPlaybackInfo(CVRStatus cvrStatus, CameraCVRStatus videoOnDemandStatus);

    void showAuthorizationSuccess();

    void showVideoOnDemandStatus(CameraCVRStatus videoOnDemandStatus);

    void showTimeZone(String timeZone);

    void onBackStackPopped();

    void showActivityZoneSetup(boolean show);

    void showDeviceReloaded();

    void showCvrStatusUpdate(CVRStatus cvrStatus);

    void showEnabledState(boolean enabled);

    void showMicrophoneVolume(int volume);

    void showAuthorizationError();
}
