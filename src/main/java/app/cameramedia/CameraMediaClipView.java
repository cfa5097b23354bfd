/*
 * View callbacks that a camera clip presenter drives: showing a clip as playable or unplayable,
 * reporting navigation with a flag for whether a direction has run out, and share, delete and
 * error outcomes.
 */
package app.cameramedia;

import com.jaltatia.hellotp.features.device.camera.mediaplayer.CameraMediaData;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.NavDirection;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface CameraMediaClipView extends MvpView {

    void showPlayableMedia(CameraMediaData mediaData);

    void showUnplayableMedia(CameraMediaData mediaData);

    void onNavigated(NavDirection direction, boolean noMoreClip);

    void onShareSuccess();

    void onDeleteSuccess();

    void onShareError(String errorMsg);

    void showError(String msg);

}
