/*
 * Reads and writes a dimmer's brightness thresholds, with both operations following the same path.
 * Each call builds an IOT request on a cloned device context and resolves the device
 * implementation from type and model. It then invokes the request with a DeviceResponseHandler
 * whose callbacks report back. Fetched values are pushed to the attached DimmerView, while
 * calibration results are only logged on failure. The view is held by WeakViewPresenter, so every
 * view update first checks isViewAttached().
 */
package dimmer2;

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
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.dimmablesmartswitch.impl.CalibrateBrightnessRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterResponse;
import com.midetec.iot.factory.ContextFactory;

import onboarding4.DeviceTypeChecker;

public class DimmerPresenterImpl extends WeakViewPresenter implements DimmerPresenter {
    private static final String TAG = "g";

    /**
     * Supplied once at construction and combined with each cloned device context to build the IOT
     * context for every request.
     */
    private UserContext userContext;

    public DimmerPresenterImpl(UserContext userContext) {
        super();

        this.userContext = userContext;
    }

    @Override
    public void fetchThresholds(DeviceContext deviceContext) {
        // The clone gets the adjusted local flag, so the deviceContext passed in, which the
        // handler and DeviceFactory still use, keeps its own flag.
        DeviceContextImpl clonedDeviceContext = (DeviceContextImpl)deviceContext.clone();
        if (DeviceTypeChecker.hasDefaultIpAddress(deviceContext)) {
            clonedDeviceContext.setIsLocal(false);
        }

        IOTContext smartDeviceContext = ContextFactory.newIOTContext(userContext, clonedDeviceContext);

        IOTRequest request = IOTRequest.builder()
                .withIotContext(smartDeviceContext)
                .withRequest(new GetDimmerParameterRequest())
                .build();

        // Resolved from the original context's type and model, not the clone, so the local-flag
        // change does not affect which implementation handles the request.
        SmartDevice dimmer = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        // Status checking is turned off for this request; the handler receives the original
        // context, not the cloned one.
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setCheckStatus(false)
                .build();

        dimmer.invoke(request, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                // The base handler runs first, before this method reads the response, so its
                // shared handling still happens.
                super.onSuccess2(response);

                if (response != null) {
                    // The response payload is cast directly, so it must be a
                    // GetDimmerParameterResponse for this request type.
                    GetDimmerParameterResponse getDimmerParameterResponse = (GetDimmerParameterResponse)response.getData();
                    if (getDimmerParameterResponse != null) {
                        int minThreshold = getDimmerParameterResponse.getMinimumThreshold();
                        Integer maxThreshold = getDimmerParameterResponse.getMaximumThreshold();

                        if (isViewAttached()) {
                            ((DimmerView) getView()).showMinThreshold(minThreshold, false);

                            // The null check comes first because getMaxThresholdEnable() returns a
                            // boxed value and comparing null with 1 would throw; only exactly 1
                            // shows the maximum, and 0 or null hides it.
                            if (deviceContext.getMaxThresholdEnable() != null && deviceContext.getMaxThresholdEnable() == 1) {
                                ((DimmerView) getView()).showMaxThreshold(maxThreshold, false);
                            }
                        }

                        AppLog.debug(TAG, "get min threshold: " + minThreshold);
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);

                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // Unlike onError, this override does not call the base method, so only the warning
                // is produced.
                AppLog.warn(TAG, "get dimmer parameters failed");
            }

        });
    }

    @Override
    public void calibrateThresholds(DeviceContext deviceContext, int minimumThreshold, Integer maximumThreshold) {
        final CalibrateBrightnessRequest request = new CalibrateBrightnessRequest();
        request.setMinThreshold(minimumThreshold);
        // The maximum is optional; when it is null the request's maximum setter is never called
        // and only the minimum is sent.
        if (maximumThreshold != null)
            request.setMaxThreshold(maximumThreshold);

        DeviceContextImpl clonedDeviceContext = (DeviceContextImpl)deviceContext.clone();
        if (DeviceTypeChecker.hasDefaultIpAddress(deviceContext)) {
            clonedDeviceContext.setIsLocal(false);
        }

        IOTContext smartDeviceContext = ContextFactory.newIOTContext(userContext, clonedDeviceContext);

        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(smartDeviceContext)
                .withRequest(request)
                .build();

        SmartDevice dimmer = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setCheckStatus(false)
                .build();

        dimmer.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                // A successful calibration triggers no view update, and only the base handler's
                // behaviour runs.
                super.onSuccess2(response);
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);

                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "set min threshold failed");
            }

        });
    }
}
