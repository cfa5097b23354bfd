package devicedetail;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter contract shared by the device detail screens: the screen asks for fresh state while it
 * is shown.
 */
public interface PlaybackControl extends MvpPresenter {

    void refreshState();
}
