/*
 * Reads and writes a dimmer's gentle-on or gentle-off time through the device SDK and reports
 * results to an attached GentleTimeDisplay. Both public methods follow one path: build an IOT
 * context from the stored AppConfig and DeviceContext, wrap a request, resolve the device, create
 * a DeviceResponseHandler carrying user and device contexts, then invoke. In each method a boolean
 * picks the on or off variant. Every callback checks isViewAttached before it touches the view.
 */
package dimmer.gentleoff;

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
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetGentleOffTimeRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetGentleOnTimeRequest;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

/**
 * Presenter reading and setting the gentle on/off time of a dimmer
 *
 */
public class GentleTimePresenter extends WeakViewPresenter implements GentleTimeActions {
    private static final String TAG = "d";
    /**
     * The device whose dimmer settings are read and written; it is resolved anew on every call
     * rather than cached.
     */
    private DeviceContext deviceContext;
    /**
     * Source for both the IOT context and the user context built on each call.
     */
    private AppConfig appContext;

    public GentleTimePresenter(AppConfig appContext, DeviceContext deviceContext) {
        this.appContext = appContext;
        this.deviceContext = deviceContext;
    }

    /**
     * Returns null instead of throwing when the context is null or resolution fails for any
     * reason, and callers stop without notifying the view.
     */
    private AbstractSmartDevice resolveDevice(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }
        try {
            // The cast assumes the factory returns an AbstractSmartDevice; any other type throws
            // ClassCastException, which the catch below also absorbs.
            return (AbstractSmartDevice) DeviceFactory.resolve(deviceContext);
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to resolve device", e);
        }
        return null;
    }

    @Override
    public void setGentleTime(int secs, boolean on) {
        // A fresh IOT context is built on every call from the current config and device context.
        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
        IOTRequest iotRequest;

        // The flag chooses the request type: true sends secs as the gentle-on time and false as
        // the gentle-off time; for example, setGentleTime(5, false) sends a
        // SetGentleOffTimeRequest carrying 5.
        if (on) {
            SetGentleOnTimeRequest request = new SetGentleOnTimeRequest();
            request.setGentleOnTime(secs);
            iotRequest = IOTRequest.builder().withRequest(request)
                    .withIotContext(iotContext)
                    .build();
        } else {
            SetGentleOffTimeRequest request = new SetGentleOffTimeRequest();
            request.setGentleOffTime(secs);
            iotRequest = IOTRequest.builder().withRequest(request)
                    .withIotContext(iotContext)
                    .build();
        }

        // The request is built before this check, so an unresolvable device simply drops it and
        // the view gets no error.
        AbstractSmartDevice dimmer = resolveDevice(deviceContext);
        if (dimmer == null) {
            return;
        }

        // Both methods build this handler context the same way, from the user context derived from
        // appContext and the stored device context.
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(appContext))
                .setDeviceContext(deviceContext)
                .build();

        dimmer.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                // A successful set only runs the base handling, and the view is not told the new
                // value.
                super.onSuccess2(response);
            }

            @Override
            public void onError(IOTResponse response) {
                // Errors show the message from getExceptionMessage after the base handling has
                // run.
                super.onError(response);
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(response);
                    ((GentleTimeDisplay) getView()).showError(message);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // Failures, unlike errors, skip the base class call and show a message taken from
                // the response itself.
                if (isViewAttached()) {
                    String message = AppIotUtils.getResponseMessage(response);
                    ((GentleTimeDisplay) getView()).showError(message);
                }
            }
        });
    }

    @Override
    public void loadGentleTime(boolean isGentleTimeOn) {
        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
        // One parameter request serves both modes: its response holds both times, and the flag
        // picks which one to show.
        GetDimmerParameterRequest dimmerParameterRequest = new GetDimmerParameterRequest();

        IOTRequest iotRequest = IOTRequest.builder().withRequest(dimmerParameterRequest)
                .withIotContext(iotContext)
                .build();

        AbstractSmartDevice dimmer = resolveDevice(deviceContext);
        if (dimmer == null) {
            return;
        }
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(appContext))
                .setDeviceContext(deviceContext)
                .build();

        dimmer.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                // The type check guards the cast below, so a response whose data is not a
                // GetDimmerParameterResponse is ignored without an error.
                if (isViewAttached() && AppIotUtils.isDataOfType(response, GetDimmerParameterResponse.class)) {
                    GetDimmerParameterResponse dimmerParameterResponse = (GetDimmerParameterResponse) response.getData();
                    // For example, loadGentleTime(true) shows getGentleOnTime, while
                    // loadGentleTime(false) shows getGentleOffTime.
                    if (isGentleTimeOn) {
                        ((GentleTimeDisplay) getView()).showGentleTime(dimmerParameterResponse.getGentleOnTime());
                    } else {
                        ((GentleTimeDisplay) getView()).showGentleTime(dimmerParameterResponse.getGentleOffTime());
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(response);
                    ((GentleTimeDisplay) getView()).showError(message);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (isViewAttached()) {
                    String message = AppIotUtils.getResponseMessage(response);
                    ((GentleTimeDisplay) getView()).showError(message);
                }
            }
        });
    }
}
