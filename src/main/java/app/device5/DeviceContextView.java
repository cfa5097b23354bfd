package app.device5;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Delivers the device context to an implementation through showContext.
 */
public interface DeviceContextView extends MvpPresenter<DeviceSettingView> {

    /**
     * Pass the device context.
     *
     * @param deviceContext {@link DeviceContext}
     */
    void showContext(DeviceContext deviceContext);
}
