/*
 * Declares what a general device settings screen must offer: page visibility, option and setting
 * lists, a switch enable flag and progress visibility.
 */
package camera.activityzone;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

/**
 * View which responsible for general device setting.
 */
public interface DeviceSettingView extends MvpView {

    void showSettingsPage();

    void hideSettingsPage();

    void showSettingList(List options);

    void showSettings(List settings);

    void setSwitchEnabled(boolean enabled);

    void setProgressVisible(boolean visible);
}
