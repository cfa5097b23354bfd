/*
 * View callbacks for showing or hiding loading and for showing an error.
 */
package app.ui.devicesettings;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface SettingsView extends MvpView {
    void hideLoading();
    void setLoading(boolean show);
    void showError();
}
