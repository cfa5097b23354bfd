/*
 * Declares the callbacks a view receives when a robot's power state changes or a refresh is
 * needed.
 */
package app.defaultbehavior;

import com.midetec.iot.devices.common.RePowerState;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface RobotPowerStateView extends MvpView {
    void onPowerStateUpdated(RePowerState rePowerState);

    void onRefresh();
}
