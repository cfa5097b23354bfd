/*
 * Asks one device for its power save mode over the IoT client and reports the result through a
 * PowerSaveCallback. checkPowerSaveMode builds a request from the session's user context and the
 * stored device context, resolves the device and invokes it. The response handler then chooses
 * between the callback's two methods. The callback is called only on a success whose data is a
 * GetPowerSaveModeResponse; errors and failures are logged instead.
 */
package app.devices.powersave;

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
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

/**
 * Class for checking if a device is in power save mode.
 *
 */
public class PowerSaveModeChecker {
    private DeviceContext deviceContext;
    private AppConfig userSession;

    private static final String TAG = "b";

    public PowerSaveModeChecker(final AppConfig userSession, final DeviceContext deviceContext) {
        this.userSession = userSession;
        this.deviceContext = deviceContext;
    }

    public static boolean supportsPowerSaveMode(DeviceContext deviceContext) {
        // Support is decided by the device context carrying the PowerSavingMode trait. The method
        // is static, so callers can test support without building a checker.
        return DeviceUtils.hasTrait(deviceContext, "traits.devices.PowerSavingMode");
    }

    /**
     * Fetching the current power save mode of a device
     */
    public void checkPowerSaveMode(final PowerSaveCallback powerSaveCallback) {
        fetchPowerSaveMode(powerSaveCallback);
    }

    private DeviceRequestContext buildConfig(DeviceContext deviceContext, UserContext userContext) {
        // Packs both contexts into the handler config with status checking turned on.
        DeviceRequestContext config = new DeviceRequestContext.Builder()
                .setUserContext(userContext)
                .setDeviceContext(deviceContext)
                .setCheckStatus(true)
                .build();

        return config;
    }

    private void fetchPowerSaveMode(final PowerSaveCallback powerSaveCallback) {
        final UserContext userContext = AppIotUtils.newUserContext(userSession);

        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(new GetPowerSaveModeRequest())
                .withUserContext(userContext)
                .withDeviceContext(deviceContext)
                .build();
        // When no device is resolved, the method returns without calling the callback at all.
        AbstractSmartDevice device = (AbstractSmartDevice) AppIotUtils.resolveDeviceSafely(deviceContext, iotRequest);

        if (device == null) {
            return;
        }
        device.invoke(iotRequest, new DeviceResponseHandler(buildConfig(
                deviceContext, userContext)) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // The base handler runs first, before the mode is examined.
                super.onSuccess2(iotResponse);
                if (AppIotUtils.isDataOfType(iotResponse, GetPowerSaveModeResponse.class)) {
                    GetPowerSaveModeResponse getPowerSaveModeResponse =
                            (GetPowerSaveModeResponse) iotResponse.getData();

                    // The device is in power save when the setting is ON, or when the setting is
                    // AUTO and the current status is ON. For example, AUTO with status OFF, or OFF
                    // with any status, goes to onNotInPowerSaveMode.
                    if (PowerSaveModeType.ON == getPowerSaveModeResponse.
                            getDevicePowerSaveModeSetting() ||
                            (PowerSaveModeType.AUTO == getPowerSaveModeResponse.
                                    getDevicePowerSaveModeSetting() &&
                            PowerSaveModeType.ON == getPowerSaveModeResponse.
                                    getCurrentPowerSaveModeStatus()
                            )) {
                        powerSaveCallback.onInPowerSaveMode();
                    } else {
                        powerSaveCallback.onNotInPowerSaveMode();
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Unlike onFailure2, onError passes the response to the base handler before
                // logging. Neither method calls the callback.
                super.onError(iotResponse);

                String errorDescription = AppIotUtils.getResponseMessage(iotResponse);
                AppLog.w(TAG, "Failed to check power save mode info " + errorDescription);
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                String errorDescription = AppIotUtils.getExceptionMessage(iotResponse);
                AppLog.w(TAG, "Failed to check power save mode info " + errorDescription);
            }
        });

    }
}
