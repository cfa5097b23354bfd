/*
 * View contract a presenter drives to show progress, a raw settings list, a load error and a
 * switch state.
 */
package app.motiondetect;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

public interface NotificationSettingsView extends MvpView {

    void showProgress();

    void showSettings(List settings);

    void showLoadError();

    void setSwitchOn(boolean b);
}
