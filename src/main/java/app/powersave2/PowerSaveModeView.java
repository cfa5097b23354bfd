/*
 * Extends the MVP presenter type with one operation that applies a power save mode to a device
 * context.
 */
package app.powersave2;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;

public interface PowerSaveModeView extends MvpPresenter {
    void setPowerSaveMode(PowerSaveModeType powerSaveModeType, DeviceContext deviceContext);
}
