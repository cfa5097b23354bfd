/*
 * View contract that receives a device's power-save mode setting for display.
 */
package app.powersave3;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;

public interface PowerSaveModeItemView extends MvpView {
    void showPowerSaveMode(PowerSaveModeType powerSaveModeSetting);
}
