/*
 * View callbacks for camera settings: a loading state, a confirm dialog with its message and the
 * enable value it confirms, and the UPnP switch state.
 */
package app.ui.settings;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface CameraSettingsView extends MvpView {
    void setLoading(boolean loading);
    void showConfirmDialog(String message, boolean isEnable);
    void setUpnpEnabled(boolean enabled);
}
