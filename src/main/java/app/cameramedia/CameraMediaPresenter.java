/*
 * Presenter contract for stepping through camera clips: loading the clip in a direction, checking
 * both neighbours of a clip, deleting a clip with activity options, and a share call keyed by
 * event id.
 */
package app.cameramedia;

import com.jaltatia.hellotp.features.device.camera.mediaplayer.CameraMediaData;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.NavDirection;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.activitycenter.impl.CameraActivityOptions;

public interface CameraMediaPresenter extends MvpPresenter {

    void loadClipInDirection(CameraMediaData media, NavDirection direct);

    void loadAdjacentClips(CameraMediaData media);

    void disableShare(String eventId);

    void deleteClip(CameraMediaData media, CameraActivityOptions options);
}
