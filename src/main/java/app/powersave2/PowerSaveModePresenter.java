/*
 * Sends a power save mode change to a device and reports the outcome to an attached status view.
 * setPowerSaveMode checks the device context, wraps a SetPowerSaveModeRequest in an IOTRequest
 * whose IOTContext comes from the stored AppConfig, resolves the device and invokes it with an
 * anonymous DeviceResponseHandler. The handler maps success, error and failure to view calls. In
 * onFinished it records a device_control analytics event and then signals completion. Every view
 * call is guarded by isViewAttached, because the view may be gone when a response arrives.
 */
package app.powersave2;

import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;
import com.midetec.iot.devices.camera.impl.SetPowerSaveModeRequest;
import com.midetec.iot.devices.camera.impl.SetPowerSaveModeResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

public class PowerSaveModePresenter extends WeakViewPresenter implements PowerSaveModeView {
    /**
     * Used only to build the IOTContext for each request.
     */
    private AppConfig iotContextProvider;

    public PowerSaveModePresenter(AppConfig iotContextProvider) {
        this.iotContextProvider = iotContextProvider;
    }

    /**
     * Lets the anonymous response handler reach the private tracking method through an explicit
     * presenter reference.
     */
    static void reportPowerSaveModeStatic(PowerSaveModePresenter presenter, DeviceContext deviceContext, String value, IOTResponse response) {
        presenter.trackPowerSaveModeEvent(deviceContext, value, response);
    }

    /**
     * Builds a device_control event with the method name, the requested mode value, the error code
     * derived from the response, a fixed onboarding context and the device parameters, then sends
     * it.
     */
    private void trackPowerSaveModeEvent(DeviceContext deviceContext, String value, IOTResponse response) {
        AnalyticsEvent.Builder builder = AnalyticsEvent.builder().setName("device_control").putString("method", "setPowerSaveMode").putString("value", value);
        AnalyticsTracker.sendEvent(builder.putInt("error_code", AnalyticsUtil.errorCodeOf(response)).putString("context", "onboarding").putAll(AnalyticsUtil.deviceParams(deviceContext)).build());
    }

    /**
     * Either fails early with a view error (null context or unresolved device) or hands the
     * request to the device, after which only the handler callbacks report back.
     */
    @Override
    public void setPowerSaveMode(final PowerSaveModeType powerSaveModeType, final DeviceContext deviceContext) {
        // A null context shows an error and returns before any request is built.
        if (deviceContext == null) {
            if (isViewAttached()) {
                ((PowerSaveStatusView) getView()).showError("DeviceContext Null");
            }
            return;
        }
        IOTRequest iotRequest;
        SetPowerSaveModeRequest setPowerSaveModeRequest = new SetPowerSaveModeRequest();
        setPowerSaveModeRequest.setPowerSaveModeType(powerSaveModeType);
        // The context combines the app configuration with this device context and is embedded in
        // the request before the device is resolved.
        IOTContext iotContext = AppIotUtils.newIotContext(this.iotContextProvider, deviceContext);
        iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(setPowerSaveModeRequest).build();
        // A null result stops here with a view error, so no request is invoked and no analytics
        // event is sent.
        SmartDevice device = AppIotUtils.resolveDeviceSafely(deviceContext, iotRequest);
        if (device == null) {
            if (isViewAttached()) {
                ((PowerSaveStatusView) getView()).showError("Can not resolve device");
            }
            return;
        }
        // A default request context built with no options set.
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder().build();
        device.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                // A success whose data is not a SetPowerSaveModeResponse is passed to the base
                // handler but produces no view callback.
                if (AppIotUtils.isDataOfType(response, SetPowerSaveModeResponse.class) && isViewAttached()) {
                    ((PowerSaveStatusView) PowerSaveModePresenter.this.getView()).onPowerSaveModeSet();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                String errorMessage = AppIotUtils.getExceptionMessage(response);
                if (isViewAttached()) {
                    ((PowerSaveStatusView) PowerSaveModePresenter.this.getView()).showError(errorMessage);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // Failure uses the response message, while onError uses the exception message.
                String errorMessage = AppIotUtils.getResponseMessage(response);
                if (isViewAttached()) {
                    ((PowerSaveStatusView) PowerSaveModePresenter.this.getView()).showError(errorMessage);
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                super.onFinished(response);
                // The analytics event is sent even when no view is attached; only the completion
                // callback depends on the view.
                PowerSaveModePresenter.reportPowerSaveModeStatic(PowerSaveModePresenter.this, deviceContext, powerSaveModeType.getValue(), response);
                if (isViewAttached()) {
                    ((PowerSaveStatusView) PowerSaveModePresenter.this.getView()).onPowerSaveModeComplete();
                }
            }
        });
    }

}
