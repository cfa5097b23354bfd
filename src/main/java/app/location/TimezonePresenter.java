/*
 * Presenter contract to show the stored timezone and refresh the location's update time.
 */
package app.location;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface TimezonePresenter extends MvpPresenter {
    void loadTimezone();
    void refreshLocation();
}
