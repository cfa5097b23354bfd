/*
 * View callbacks the power-save presenter uses to show the fetched mode or an error message.
 */
package camera.powersave;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;

public interface PowerSaveModeView extends MvpView {

    void showPowerSaveMode(PowerSaveModeType mode);

    void showError(String msg);

}
