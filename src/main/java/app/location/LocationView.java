/*
 * View contract the location presenter drives: save and apply results, messages, loading state and
 * a failed-device count.
 */
package app.location;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface LocationView extends MvpView {
    void onLocationApplied();
    void onLocationUpdated();
    void showMessage(String message);
    void setLoading(boolean loading);
    void showDeviceCount(int i);
}
