/*
 * Switches a light between circadian and normal mode and reports the outcome. applyCircadianMode
 * copies the device context onto TCP, resolves the device class from its type and model, and sends
 * a mode-change request. On success it writes the new mode into the state held by the caller's
 * context, so later reads match without a new query. Every device callback is passed on to the
 * caller's optional handler, and errors that carry text are also shown on the attached view.
 */
package app.light.circadian;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;

public class CircadianDordeRo extends WeakViewPresenter implements CircadianLightContract
{
    private final static String TAG = "a";

    /**
     * Used with the copied context to build the IoT context for each request.
     */
    private AppConfig appConfig;

    public CircadianDordeRo(AppConfig appConfig)
    {
        this.appConfig = appConfig;
    }

    /**
     * Returns null, after logging a warning, when the factory does not know the type and model
     * pair; the caller then sends nothing.
     */
    private AbstractSmartDevice resolveDevice(DeviceContext deviceContext)
    {
        try
        {
            return (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        }
        catch (UnknownDeviceException ude)
        {
            AppLog.warn(TAG, String.format("Unknown device type %s model %s", deviceContext.getDeviceType(), deviceContext.getDeviceModel()));
            return null;
        }
    }

    @Override
    public void applyCircadianMode(DeviceContext deviceContext, boolean isCircadianMode, AndroidResponseHandler responseHandler)
    {

        // With a null context, or a device that cannot be resolved, no request is sent and
        // responseHandler is never called, not even onFinished.
        if (deviceContext != null)
        {
            // The mode change is sent over TCP on a copy of the context
            DeviceContextImpl deviceContextImpl = (DeviceContextImpl) deviceContext.clone();
            deviceContextImpl.setProtocol(Protocol.TCP);
            final IOTContext iotContext = AppIotUtils.newIotContext(appConfig, deviceContextImpl);
            AbstractSmartDevice device = resolveDevice(deviceContext);

            if (device != null)
            {

                TransitionLightStateRequest request = new TransitionLightStateRequest();

                if (isCircadianMode)
                {
                    request.setMode(LightMode.CIRCADIAN);
                }
                else
                {
                    request.setMode(LightMode.NORMAL);
                }

                request.setTransitionPeriod(0);

                IOTRequest iotRequest = IOTRequest.builder()
                        .withIotContext(iotContext)
                        .withRequest(request)
                        .build();

                // The request context wraps the caller's original context rather than the TCP
                // copy, with status checking turned on, and the base DeviceResponseHandler
                // receives it through its constructor.
                DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                        .setDeviceContext(deviceContext)
                        .setUserContext(iotContext.getUserContext())
                        .setCheckStatus(true)
                        .build();

                device.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext)
                {
                    @Override
                    public void onSuccess2(IOTResponse response)
                    {
                        super.onSuccess2(response);

                        // The cached state is updated only when the reply carries a
                        // TransitionLightStateResponse; the caller's handler is told of the
                        // success either way.
                        if (AppIotUtils.isDataOfType(response, TransitionLightStateResponse.class))
                        {
                            // This writes into the state object held by the caller's context, so
                            // the new mode shows up there at once; a missing state or light state
                            // is skipped silently.
                            LightDeviceState lightDeviceState = DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);

                            if (lightDeviceState != null && lightDeviceState.getLightState() != null)
                            {
                                lightDeviceState.getLightState().setMode(isCircadianMode ? LightMode.CIRCADIAN : LightMode.NORMAL);
                            }
                        }

                        if (responseHandler != null)
                        {
                            responseHandler.onSuccess2(response);
                        }
                    }

                    @Override
                    public void onError(IOTResponse response)
                    {
                        super.onError(response);

                        // The view gets a message only when the response holds an exception and a
                        // view is still attached; the caller's handler is called even when neither
                        // is true.
                        if (response != null && response.getException() != null)
                        {
                            if (isViewAttached())
                            {
                                ((CircadianLightView) getView()).showError(response.getException().getMessage());
                            }
                        }

                        if (responseHandler != null)
                        {
                            responseHandler.onError(response);
                        }
                    }

                    @Override
                    public void onFailure2(IOTResponse response)
                    {
                        // Here the text comes from the response message rather than an exception,
                        // and the handler is forwarded the response whatever it contains.
                        if (response != null && response.getMsg() != null)
                        {
                            if (isViewAttached())
                            {
                                ((CircadianLightView) getView()).showError(response.getMsg());
                            }

                        }

                        if (responseHandler != null)
                        {
                            responseHandler.onFailure2(response);
                        }
                    }

                    @Override
                    public void onFinished(IOTResponse response)
                    {
                        // The base class handles the end first, and then the caller's handler is
                        // told.
                        super.onFinished(response);

                        if (responseHandler != null)
                        {
                            responseHandler.onFinished(response);
                        }

                    }
                });
            }
        }
    }

}
