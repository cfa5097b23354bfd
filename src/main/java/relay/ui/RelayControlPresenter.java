/*
 * Presenter that sends relay on/off and device-context refresh requests to a smart device and
 * reports the outcome to a RelayControlResultView. Both methods build an IOT request from the app
 * config and device context. They then resolve the device implementation from the context's type
 * and model, and invoke it with a DeviceResponseHandler whose callbacks run when the response
 * arrives. Every callback checks that a view is still attached before touching it. A successful
 * relay change is also written to the cached device state and saved through the discovery manager,
 * and every finished relay request is sent to analytics.
 */
package relay.ui;

import android.util.Log;

import auth.AuthErrors;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.powerstats.StatsCalculator;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

public class RelayControlPresenter extends CoroutinePresenter implements RelayControlView {

    private static final String TAG = "c";

    private final AppConfig iotService;
    private final AppManager appManager;
    private final StatsCalculator relayModel;

    public RelayControlPresenter(AppConfig iotService, AppManager appManager) {
        this.iotService = iotService;
        this.appManager = appManager;
        this.relayModel = new StatsCalculator();
    }

    @Override
    public void setRelayState(final DeviceContext deviceContext, final boolean state) {
        SetRelayStateRequest setRelayStateRequest = new SetRelayStateRequest();
        // The device request encodes ON as 1 and OFF as 0.
        setRelayStateRequest.setState(state ? 1 : 0);

        IOTContext context = AppIotUtils.newIotContext(iotService, deviceContext);
        IOTRequest request = new IOTRequest(context, setRelayStateRequest);
        try {
            // The model passes through AppIotUtils.stripFromParen before lookup. A failure to
            // resolve or invoke lands in the catch below, which only logs, so the view gets no
            // callback in that case.
            AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(
                    deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));
            DeviceRequestContext requestWrapper = new DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(context.getUserContext())
                    .setCheckStatus(true)
                    .build();
            device.invoke(request,
                    new DeviceResponseHandler(requestWrapper) {
                        @Override
                        public void onError(IOTResponse iotResponse) {
                            super.onError(iotResponse);
                            AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));

                            // Errors are passed straight to the view; onFinished below also
                            // reports the state change as failed.
                            if (isViewAttached()) {
                                ((RelayControlResultView) getView()).onError(iotResponse);
                            }
                        }

                        @Override
                        public void onSuccess2(IOTResponse anIoTResponse) {
                            super.onSuccess2(anIoTResponse);
                            // The cached state is updated before the view is told, so a view that
                            // re-reads the device context sees the new relay value.
                            updateRelayState(deviceContext, state);

                            // Reported as a settled, successful change to the requested state.
                            if (isViewAttached()) {
                                ((RelayControlResultView) getView()).onRelayStateChanged(state, false, true);
                            }
                        }

                        @Override
                        public void onFailure2(IOTResponse anIoTResponse) {
                            AppLog.warn(TAG, "Could not set relay state");

                            if (isViewAttached()) {
                                // Authentication failures ask the view for a login instead of
                                // showing a generic error.
                                if (AuthErrors.isAuthError(anIoTResponse)) {
                                    ((RelayControlResultView) getView()).onAuthRequired();
                                } else {
                                    ((RelayControlResultView) getView()).onError(anIoTResponse);
                                }
                            }
                        }

                        @Override
                        public void onFinished(IOTResponse anIoTResponse) {
                            super.onFinished(anIoTResponse);
                            // Runs for every outcome, so analytics get one event per request along
                            // with its error code.
                            sendRelayAnalytics(deviceContext, state, anIoTResponse);
                            // On any non-success the view is also told the change failed, with
                            // state false, in addition to any onError or onFailure2 call.
                            if (!AppIotUtils.isSuccess(anIoTResponse)) {
                                if (isViewAttached()) {
                                    ((RelayControlResultView) getView()).onRelayStateChanged(false, false, false);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

    private void sendRelayAnalytics(DeviceContext deviceContext, boolean param, IOTResponse iotResponse) {
        // value mirrors the requested state as 1 or 0, and error_code comes from the response, so
        // successes and failures share one event name.
        AnalyticsEvent event = AnalyticsEvent.builder().setName("device_control")
                .putString("method", "setRelayState")
                .putInt("value", param ? 1 : 0)
                .putInt("error_code", AnalyticsUtil.errorCodeOf(iotResponse))
                .putString("context", "device_detail")
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build();
        AnalyticsTracker.sendEvent(event);

    }

    /**
     * Writes the new state into the SmartPlugDeviceState held by the context, then saves the
     * device. A context with no such state is left untouched.
     */
    protected void updateRelayState(DeviceContext deviceContext, boolean state) {
        SmartPlugDeviceState deviceState = (SmartPlugDeviceState) DeviceUtils.getStateOfClass(deviceContext, SmartPlugDeviceState.class);
        if (deviceState == null) {
            return;
        }
        deviceState.setRelayState(state ? 1 : 0);
        appManager.getDiscoveryManager().saveDevice(deviceContext);
    }

    @Override
    public void refreshDeviceContext(final DeviceContext currentDeviceContext) {
        final GetDeviceContextRequest deviceContextRequest = new GetDeviceContextRequest();
        final IOTContext iotContext = AppIotUtils.newIotContext(iotService, currentDeviceContext);
        final IOTRequest request = new IOTRequest(iotContext, deviceContextRequest);

        try {
            final AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(
                    currentDeviceContext.getDeviceType(),
                    AppIotUtils.stripFromParen(currentDeviceContext.getModel()));
            DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(currentDeviceContext)
                    .setUserContext(iotContext.getUserContext())
                    .setCheckStatus(true)
                    .build();
            device.invoke(request, new DeviceResponseHandler(deviceRequestContext) {

                @Override
                public void onSuccess2(IOTResponse anIoTResponse) {
                    super.onSuccess2(anIoTResponse);
                    // Responses carrying any other data type are ignored.
                    if(AppIotUtils.isDataOfType(anIoTResponse, GetDeviceContextResponse.class)) {
                        final GetDeviceContextResponse response = (GetDeviceContextResponse) anIoTResponse.getData();
                        final DeviceContext updatedDeviceContext = response.getDeviceContext();
                        // The fresh data is merged only while a view is attached.
                        if(isViewAttached()) {
                            DeviceContextImpl oldContext = (DeviceContextImpl) currentDeviceContext;
                            DeviceContextImpl newContext = (DeviceContextImpl) updatedDeviceContext;
                            // The new context is merged into the caller's object in place, so
                            // every holder of currentDeviceContext sees the update, and that same
                            // object is handed to the view.
                            oldContext.mergeFrom(newContext);
                            ((RelayControlResultView) getView()).onDeviceContextRefreshed(oldContext);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    super.onError(iotResponse);
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                }

                @Override
                public void onFailure2(IOTResponse anIoTResponse) {
                    // Failures are only logged; the view gets no callback for a failed refresh.
                    AppLog.warn(TAG, "Could not update device context");
                }
            });
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }
}
