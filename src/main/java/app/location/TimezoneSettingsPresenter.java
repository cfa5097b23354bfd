/*
 * Presenter contract to read the stored timezone id and set a new one.
 */
package app.location;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface TimezoneSettingsPresenter extends MvpPresenter {

    void loadTimezone();
    void setTimezone(String timezone);
}
