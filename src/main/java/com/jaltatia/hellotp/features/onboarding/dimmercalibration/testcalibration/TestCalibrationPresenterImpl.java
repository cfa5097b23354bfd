/*
 * Sends a test dimmer calibration request to a device. startCalibration fills the request with
 * duration and delay and wraps it with an IOTContext built from the stored user context and the
 * device. It then resolves the SmartDevice by type and model and invokes it with a response
 * handler. Results are only logged or passed to the base handler.
 */
package com.jaltatia.hellotp.features.onboarding.dimmercalibration.testcalibration;

import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.dimmablesmartswitch.impl.TestDimmerCalibrationRequest;
import com.midetec.iot.factory.ContextFactory;

public class TestCalibrationPresenterImpl extends WeakViewPresenter implements TestCalibrationPresenter {
    private static final String TAG = "b";

    public TestCalibrationPresenterImpl(UserContext userContext) {
        this.userContext = userContext;
    }

    /**
     * Set once in the constructor; combined with each device context to build the IOTContext.
     */
    private UserContext userContext;

    @Override
    public void startCalibration(DeviceContext deviceContext, int duration, int delay) {
        TestDimmerCalibrationRequest request = new TestDimmerCalibrationRequest();
        request.setDuration(duration);
        request.setDelay(delay);
        IOTContext iotContext = ContextFactory.newIOTContext(userContext, deviceContext);
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(request).build();
        SmartDevice smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        // Status checking is turned off for this request in the response handler's context.
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder().setDeviceContext(deviceContext)
                .setCheckStatus(Boolean.FALSE)
                .build();

        smartDevice.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
            }

            @Override
            public void onError(IOTResponse response) {
                // The base handling runs first, then the exception's stack trace is logged.
                super.onError(response);
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            }

            // Unlike onSuccess2 and onError, failure does not call the base handler; it only logs
            // a warning.
            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "test calibration failed");
            }
        });
    }
}
