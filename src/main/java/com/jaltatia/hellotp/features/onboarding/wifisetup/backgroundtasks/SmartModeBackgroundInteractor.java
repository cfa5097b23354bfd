/*
 * Contract for running smart mode on a device; DeviceSetupBackgroundTasks attaches a scope through
 * attachScope before calling runSmartMode.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks;

import app.coroutine.CoroutineResultListener;
import com.midetec.iot.devices.DeviceContext;

public interface SmartModeBackgroundInteractor extends CoroutineResultListener {

    void runSmartMode(DeviceContext context);
}
