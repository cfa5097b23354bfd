/*
 * Fetches a camera's power-save mode and shows it on a weakly held view. A user context is built
 * from AppConfig, combined with the given device context into a GetPowerSaveModeRequest, and sent
 * to the resolved device. The reply arrives asynchronously. A payload of the expected type is
 * pushed to the view if the view is still attached, while errors and failures are only logged.
 */
package app.powersave3;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeRequest;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeResponse;

public class PowerSaveModeItemPresenterImpl extends WeakViewPresenter<PowerSaveModeItemView>  implements PowerSaveModeItemPresenter {

    private static final String TAG = "c";
    /**
     * Source of the user context built for each fetch.
     */
    private AppConfig contextProvider;

    public PowerSaveModeItemPresenterImpl(AppConfig contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Passed to the response handler; status checking is switched on for every fetch.
     */
    private DeviceRequestContext buildRequestInfo(DeviceContext deviceContext, UserContext userContext) {
        return new DeviceRequestContext.Builder().setUserContext(userContext)
                .setDeviceContext(deviceContext)
                .setCheckStatus(true)
                .build();
    }

    @Override
    public void fetchPowerSaveMode(DeviceContext deviceContext) {
        UserContext userContext = AppIotUtils.newUserContext(contextProvider);

        final IOTRequest request = IOTRequest.builder()
                .withRequest(new GetPowerSaveModeRequest())
                .withUserContext(userContext)
                .withDeviceContext(deviceContext)
                .build();

        // If the device can't be resolved, the fetch ends silently: there is no log and no view
        // call.
        AbstractSmartDevice smartDevice = (AbstractSmartDevice) AppIotUtils.resolveDeviceSafely(deviceContext, request);
        if (smartDevice == null) {
            return;
        }

        smartDevice.invoke(request, new DeviceResponseHandler(buildRequestInfo(deviceContext, userContext)) {
            @Override
            public void onSuccess2(IOTResponse response) {
                // The base handler runs first, before the payload is inspected.
                super.onSuccess2(response);

                // Replies carrying any other data type are dropped without notice.
                if (AppIotUtils.isDataOfType(response, GetPowerSaveModeResponse.class)) {
                    GetPowerSaveModeResponse powerSaveModeResponse = (GetPowerSaveModeResponse)response.getData();
                    // The view may have been detached while the request was in flight, so it is
                    // only updated when still attached.
                    if (isViewAttached()) {
                        getView().showPowerSaveMode(powerSaveModeResponse.getDevicePowerSaveModeSetting());
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                String message = AppIotUtils.getResponseMessage(response);
                AppLog.warn(TAG, "Failed to check power save mode info " +  message);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // Failures log the exception message, while onError logs the response message.
                String message = AppIotUtils.getExceptionMessage(response);
                AppLog.warn(TAG, "Failed to check power save mode info " +  message);
            }
        });
    }
}
