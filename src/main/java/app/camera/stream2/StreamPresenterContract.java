/*
 * Declares what a stream screen's presenter offers: capability queries, muting and stopping, and
 * binding a device stream to a texture view and releasing it.
 */
package app.camera.stream2;

import android.view.TextureView;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * MVP Presenter contract for stream Screen
 *
 */

public interface StreamPresenterContract extends MvpPresenter<StreamViewContract> {
    boolean isSnapshotSupported();

    boolean isRecording();

    void muteAudio();

    void stopPlayback();

    void recreateView(DeviceContext deviceContext, TextureView liveCamera);

    void releaseView(TextureView liveCamera);
}
