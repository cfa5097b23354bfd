/*
 * Resolves the device class once, when the action is built, and returns an action that captures it
 * with both contexts. Nothing is sent until execute is called. Each execute sends a new status
 * request, and its outcome is only logged, never returned to the caller.
 */
package app.onboarding3;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.SetOnboardingStatusRequest;

/**
 * Builds the action that tells a device its onboarding is done; null when no device class handles the device.
 */
public class OnboardingActionFactory {
    private static final String TAG = OnboardingActionFactory.class.getSimpleName();

    public static OnboardingAction create(DeviceContext deviceContext, UserContext userContext) {
        final SmartDevice smartDevice;
        try {
            // An unknown device is logged as a warning and yields null, as does a resolver that
            // returns no device.
            smartDevice = DeviceFactory.resolve(deviceContext);
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            return null;
        }
        if (smartDevice == null) {
            return null;
        }
        // Every run of execute builds a fresh request and context, so calling it twice sends the
        // request twice.
        return () -> {
            SetOnboardingStatusRequest request = new SetOnboardingStatusRequest();
            request.setStatus("done");
            // The call completes through the handler callbacks; none of them retries or reports
            // back. Errors log the response's exception, and failures log its error code.
            smartDevice.invoke(new IOTRequest(new IOTContextImpl(userContext, deviceContext), request), new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    AppLog.debug(TAG, "SetOnboardingStatus done");
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "SetOnboardingStatus error " + iotResponse.getException());
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "SetOnboardingStatus failed " + iotResponse.getErrorCode());
                }
            });
        };
    }
}
