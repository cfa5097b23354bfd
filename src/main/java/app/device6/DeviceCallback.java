package app.device6;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.LightState;

/**
 * Hears a light picker: each picked light state, and the device's answer to the request it sent.
 */
public interface DeviceCallback {
    void onLightState(LightState lightState, boolean isFinal);

    void onResponse(IOTResponse response);
}
