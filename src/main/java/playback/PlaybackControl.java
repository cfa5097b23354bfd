package playback;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter contract of a screen that asks for fresh device state while it is shown.
 */
public interface PlaybackControl extends MvpPresenter {

    void refreshDeviceState();
}
