/*
 * Reads a camera's force-lamp time and gives it to the attached view. The device is resolved from
 * its context first; a resolve that throws is logged and, like a null context, ends the call
 * before any request is sent. Otherwise a force-lamp-time request goes out, with an IOT context
 * and a user context both built from the app config. The handler passes the value on only while a
 * view is attached.
 */
package spotlight;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.GetForceLampTimeRequest;
import com.midetec.iot.devices.camera.impl.GetForceLampTimeResponse;

/**
 * Reads the camera's force-lamp time and hands it to the view; a missing device, an error or a
 * response of another type leaves the view unchanged.
 */
public class SpotlightSettingPresenterImpl extends WeakViewPresenter<SpotlightSettingView>
        implements SpotlightSettingPresenter {
    private static final String TAG = "SpotlightSettingPresenter";

    private final AppConfig appConfig;

    public SpotlightSettingPresenterImpl(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void loadSpotlightTime(DeviceContext deviceContext) {
        AbstractSmartDevice device = null;
        // Exceptions from resolving are caught, so a device the factory cannot build only logs an
        // error.
        try {
            if (deviceContext != null) {
                device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext);
            }
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to resolve device", e);
        }
        if (device == null) {
            return;
        }

        IOTContext iotContext = AppIotUtils.newIotContext(appConfig, deviceContext);
        IOTRequest request = IOTRequest.builder().withRequest(new GetForceLampTimeRequest())
                .withIotContext(iotContext).build();
        DeviceRequestContext context = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setDeviceContext(deviceContext).build();

        device.invoke(request, new DeviceResponseHandler(context) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // The cast below runs only after isDataOfType has accepted the response for
                // GetForceLampTimeResponse.
                if (isViewAttached()
                        && AppIotUtils.isDataOfType(iotResponse, GetForceLampTimeResponse.class)) {
                    GetForceLampTimeResponse response = (GetForceLampTimeResponse) iotResponse.getData();
                    getView().onSpotlightTimeUpdated(response.getValue());
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                // Errors are only logged at debug level; the view hears nothing.
                AppLog.debug(TAG, AppIotUtils.getExceptionMessage(iotResponse));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // The base failure handler is not called here; only the message is logged.
                AppLog.debug(TAG, AppIotUtils.getResponseMessage(iotResponse));
            }
        });
    }
}
