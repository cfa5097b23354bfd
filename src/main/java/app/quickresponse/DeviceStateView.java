package app.quickresponse;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Presenter of a quick response message row: plays a message on the camera or turns quick response off.
 */
public interface DeviceStateView extends MvpPresenter<PlugPowerView> {

    void onDeviceLoaded(DeviceContext deviceContext);

    void onDeviceStatusChanged(DeviceContext deviceContext, int fileId);
}
