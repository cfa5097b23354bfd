package com.jaltatia.hellotp.features.onboarding.settingsetup;

import com.midetec.iot.devices.DeviceContext;

/**
 * A callback that will be called once device setting set up for each fragment is finished
 */
public interface SetupCompleteListener {

    /**
     * Called once setting set up for current fragment is finished
     *
     * @param deviceContext device context
     */
    void onSetupComplete(DeviceContext deviceContext);
}
