/*
 * View contract for the timezone settings screen: loading state, errors from a response, and the
 * chosen timezone id.
 */
package app.location;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

public interface TimezoneSettingsView extends MvpView {
    void setLoading(boolean loading);
    void showError(IOTResponse iOTResponse);
    void showTimezone(String timezone);
}
