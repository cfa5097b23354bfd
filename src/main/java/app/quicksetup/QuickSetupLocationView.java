package app.quicksetup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter interface for interacting with location services when onboarding a device.
 */
public interface QuickSetupLocationView extends MvpPresenter {
    /**
     * Publishes the time zone that was found.
     */
    void showTimezone(String timezone);
    void onSuccess();
    void onLocationDenied();
    /**
     * Restarts the location attempt.
     */
    void retry();
}
