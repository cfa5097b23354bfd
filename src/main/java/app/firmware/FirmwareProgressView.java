/*
 * View contract that receives firmware download progress values from the update presenter.
 */
package app.firmware;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface FirmwareProgressView extends MvpView {

    void showDownloadProgress(int progress);
}
