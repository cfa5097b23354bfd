package app.wireless;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * One wireless band switch, told the band's state once a change has been answered.
 */
public interface WirelessBandView extends MvpView {

    void setEnableState(boolean isEnabled, boolean showUndo);
}
