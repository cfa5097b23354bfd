/*
 * Presenter contract for a power-save mode item, with a single call that fetches the mode for a
 * device.
 */
package app.powersave3;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface PowerSaveModeItemPresenter extends MvpPresenter<PowerSaveModeItemView> {
    void fetchPowerSaveMode(DeviceContext deviceContext);
}
