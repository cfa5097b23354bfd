package obrodor;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/** Camera on-screen-display settings screen; isTime picks the time-stamp row, else the logo row. */
public interface CameraOSDView extends MvpView {

    void setRowChecked(boolean isTime, boolean enabled);

    void hideLoading(boolean isTime);

    void onUpdateFailed(boolean isTime);

    void revertToggle(boolean isTime);
}
