/*
 * Declares reading and setting a device's CVR on/off state as suspending calls taking a
 * continuation; each yields an IoT response wrapping the get or set status result.
 */
package com.jaltatia.hellotp.domain.cvr.onoffswitch;

import com.midetec.iot.devices.camera.impl.SetCVRStatusResponse;
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse;
import com.midetec.iot.IOTResponse;
import app.coroutine.CoroutineResultListener;

import com.midetec.iot.devices.DeviceContext;

import kotlin.coroutines.Continuation;

public interface CvrOnOffSwitchInteractor extends CoroutineResultListener {

    Object fetchOnOffState(DeviceContext device, Continuation<? super IOTResponse<GetCVRStatusResponse>> continuation);

    Object setOnOffState(DeviceContext device, boolean isOn, Continuation<? super IOTResponse<SetCVRStatusResponse>> continuation);
}
