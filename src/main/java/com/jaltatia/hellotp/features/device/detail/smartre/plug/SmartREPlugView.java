/*
 * Display callbacks the plug presenter uses for the next action, today's runtime and failed
 * responses.
 */
package com.jaltatia.hellotp.features.device.detail.smartre.plug;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.NextAction;

interface SmartREPlugView extends MvpView {

    /**
     * timeOffset is null until the device time has been read.
     */
    void showNextAction(NextAction schedulerDeviceAction, Long timeOffset);

    void showDailyRuntime(Double value);

    void showError(IOTResponse response);
}
