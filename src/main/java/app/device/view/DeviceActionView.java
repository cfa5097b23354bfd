package app.device.view;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

/**
 * Presenter contract that shows one device in the context of a given user.
 */
public interface DeviceActionView extends MvpPresenter {
    public void showDeviceForUser(DeviceContext context, UserContext userContext);
}
