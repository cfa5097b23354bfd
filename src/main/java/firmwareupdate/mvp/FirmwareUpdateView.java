/*
 * View callbacks a firmware update presenter uses to show status, progress and errors.
 */
package firmwareupdate.mvp;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface FirmwareUpdateView extends MvpView {

    void onUpdating();

    void onProgress(int progress);

    void showUpdateAvailable();

    public void showError(String message);

    void onSucceed();

    void onFailed();

    void onNotStarted();
}
