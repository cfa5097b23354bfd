package app.device5;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Settings screen contract for showing messages and refreshing one item's status.
 */
public interface DeviceSettingView extends MvpView {

    /**
     * Show error message.
     *
     * @param errMsg : message to show.
     */
    void showMessage(String errMsg);

    /**
     * Update the status for the given data type.
     *
     * @param dataType : based on this item to update.
     */
    void setStatus(int dataType);

}
