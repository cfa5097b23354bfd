/*
 * Declares the presenter contract that is told about power state changes and power state requests,
 * each tied to a specific device context.
 */
package app.defaultbehavior;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.RePowerState;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface RobotPowerView extends MvpPresenter {
    void onPowerStateChanged(DeviceContext deviceContext, RePowerState rePowerState);

    void onPowerStateRequested(DeviceContext deviceContext);
}
