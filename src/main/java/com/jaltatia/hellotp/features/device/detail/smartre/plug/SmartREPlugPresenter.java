package com.jaltatia.hellotp.features.device.detail.smartre.plug;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface SmartREPlugPresenter extends MvpPresenter {

    /**
     * Loads the next action from the {@code SmartPlugDeviceState} and displays to the view.
     */
    void loadNextAction();

    /**
     * Loads the device time. Continues loading next action after the time
     * response is processed.
     */
    void loadDeviceTime();

    /**
     * Sets the device context
     */
    void setDeviceContext(DeviceContext context);

    /**
     * Requests the daily runtime stats and displays today's value.
     */
    void fetchRuntimeStats();

}
