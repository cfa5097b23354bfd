/*
 * Presenter for a dimmer's fade-on and fade-off times, talking to the device through the IoT
 * library. Each call builds an IOTRequest from the host and device contexts, resolves the device,
 * and invokes the request with a response handler. Replies reach the view only while it is
 * attached. loadFadeTimes shows both times; setFadeTime updates the view only on error or failure.
 * If the device cannot be resolved, the call ends silently and the view hears nothing.
 */
package app.fadetime;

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
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsRequest;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

public class DimmerFadeTimePresenterImpl extends WeakViewPresenter implements DimmerFadeTimePresenter {

    private static final String TAG = "i";
    private AppConfig hostContext;
    private DeviceContext deviceContext;

    public DimmerFadeTimePresenterImpl(AppConfig hostContext, DeviceContext deviceContext) {
        this.hostContext = hostContext;
        this.deviceContext = deviceContext;
    }

    /**
     * Returns null for a missing context or when the factory throws; the exception is logged and
     * not passed on.
     */
    private AbstractSmartDevice resolveDevice(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }

        AbstractSmartDevice device;
        try {
            device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext);
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to resolve device", e);
            return null;
        }
        return device;
    }

    @Override
    public void setFadeTime(int time, SetFadeTimeSettingsRequest.Mode mode) {
        // Builds a settings request carrying the time and the mode it applies to; the time is
        // passed on as given, with no range check here.
        IOTContext iotContext = AppIotUtils.newIotContext(hostContext, deviceContext);
        SetFadeTimeSettingsRequest request = new SetFadeTimeSettingsRequest();
        request.setFadeTime(time);
        request.setMode(mode);

        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(request)
                .build();

        // Without a device nothing is sent and no error reaches the view.
        AbstractSmartDevice device = resolveDevice(deviceContext);
        if (device == null) {
            return;
        }

        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.
            Builder().setUserContext(AppIotUtils.newUserContext(hostContext))
            .setDeviceContext(deviceContext).build();

        // The handler is given the user and device contexts, for its inherited success and error
        // handling.
        device.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                // Success only runs the inherited handling; the view is not told the new value.
                super.onSuccess2(response);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Errors show the exception message from the response; this path first runs the
                // inherited handling.
                super.onError(iotResponse);
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(iotResponse);
                    ((DimmerFadeTimeView) getView()).showErrorMessage(message);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // Failures show the response's message instead and skip the inherited handling.
                if (isViewAttached()) {
                    String errorMessage = AppIotUtils.getResponseMessage(iotResponse);
                    ((DimmerFadeTimeView) getView()).showErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void loadFadeTimes() {
        // Reads the dimmer parameters and shows the fade-on and fade-off times together.
        IOTContext context = AppIotUtils.newIotContext(hostContext, deviceContext);
        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(new GetDimmerParameterRequest())
                .withIotContext(context).build();

        AbstractSmartDevice device = resolveDevice(deviceContext);
        if (device == null) {
            return;
        }

        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.
            Builder().setUserContext(AppIotUtils.newUserContext(hostContext))
            .setDeviceContext(deviceContext).build();


        device.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                // Data of any other type is ignored, so the view keeps its current values.
                if (isViewAttached() && AppIotUtils.isDataOfType(response, GetDimmerParameterResponse.class)) {
                    // Both times are passed on boxed, so a time the device leaves unset reaches
                    // the view as null.
                    GetDimmerParameterResponse getDimmerParameterResponse = (GetDimmerParameterResponse) response.getData();
                    ((DimmerFadeTimeView) getView()).showFadeTimes(getDimmerParameterResponse.getFadeOnTime(),
                        getDimmerParameterResponse.getFadeOffTime());
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(iotResponse);
                    ((DimmerFadeTimeView) getView()).showErrorMessage(message);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (isViewAttached()) {
                    String errorMessage = AppIotUtils.getResponseMessage(iotResponse);
                    ((DimmerFadeTimeView) getView()).showErrorMessage(errorMessage);
                }
            }
        });
    }
}
