/*
 * Contract for lock devices: a smart device that also accepts a request to set its lock state and
 * returns a typed response.
 */
package com.midetec.iot.devices.lock;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.lock.impl.SetLockStateRequest;
import com.midetec.iot.devices.lock.impl.SetLockStateResponse;

public interface Lock extends SmartDevice {

    IOTResponse<SetLockStateResponse> setLockState(IOTRequest<SetLockStateRequest> input);
}
