/*
 * Callbacks a smart-plug row implements so its presenter can show control errors, update the power
 * button, react to removal and raise the overheat dialog.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.smartplug;

import com.jaltatia.hellotp.features.device.devicelist.NextActionDisplay;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

public interface SmartPlugView extends MvpView {

    public void showControlError(IOTResponse iotResponse);

    public void setNextActionView(NextActionDisplay nextAction);

    public void setPowerButtonView(boolean isPowerOn, boolean isEnabled);

    public void onDeviceRemoved();

    public void showOverheatDialog();
}
