/*
 * View contract for the smart-control entrance: toggle smart mode, push a new mode with
 * availability and motion flags, and refresh.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

public interface SmartControlPanel extends MvpView {
    void setSmartModeEnabled(boolean enable);
    void updateSmartMode(SmartMode smartMode, Boolean available, Boolean smartMotionMode);
    void refreshView();
}
