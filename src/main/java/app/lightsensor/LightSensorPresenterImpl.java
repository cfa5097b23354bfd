/*
 * Drives a device's light sensor from a settings screen. Each public call builds a request for the
 * stored device context, resolves a device object through the factory, invokes it, and forwards
 * parsed results or error messages to the attached view. The config and device context are set
 * once in the constructor and shared by every request, and no call depends on another having run
 * first. A setting write is two requests, brightness level then dark index. Errors reach the view
 * with a code naming the failed operation: 0 config load, 1 ambiance read, 2 either write.
 */
package app.lightsensor;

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
import com.midetec.iot.devices.smartplug.impl.GetCurrentAmbianceRequest;
import com.midetec.iot.devices.smartplug.impl.GetCurrentAmbianceResponse;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigRequest;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigResponse;
import com.midetec.iot.devices.smartplug.impl.SetBrightnessLevelRequest;
import com.midetec.iot.devices.smartplug.impl.SetLightSensorDarkIndexRequest;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

/**
 * Every callback checks isViewAttached before casting getView() to LightSensorView, so a reply
 * that comes back with no view attached changes nothing here beyond the superclass call.
 */
public class LightSensorPresenterImpl extends WeakViewPresenter implements LightSensorPresenter {
    private static final String LOG_TAG = "j";
    /**
     * Passed to AppIotUtils to build both the IOT context and the user context for each request.
     */
    private AppConfig environment;
    /**
     * Identifies the target device; a null value makes resolveDevice return null, so every
     * operation then sends nothing.
     */
    private DeviceContext deviceContext;

    public LightSensorPresenterImpl(AppConfig appConfig, DeviceContext deviceContext2) {
        this.environment = appConfig;
        this.deviceContext = deviceContext2;
    }

