/*
 * Reads a device's light sensor configuration and switches the sensor on or off through the
 * device's invoke call, reporting results to a weakly held LightSensorSettingsView. refreshState
 * and showLightSensorEnabled follow the same path: build an IOTContext and request from appConfig
 * and deviceContext, resolve the device, then invoke it with a DeviceResponseHandler. That
 * handler's success, error and failure callbacks touch the view only while it is attached. Turning
 * the sensor off also clears a per-device flag in SmartPlugPrefs.
 */
package app.lightsensor;

import android.content.Context;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.lightsensor.LightSensorParameters;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.json.JsonUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigRequest;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigResponse;
import com.midetec.iot.devices.smartplug.impl.SetLightSensorEnableRequest;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.prefs.SmartPlugPrefs;

public class LightSensorPresenter2 extends WeakViewPresenter<LightSensorSettingsView> implements LightSensorToggleView {

    private static final String TAG = "n";

    /**
     * The app configuration and device context feed every request's IOTContext and user context;
     * the Android context is used only to reach SmartPlugPrefs.
     */
    private AppConfig appConfig;
    private Context context;
    private DeviceContext deviceContext;

    public LightSensorPresenter2(final AppConfig appConfig, final DeviceContext deviceContext, final Context context) {
        this.appConfig = appConfig;
        this.deviceContext = deviceContext;
        this.context = context;
    }

    /**
     * Returns null instead of throwing when the context is null or resolution fails; the catch
     * also covers a ClassCastException from the cast, so an object that is not an
     * AbstractSmartDevice is logged and treated as no device.
     */
    private AbstractSmartDevice resolveDevice(final DeviceContext context) {
        if (context == null) {
            return null;
        }
        final AbstractSmartDevice device;
        try {
            device = (AbstractSmartDevice)DeviceFactory.resolve(context);
        } catch (final Exception ex) {
            AppLog.error(TAG, "Failed to resolve device", ex);
            return null;
        }
        return device;
    }

    @Override
    public void refreshState() {
        // The request objects are built before the device is resolved; if resolution fails the
        // method returns without telling the view.
        final IOTContext iotContext = AppIotUtils.newIotContext(appConfig, deviceContext);

        final GetLightSensorConfigRequest request = new GetLightSensorConfigRequest();
        final IOTRequest iotRequest = IOTRequest.builder().withRequest(request).withIotContext(iotContext).build();
        final AbstractSmartDevice device = resolveDevice(deviceContext);
        if (device == null) {
            return;
        }
        // The handler gets a request context built from the user context for appConfig and the
        // same deviceContext.
        final DeviceRequestContext context = new DeviceRequestContext.Builder().setUserContext(AppIotUtils
            .newUserContext(appConfig)).setDeviceContext(deviceContext).build();
        device.invoke(iotRequest, new DeviceResponseHandler(context) {

            @Override
            public void onSuccess2(final IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // Both conditions must hold: data that is not a GetLightSensorConfigResponse is
                // dropped silently, and nothing reaches the view once it has detached.
                if (isViewAttached() && AppIotUtils.isDataOfType(iotResponse, GetLightSensorConfigResponse.class)) {
                    final GetLightSensorConfigResponse response = (GetLightSensorConfigResponse)iotResponse.getData();
                    AppLog.debug(TAG, JsonUtils.toJSON(response));
                    getView().showSensorParameters(LightSensorParameters.createFrom(response));
                }
            }

            // Error and failure are handled alike: the exception message taken from the response
            // is logged as JSON and shown on the view as a sensor message.
            @Override
            public void onError(final IOTResponse iotResponse) {
                super.onError(iotResponse);
                if (isViewAttached()) {
                    String exceptionMessage = AppIotUtils.getExceptionMessage(iotResponse);
                    AppLog.debug(TAG, JsonUtils.toJSON(exceptionMessage));
                    getView().showSensorMessage(exceptionMessage);
                }
            }

            @Override
            public void onFailure2(final IOTResponse iotResponse) {
                super.onFailure2(iotResponse);
                if (isViewAttached()) {
                    String exceptionMessage = AppIotUtils.getExceptionMessage(iotResponse);
                    AppLog.debug(TAG, JsonUtils.toJSON(exceptionMessage));
                    getView().showSensorMessage(exceptionMessage);
                }
            }
        });
    }

    /*
        True = turn the sensor on, so enable set as 1
        False = turn the sensor off, so enable set as 0
     */
    @Override
    public void showLightSensorEnabled(final boolean enabled) {
        final IOTContext iotContext = AppIotUtils.newIotContext(appConfig, deviceContext);

        SetLightSensorEnableRequest setLightSensorEnableRequest = new SetLightSensorEnableRequest();
        setLightSensorEnableRequest.setEnable(enabled ? 1 : 0);

        IOTRequest iotRequest = IOTRequest.builder().withRequest(setLightSensorEnableRequest).withIotContext(iotContext).build();
        // As in refreshState, an unresolvable device ends the call with no view update, so no
        // revert is shown.
        final AbstractSmartDevice device = resolveDevice(deviceContext);
        if (device == null) {
            return;
        }

        final DeviceRequestContext context = new DeviceRequestContext.Builder().setUserContext(AppIotUtils
                .newUserContext(appConfig)).setDeviceContext(deviceContext).build();
        device.invoke(iotRequest, new DeviceResponseHandler(context) {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // The view gets the new state only after the device confirms it.
                if (isViewAttached()) {
                    getView().showSensorEnabled(enabled);
                }
                if (!enabled) {
                    // Only a disable clears the flag, and this runs even when the view is
                    // detached; for device id 42 the key is
                    // TAG_SMART_MODE_SENSOR_NEED_DETAIL_INDICATOR42. The qualified
                    // LightSensorPresenter2.this.context is needed because the local context above
                    // is the request context.
                    SmartPlugPrefs.getInstance(LightSensorPresenter2.this.context).putFlag("TAG_SMART_MODE_SENSOR_NEED_DETAIL_INDICATOR" + deviceContext.getDeviceId(), false);
                }
            }

            // On error or failure the view is set to the opposite of the requested state and shown
            // the response's exception message; the preference flag is left untouched.
            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                if (isViewAttached()) {
                    // revert
                    getView().showSensorEnabled(!enabled);
                    String exceptionMessage = AppIotUtils.getExceptionMessage(iotResponse);
                    getView().showSensorMessage(exceptionMessage);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                super.onFailure2(iotResponse);
                if (isViewAttached()) {
                    // revert
                    getView().showSensorEnabled(!enabled);
                    String exceptionMessage = AppIotUtils.getExceptionMessage(iotResponse);
                    getView().showSensorMessage(exceptionMessage);
                }
            }
        });
    }
}
