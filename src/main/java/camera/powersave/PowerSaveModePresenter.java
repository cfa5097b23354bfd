/*
 * Presenter contract for a camera's power-save mode: fetch the current mode or set a new one,
 * reporting to a PowerSaveModeView.
 */
package camera.powersave;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;

public interface PowerSaveModePresenter extends MvpPresenter<PowerSaveModeView> {
    void  setPowerSaveMode(PowerSaveModeType powerSaveModeType);

    void getPowerSaveMode();

}
