/*
 * Callbacks the UPnP presenter uses to show the switch state and report fetch or update failures.
 */
package app.ui.devicecontrol;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface UpnpView extends MvpView {
    void setUpnpEnabled(boolean enabled);
    void showFetchError();
    void showUpdateError();
}
