/*
 * Base capability that routes synchronous requests by method name to listKasaDevices, which
 * answers not-supported unless a subclass overrides it, while every asynchronous invoke is
 * answered not-supported.
 */
package com.midetec.kasadevicecapability;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractKasaDeviceCapability extends Base implements KasaDeviceCapability {

    public IOTResponse listKasaDevices(IOTRequest request) {
        return notSupported(request);
    }

    @Override
    public String getModule() {
        return "kasa-device-capability";
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler responseHandler) {
        notSupported(request, responseHandler);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String action = request.getMethod();
        // Only "listKasaDevices" is routed; any other name returns null rather than a
        // not-supported response, and a null name throws NullPointerException.
        switch (action) {
            case "listKasaDevices":
                return this.listKasaDevices(request);
            default:
                return null;
        }
    }

    protected AbstractKasaDeviceCapability() {
        super(null);
    }
}
