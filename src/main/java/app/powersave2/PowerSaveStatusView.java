/*
 * View callbacks for a mode being set, request completion, and error messages.
 */
package app.powersave2;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface PowerSaveStatusView extends MvpView {
    void onPowerSaveModeSet();

    void onPowerSaveModeComplete();

    void showError(String message);
}
