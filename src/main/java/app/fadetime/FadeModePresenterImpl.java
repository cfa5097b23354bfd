/*
 * Presenter for a single fade mode of a dimmer, reading and writing that mode's fade time through
 * the IoT library. Each call builds an IOTRequest from the host and device contexts, resolves the
 * device, and invokes the request with a response handler. Results and errors reach the view only
 * while it is attached. Loading fetches all dimmer parameters and shows only the requested mode's
 * time. When the device cannot be resolved, the call ends with no view feedback.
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

public class FadeModePresenterImpl extends WeakViewPresenter implements FadeModePresenter {

    private static final String TAG = "l";
    private AppConfig hostContext;
    private DeviceContext deviceContext;

    public FadeModePresenterImpl(AppConfig hostContext, DeviceContext deviceContext) {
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
        // The time and mode are sent as given; no range check is made here.
        IOTContext iotContext = AppIotUtils.newIotContext(hostContext, deviceContext);
        SetFadeTimeSettingsRequest request = new SetFadeTimeSettingsRequest();
        request.setFadeTime(time);
        request.setMode(mode);

        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(request)
                .build();

        // Without a device nothing is sent and the view is not told.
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
                // Success only runs the inherited handling; the view is not updated with the new
                // time.
                super.onSuccess2(response);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Errors show the exception message from the response, after the inherited
                // handling.
                super.onError(iotResponse);
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(iotResponse);
                    ((FadeModeView) getView()).showErrorMessage(message);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // Failures show the response's message and skip the inherited handling.
                if (isViewAttached()) {
                    String errorMessage = AppIotUtils.getResponseMessage(iotResponse);
                    ((FadeModeView) getView()).showErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void loadFadeTimeForMode(final SetFadeTimeSettingsRequest.Mode mode) {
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
                // Data of any other type is ignored and the view is left unchanged.
                if (isViewAttached() && AppIotUtils.isDataOfType(response, GetDimmerParameterResponse.class)) {
                    GetDimmerParameterResponse getDimmerParameterResponse = (GetDimmerParameterResponse) response.getData();
                    Integer modeTime;
                    // Only FADE_ON selects the on time; any other mode, including null, selects
                    // the off time. For example, FADE_OFF with an unset off time shows 0.
                    if (mode == SetFadeTimeSettingsRequest.Mode.FADE_ON) {
                        // Kept boxed; a fade time the device leaves unset counts as 0 (instant).
                        modeTime = getDimmerParameterResponse.getFadeOnTime();
                    } else {
                        modeTime = getDimmerParameterResponse.getFadeOffTime();
                    }
                    ((FadeModeView) getView()).showFadeTime(modeTime != null ? modeTime : 0);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(iotResponse);
                    ((FadeModeView) getView()).showErrorMessage(message);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (isViewAttached()) {
                    String errorMessage = AppIotUtils.getResponseMessage(iotResponse);
                    ((FadeModeView) getView()).showErrorMessage(errorMessage);
                }
            }
        });
    }
}
