package app.bralerix;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter side of the location assistant check.
 */
public interface BraleRixView extends MvpPresenter<BraleRixResultView> {
    /**
     * Get rssi from device to check location
     */
    void startRssiCheck();
}
