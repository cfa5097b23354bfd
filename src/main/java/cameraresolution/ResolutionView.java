/*
 * View contract for showing an applied video resolution or reporting that setting it failed.
 */
package cameraresolution;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.camera.impl.VideoResolution;

public interface ResolutionView extends MvpView {

    public void showResolution(VideoResolution resolution);

    public void showSetResolutionError();
}
