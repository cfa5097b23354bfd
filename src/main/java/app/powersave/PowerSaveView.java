package app.powersave;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Presenter contract for power save screens; results are delivered to an attached
 * PowerSaveResultView.
 */
public interface PowerSaveView extends MvpPresenter<PowerSaveResultView> {
    /**
     * Sends a request that turns off power save mode on the device.
     *
     * @param deviceContext context of associated device
     */
    void turnOffPowerSave(DeviceContext deviceContext);
}
