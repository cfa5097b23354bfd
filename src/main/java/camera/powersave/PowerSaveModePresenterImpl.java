/*
 * Reads and writes a camera's power-save mode through the IoT device API and reports the outcome
 * to an attached view. Each call builds a new user context from the app config and wraps its
 * request with that context and the stored device context. It then resolves the device and invokes
 * it with an anonymous response handler. Handlers pass the mode or an error message to the view
 * only while a view is attached. Set requests also send a device_control analytics event when the
 * handler finishes.
 */
package camera.powersave;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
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
import com.midetec.iot.devices.camera.impl.SetPowerSaveModeRequest;

public class PowerSaveModePresenterImpl extends WeakViewPresenter<PowerSaveModeView> implements PowerSaveModePresenter {

    /**
     * Source for a new UserContext that is built on each request rather than cached.
     */
    private AppConfig userProvider;

    /**
     * Target device for every request, handler option and analytics event; it is assigned only in
     * the constructor.
     */
    private DeviceContext deviceContext;

    public PowerSaveModePresenterImpl(AppConfig userProvider,
                                      DeviceContext deviceContext) {
        this.userProvider = userProvider;
        this.deviceContext = deviceContext;
    }

    /**
     * Builds the handler options used by both the get and the set calls, with status checking
     * turned on.
     */
    private DeviceRequestContext buildRequestOptions(DeviceContext deviceContext, UserContext user) {
        return new DeviceRequestContext.Builder().setUserContext(user).setDeviceContext(deviceContext).setCheckStatus(Boolean.TRUE).build();
    }

    @Override
    public void setPowerSaveMode(final PowerSaveModeType powerSaveMode) {
        SetPowerSaveModeRequest request = new SetPowerSaveModeRequest();
        request.setPowerSaveModeType(powerSaveMode);
        // The same user context goes into both the request and the handler options.
        UserContext userContext = AppIotUtils.newUserContext(userProvider);
        final IOTRequest iotRequest = IOTRequest.builder().withRequest(request).withUserContext(userContext).withDeviceContext(deviceContext).build();
        AbstractSmartDevice abstractSmartDevice = (AbstractSmartDevice) AppIotUtils.resolveDeviceSafely(deviceContext, iotRequest);
        // If the device cannot be resolved, the method returns with no view feedback and no
        // analytics event.
        if (abstractSmartDevice == null) {
            return;
        }
        abstractSmartDevice.invoke(iotRequest, new DeviceResponseHandler(buildRequestOptions(deviceContext, userContext)) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                // Errors reported in the response use the response message, while failures below
                // use the exception message.
                String msg = AppIotUtils.getResponseMessage(iotResponse);
                // The view may have detached before this asynchronous callback runs, so it is
                // checked before use.
                if (isViewAttached()){
                    getView().showError(msg);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                String msg = AppIotUtils.getExceptionMessage(iotResponse);
                if (isViewAttached()){
                    getView().showError(msg);
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                super.onFinished(response);
                // Tracking runs in onFinished, so the event carries the requested mode's value
                // together with the error code taken from the final response.
                trackSetPowerSaveMode(deviceContext,powerSaveMode.getValue(),response);
            }
        });
    }

    private void trackSetPowerSaveMode(DeviceContext deviceContext, String value, IOTResponse response) {
        // The event has a fixed name, method and context, plus the mode string, the response's
        // error code and the device's parameters.
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "setPowerSaveMode")
                .putString("value", value)
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                .putString("context", "device_settings")
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build());
    }

    @Override
    public void getPowerSaveMode() {
        UserContext userContext = AppIotUtils.newUserContext(userProvider);
        // This uses the same request path as the setter, but with an empty GetPowerSaveModeRequest
        // and no analytics event.
        final IOTRequest iotRequest = IOTRequest.builder().withRequest(new GetPowerSaveModeRequest()).withUserContext(userContext).withDeviceContext(deviceContext).build();
        AbstractSmartDevice abstractSmartDevice = (AbstractSmartDevice) AppIotUtils.resolveDeviceSafely(deviceContext, iotRequest);
        if (abstractSmartDevice == null) {
            return;
        }
        abstractSmartDevice.invoke(iotRequest, new DeviceResponseHandler(buildRequestOptions(deviceContext, userContext)) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // The payload is cast only after its type is confirmed, so a response carrying
                // other data leaves the view unchanged.
                if (AppIotUtils.isDataOfType(iotResponse, GetPowerSaveModeResponse.class)) {
                    GetPowerSaveModeResponse response = (GetPowerSaveModeResponse) iotResponse.getData();
                    if (isViewAttached()) {
                        getView().showPowerSaveMode(response.getDevicePowerSaveModeSetting());
                    }
                }

            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                String msg = AppIotUtils.getResponseMessage(iotResponse);
                if (isViewAttached()){
                    getView().showError(msg);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                String msg = AppIotUtils.getExceptionMessage(iotResponse);
                if (isViewAttached()){
                    getView().showError(msg);
                }

            }
        });
    }
}
