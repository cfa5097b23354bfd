/*
 * Playback screen contract that also handles back presses, exposes the device id it shows, and
 * takes the same media and navigation callbacks as the clip view.
 */
package app.cameramedia;

import com.jaltatia.hellotp.features.device.camera.mediaplayer.CameraMediaData;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.NavDirection;

import app.activity.BackPressHandler;

public interface CameraMediaPlaybackView extends BackPressHandler {

    String getDeviceId();

    void showPlayableMedia(CameraMediaData mediaData);

    void showUnplayableMedia(CameraMediaData mediaData);

    void onNavigated(NavDirection direction, boolean noMoreClip);
}
