package obrodor;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/** Loads and sets the camera's time-stamp and logo on-screen-display switches. */
public interface CameraOSDPresenter extends MvpPresenter<CameraOSDView> {

    void loadTimeOsdEnabled();

    void loadLogoOsdEnabled();

    void setTimeOsdEnabled(boolean isEnabled);

    void setLogoOsdEnabled(boolean isEnabled);
}
