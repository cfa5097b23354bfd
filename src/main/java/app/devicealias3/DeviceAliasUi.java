/*
 * Callbacks the alias presenter drives: loading on or off, success with the renamed device, or
 * failure with the raw response.
 */
package app.devicealias3;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

public interface DeviceAliasUi extends MvpView {
    void onSuccess(DeviceContext currentDevice);

    void setLoading(boolean isLoading);

    void onError(IOTResponse errorMessage);
}
