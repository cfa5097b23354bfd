/*
 * Request factory for remote controls, built on SmartDeviceRequestFactory with the same MODULE
 * string that AbstractRemoteControl.getModule returns.
 */
package com.midetec.iot.devices.remotecontrol;

import com.midetec.iot.devices.SmartDeviceRequestFactory;

public class RemoteControlRequestFactory extends SmartDeviceRequestFactory {
    public RemoteControlRequestFactory() {
        super(AbstractRemoteControl.MODULE);
    }
}