    /**
     * Static accessor the anonymous handler classes use to log under this class's tag.
     */
    static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Returns null both for a null context and when DeviceFactory.resolve throws, a failed cast to
     * AbstractSmartDevice included, since the cast sits inside the try. The exception is only
     * logged, so callers cannot tell the two cases apart.
     */
    private AbstractSmartDevice resolveDevice(DeviceContext deviceContext2) {
        AbstractSmartDevice abstractSmartDevice = null;
        try {
            if (deviceContext2 != null) {
                return (AbstractSmartDevice) DeviceFactory.resolve(deviceContext2);
            }
            return null;
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, "Failed to resolve device", ex);
            return abstractSmartDevice;
        }
    }

    @Override
    public void loadLightSensorConfig() {
        // The request is built before the device is resolved, so it is created even when
        // resolution fails and is then discarded.
        IOTContext newIotContext = AppIotUtils.newIotContext(this.environment, this.deviceContext);
        final IOTRequest build = IOTRequest.builder().withRequest(new GetLightSensorConfigRequest()).withIotContext(newIotContext).build();
        AbstractSmartDevice resolveDevice = resolveDevice(this.deviceContext);
        // A null device means no request is sent and no callback fires, so the view receives
        // neither data nor an error.
        if (resolveDevice != null) {
            // The handler's request context pairs a user context from the config with the same
            // device context the request targets.
            resolveDevice.invoke(build, new DeviceResponseHandler(new DeviceRequestContext.Builder().setUserContext(AppIotUtils.newUserContext(this.environment)).setDeviceContext(this.deviceContext).build()) {

                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onSuccess2(IOTResponse iOTResponse) {
                    // The superclass handler runs first on every path, whatever the view state.
                    super.onSuccess2(iOTResponse);
                    // A success whose data is not a GetLightSensorConfigResponse is dropped
                    // without reaching the view.
                    if (LightSensorPresenterImpl.this.isViewAttached() && AppIotUtils.isDataOfType(iOTResponse, GetLightSensorConfigResponse.class)) {
                        GetLightSensorConfigResponse getLightSensorConfigResponse = (GetLightSensorConfigResponse) iOTResponse.getData();
                        // Logs the whole reply as JSON before LightSensorParameters.createFrom
                        // turns it into the view model.
                        AppLog.debug(LightSensorPresenterImpl.getLogTag(), JsonUtils.toJSON(getLightSensorConfigResponse));
                        ((LightSensorView) LightSensorPresenterImpl.this.getView()).showLightSensorParameters(LightSensorParameters.createFrom(getLightSensorConfigResponse));
                    }
                }

                // Error and failure are handled the same way here; both report code 0, marking the
                // config load as the failed operation.
                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onError(IOTResponse iOTResponse) {
                    super.onError(iOTResponse);
                    if (LightSensorPresenterImpl.this.isViewAttached()) {
                        String exceptionMessage = AppIotUtils.getExceptionMessage(iOTResponse);
                        AppLog.debug(LightSensorPresenterImpl.getLogTag(), JsonUtils.toJSON(exceptionMessage));
                        ((LightSensorView) LightSensorPresenterImpl.this.getView()).showLightSensorError(exceptionMessage, 0);
                    }
                }

                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onFailure2(IOTResponse iOTResponse) {
                    super.onFailure2(iOTResponse);
                    if (LightSensorPresenterImpl.this.isViewAttached()) {
                        String exceptionMessage = AppIotUtils.getExceptionMessage(iOTResponse);
                        AppLog.debug(LightSensorPresenterImpl.getLogTag(), JsonUtils.toJSON(exceptionMessage));
                        ((LightSensorView) LightSensorPresenterImpl.this.getView()).showLightSensorError(exceptionMessage, 0);
                    }
                }
            });
        }
    }

    @Override
    public void loadCurrentAmbiance() {
        // Same flow as loadLightSensorConfig, with the ambiance request and reply types in place
        // of the config ones.
        IOTContext newIotContext = AppIotUtils.newIotContext(this.environment, this.deviceContext);
        final IOTRequest build = IOTRequest.builder().withRequest(new GetCurrentAmbianceRequest()).withIotContext(newIotContext).build();
        AbstractSmartDevice resolveDevice = resolveDevice(this.deviceContext);
        if (resolveDevice != null) {
            resolveDevice.invoke(build, new DeviceResponseHandler(new DeviceRequestContext.Builder().setUserContext(AppIotUtils.newUserContext(this.environment)).setDeviceContext(this.deviceContext).build()) {

                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onSuccess2(IOTResponse iOTResponse) {
                    super.onSuccess2(iOTResponse);
                    // Only the integer from getValue reaches the view; any other field of the
                    // reply appears in the debug log alone.
                    if (LightSensorPresenterImpl.this.isViewAttached() && AppIotUtils.isDataOfType(iOTResponse, GetCurrentAmbianceResponse.class)) {
                        GetCurrentAmbianceResponse getCurrentAmbianceResponse = (GetCurrentAmbianceResponse) iOTResponse.getData();
                        AppLog.debug(LightSensorPresenterImpl.getLogTag(), JsonUtils.toJSON(getCurrentAmbianceResponse));
                        ((LightSensorView) LightSensorPresenterImpl.this.getView()).showAmbiance(getCurrentAmbianceResponse.getValue());
                    }
                }

                // Code 1 marks the ambiance read as the failed operation, on both the error and
                // failure paths.
                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onError(IOTResponse iOTResponse) {
                    super.onError(iOTResponse);
                    if (LightSensorPresenterImpl.this.isViewAttached()) {
                        String exceptionMessage = AppIotUtils.getExceptionMessage(iOTResponse);
                        AppLog.debug(LightSensorPresenterImpl.getLogTag(), JsonUtils.toJSON(exceptionMessage));
                        ((LightSensorView) LightSensorPresenterImpl.this.getView()).showLightSensorError(exceptionMessage, 1);
                    }
                }

                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onFailure2(IOTResponse iOTResponse) {
                    super.onFailure2(iOTResponse);
                    if (LightSensorPresenterImpl.this.isViewAttached()) {
                        String exceptionMessage = AppIotUtils.getExceptionMessage(iOTResponse);
                        AppLog.debug(LightSensorPresenterImpl.getLogTag(), JsonUtils.toJSON(exceptionMessage));
                        ((LightSensorView) LightSensorPresenterImpl.this.getView()).showLightSensorError(exceptionMessage, 1);
                    }
                }
            });
        }
    }

    /**
     * Sends two separate requests: the level for the given index, then the dark index set to that
     * same index. The second is invoked as soon as the first invoke call returns; nothing here
     * waits for the first reply, and a failure of one does not stop the other. Example:
     * setBrightnessLevel(2, 60) writes value 60 at index 2, then dark index 2.
     */
    @Override
    public void setBrightnessLevel(int index, int value) {
        sendBrightnessLevel(index, value);
        sendDarkIndex(index);
    }

    /**
     * The index selects which level entry receives value; neither number is range-checked here, so
     * any int goes to the device.
     */
    private void sendBrightnessLevel(int index, int value) {
        IOTContext newIotContext = AppIotUtils.newIotContext(this.environment, this.deviceContext);
        SetBrightnessLevelRequest setBrightnessLevelRequest = new SetBrightnessLevelRequest();
        setBrightnessLevelRequest.setIndex(index);
        setBrightnessLevelRequest.setValue(value);
        final IOTRequest build = IOTRequest.builder().withRequest(setBrightnessLevelRequest).withIotContext(newIotContext).build();
        AbstractSmartDevice resolveDevice = resolveDevice(this.deviceContext);
        if (resolveDevice != null) {
            resolveDevice.invoke(build, new DeviceResponseHandler(new DeviceRequestContext.Builder().setUserContext(AppIotUtils.newUserContext(this.environment)).setDeviceContext(this.deviceContext).build()) {

                // A successful write updates nothing here, so the view keeps whatever value it
                // already shows.
                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onSuccess2(IOTResponse iOTResponse) {
                    super.onSuccess2(iOTResponse);
                }

                // Code 2 is shared with sendDarkIndex, so the view cannot tell which of the two
                // writes failed.
                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onError(IOTResponse iOTResponse) {
                    super.onError(iOTResponse);
                    if (LightSensorPresenterImpl.this.isViewAttached()) {
                        String exceptionMessage = AppIotUtils.getExceptionMessage(iOTResponse);
                        AppLog.debug(LightSensorPresenterImpl.getLogTag(), JsonUtils.toJSON(exceptionMessage));
                        ((LightSensorView) LightSensorPresenterImpl.this.getView()).showLightSensorError(exceptionMessage, 2);
                    }
                }

                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onFailure2(IOTResponse iOTResponse) {
                    super.onFailure2(iOTResponse);
                    if (LightSensorPresenterImpl.this.isViewAttached()) {
                        String exceptionMessage = AppIotUtils.getExceptionMessage(iOTResponse);
                        AppLog.debug(LightSensorPresenterImpl.getLogTag(), JsonUtils.toJSON(exceptionMessage));
                        ((LightSensorView) LightSensorPresenterImpl.this.getView()).showLightSensorError(exceptionMessage, 2);
                    }
                }
            });
        }
    }

    /**
     * Receives the same index that setBrightnessLevel used for the level write and sends it as the
     * dark index.
     */
    private void sendDarkIndex(int darkIndex) {
        IOTContext newIotContext = AppIotUtils.newIotContext(this.environment, this.deviceContext);
        SetLightSensorDarkIndexRequest setLightSensorDarkIndexRequest = new SetLightSensorDarkIndexRequest();
        setLightSensorDarkIndexRequest.setDarkIndex(darkIndex);
        final IOTRequest build = IOTRequest.builder().withRequest(setLightSensorDarkIndexRequest).withIotContext(newIotContext).build();
        AbstractSmartDevice resolveDevice = resolveDevice(this.deviceContext);
        if (resolveDevice != null) {
            resolveDevice.invoke(build, new DeviceResponseHandler(new DeviceRequestContext.Builder().setUserContext(AppIotUtils.newUserContext(this.environment)).setDeviceContext(this.deviceContext).build()) {

                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onSuccess2(IOTResponse iOTResponse) {
                    super.onSuccess2(iOTResponse);
                }

                // Same error handling and code 2 as the brightness write.
                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onError(IOTResponse iOTResponse) {
                    super.onError(iOTResponse);
                    if (LightSensorPresenterImpl.this.isViewAttached()) {
                        String exceptionMessage = AppIotUtils.getExceptionMessage(iOTResponse);
                        AppLog.debug(LightSensorPresenterImpl.getLogTag(), JsonUtils.toJSON(exceptionMessage));
                        ((LightSensorView) LightSensorPresenterImpl.this.getView()).showLightSensorError(exceptionMessage, 2);
                    }
                }

                @Override // com.jaltatia.hellotp.util.DeviceResponseHandler
                public void onFailure2(IOTResponse iOTResponse) {
                    super.onFailure2(iOTResponse);
                    if (LightSensorPresenterImpl.this.isViewAttached()) {
                        String exceptionMessage = AppIotUtils.getExceptionMessage(iOTResponse);
                        AppLog.debug(LightSensorPresenterImpl.getLogTag(), JsonUtils.toJSON(exceptionMessage));
                        ((LightSensorView) LightSensorPresenterImpl.this.getView()).showLightSensorError(exceptionMessage, 2);
                    }
                }
            });
        }
    }
}
