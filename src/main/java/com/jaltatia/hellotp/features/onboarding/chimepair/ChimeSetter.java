/*
 * Sends a chime request with a duration of 2000 to the device behind a DeviceContext. The callback
 * hears of failure only on the synchronous paths: a null context, or a device that DeviceFactory
 * cannot resolve. Once invoke is called, every response, success or not, is only logged.
 */
package com.jaltatia.hellotp.features.onboarding.chimepair;

import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.SetChimeRequest;

import app.config.AppConfig;

import app.device.util.AppIotUtils;

public class ChimeSetter {

    private static final String TAG = "a";

    /**
     * Implemented by the page that starts pairing; onPairFailed runs on the caller's thread before
     * pairChime returns.
     */
    interface ChimeCallback {
        void onPairFailed();
    }

    private final AppConfig tpContext;
    private ChimeCallback callback;

    public ChimeSetter(final AppConfig tpContext, ChimeCallback callback) {
        this.tpContext = tpContext;
        this.callback = callback;
    }

    public void pairChime(DeviceContext deviceContext) {

        if(deviceContext == null){
            callback.onPairFailed();
            return;
        }

       // The IOT context joins the app configuration with the target device, and the same request
       // is used both to resolve the device and to invoke it.
       final IOTContext iotContext = AppIotUtils.newIotContext(tpContext, deviceContext);
       final SetChimeRequest request = new SetChimeRequest();
       request.setDuration(2000L);
       IOTRequest iotRequest = IOTRequest.builder()
                    .withIotContext(iotContext)
                    .withRequest(request)
                    .build();

        SmartDevice smartDevice = null;
        try {
            // An UnknownDeviceException leaves smartDevice null, so it reaches the same failure
            // branch as a null result and the callback fires once.
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice == null) {
            AppLog.warn(TAG, "Could not resolve smart device");
            callback.onPairFailed();
        } else {
            // invoke returns without touching the callback; the handler below only writes log
            // entries.
            smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    AppLog.info(TAG, "chime pair success");
                }

                @Override
                public void onError(IOTResponse response) {
                    AppLog.warn(TAG, "onFailed: " + response.getException().getMessage());
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "onFailed: " + iotResponse.getMsg());
                }

                @Override
                public void onFinished(IOTResponse iotResponse) {
                    AppLog.info(TAG, "onFinish");
                }
            });
        }

    }
}
