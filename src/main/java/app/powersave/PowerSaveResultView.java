/*
 * Receives the power-save-off outcome: either success or an error message.
 */
package app.powersave;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface PowerSaveResultView extends MvpView {
    void onSuccess();

    void showError(String errorMessage);
}
