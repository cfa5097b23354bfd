/*
 * Presenter contract for asking a device to apply a video resolution on a given channel.
 */
package cameraresolution;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.camera.impl.VideoResolution;

public interface ResolutionPresenter extends MvpPresenter {

    public void setResolution(VideoResolution resolution, int channel);

}
