/*
 * View contract for showing a raw device list, clearing it, showing error text and setting a
 * refresh indicator.
 */
package app.ui.device;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

public interface DeviceListView extends MvpView {

    void showDevices(List devices);

    void clearDevices();

    void showError(String error);

    void setRefreshing(boolean refreshing);
}
