/*
 * Presenter for a dimmer device screen: it reads the device's light state, sends brightness and
 * on/off commands, and loads smart mode through the injected SmartControlPresenter. Each command
 * clones the device context and sets its protocol. It then resolves the device implementation by
 * type and model and invokes a request whose callbacks save the result into the cached
 * SmartDimmerDeviceState, persist the device through the discovery manager and update the view.
 * Callbacks check isViewAttached before touching the view, and the view is cast to
 * DimmerLightView, so the attached view must implement it.
 */
package lanveria;

import android.util.Log;

import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor;
import com.jaltatia.hellotp.domain.device.light.LightCommand;
import com.jaltatia.hellotp.features.device.DeviceRateLimiter;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartControlPresenter;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartModeState;
import com.jaltatia.hellotp.features.device.detail.light.common.LightCommonPresenter;
import com.jaltatia.hellotp.model.AppManager;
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
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.common.SetBrightnessRequest;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.SetRelayStateResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.lighting2.LightControlUtils;
import app.lighting2.LightStateFactory;

import concurrent.ResultCallback;

/**
 *  MVP presenter layer
 */

public class DimmerDordeRo extends LightCommonPresenter implements SmartModeView2
{
    private final SmartControlPresenter smartModeController;
    private static final String TAG = "g";
    private final AppConfig iotContextProvider;
    private final AppManager appManager;

    public DimmerDordeRo(
            AppConfig iotContextProvider,
            AppManager appManager,
            GetLightStateInteractor getLightStateInteractor,
            LightCommand lightCommand,
            DeviceRequestInvoker deviceRequestInvoker,
            SmartControlPresenter smartControlPresenter)
    {
        super(iotContextProvider, appManager, new DeviceRateLimiter(), getLightStateInteractor, lightCommand, deviceRequestInvoker);
        this.iotContextProvider = iotContextProvider;
        this.appManager = appManager;
        this.smartModeController = smartControlPresenter;

        // Registers this presenter as the scope of the smart control presenter at construction,
        // before any smart mode load.
        smartModeController.attachScope(this);
    }

    /**
     * Shows the state already cached in the given context. It does nothing for a null context, a
     * detached view or a context that yields no light state, and it takes reachability from that
     * same context.
     */
    private void refreshLightState(DeviceContext deviceContext)
    {
        if (deviceContext == null || !isViewAttached())
        {
            return;
        }

        LightState lightState = LightControlUtils.getCurrentLightState(deviceContext);
        if (lightState != null)
        {
            ReachabilityChecker reachabilityChecker = new ReachabilityChecker(deviceContext);
            ((DimmerLightView) getView()).onPowerStateUpdated(isLightOn(lightState), false, reachabilityChecker.isReachable());
            ((DimmerLightView) getView()).onLightStateUpdated(lightState, reachabilityChecker.isReachable());
        }
    }

    @Override
    public void refreshDevice(DeviceContext deviceContext)
    {
        // The cached state is shown first, so the view updates before the device answers; the
        // request below then replaces it.
        refreshLightState(deviceContext);

        // The protocol is set to TCP on the clone, not on deviceContext itself.
        DeviceContextImpl context = (DeviceContextImpl) deviceContext.clone();
        context.setProtocol(Protocol.TCP);
        GetDeviceContextRequest r = new GetDeviceContextRequest();
        IOTContext ctx = AppIotUtils.newIotContext(iotContextProvider, context);
        IOTRequest<GetDeviceContextRequest> request = new IOTRequest.RequestBuilder<GetDeviceContextRequest>().withRequest(r).withIotContext(ctx).build();

        try
        {
            final AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));
            // Status checking is on for this read, as in applyPowerState, while sendLightState
            // turns it off.
            DeviceRequestContext drc = new DeviceRequestContext.Builder().setDeviceContext(deviceContext).setUserContext(ctx.getUserContext()).setCheckStatus(Boolean.TRUE).build();
            device.invoke(request, new DeviceResponseHandler(drc)
            {
                @Override
                public void onSuccess2(IOTResponse response)
                {
                    super.onSuccess2(response);

                    // Logs and stops when the data is of a different type.
                    if (!AppIotUtils.isDataOfType(response, GetDeviceContextResponse.class))
                    {
                        AppLog.trace(TAG, "Response incorrect");
                        return;
                    }

                    // This deviceContext is the one returned by the device and shadows the
                    // parameter. The fresh state is saved into it and shown as reachable.
                    DeviceContext deviceContext = ((GetDeviceContextResponse)response.getData()).getDeviceContext();
                    LightState lightState = LightControlUtils.getCurrentLightState(deviceContext);
                    saveLightStateLocally(deviceContext, lightState);
                    if (isViewAttached())
                    {
                        ((DimmerLightView) getView()).onPowerStateUpdated(isLightOn(lightState), false, true);
                        ((DimmerLightView) getView()).onLightStateUpdated(lightState, true);
                    }
                }

                @Override
                public void onError(IOTResponse response)
                {
                    super.onError(response);

                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                }

                @Override
                public void onFailure2(IOTResponse response)
                {
                    // A failure only logs, and the view keeps the cached state shown earlier.
                    AppLog.warn(TAG, "Could not load dimmer state");
                }
            });
        }
        catch (Exception ex)
        {
            // Any exception from resolving the device or starting the call is logged here and not
            // rethrown.
            AppLog.warn(TAG, Log.getStackTraceString(ex));
        }
    }

    @Override
    public void loadSmartMode(DeviceContext devieContext)
    {
        // The view is updated only on success; no failure listener is added, so a failed load
        // leaves the view unchanged.
        smartModeController.createPresenter(devieContext).addSuccessListener(new ResultCallback<SmartModeState>()
        {
            @Override
            public void onSuccess(SmartModeState result)
            {
                applySmartMode(result);
            }

            public void applySmartMode(SmartModeState smartModeState)
            {
                if (isViewAttached())
                {
                    ((DimmerLightView) getView()).showSmartMode(smartModeState);
                }
            }
        });
    }

    /**
     * notifyView marks a call whose result should reach the view; other calls may be dropped by
     * the rate limit. Brightness goes over UDP without status checking.
     */
    @Override
    public void sendLightState(final DeviceContext deviceContext, final LightState lightState, String method, final boolean notifyView)
    {
        // applyLimit runs on every call, but only calls with notifyView false are dropped when
        // limited, so a call that must update the view is always sent. Example: while limited, a
        // call with notifyView false returns here, while one with notifyView true goes on.
        view.applyLimit(deviceContext);
        if (!notifyView && view.isRateLimited())
        {
            return;
        }

        // UDP is used for brightness, unlike the TCP used for reads and relay changes. The
        // UDP-failure checks below are made against this clone.
        final DeviceContextImpl context = (DeviceContextImpl) deviceContext.clone();
        context.setProtocol(Protocol.UDP);
        IOTContext iotContext = AppIotUtils.newIotContext(iotContextProvider, context);

        // Only brightness is sent. The transition period is left null, and the relay state in
        // lightState is not part of the request.
        SetBrightnessRequest event = new SetBrightnessRequest();
        event.setBrightness(lightState.getBrightness());
        event.setTransitionPeriod(null);
        IOTRequest<SetBrightnessRequest> request = new IOTRequest<>(iotContext, event);

        try
        {
            final AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(context.getDeviceType(), AppIotUtils.stripFromParen(context.getModel()));
            DeviceRequestContext drc = new DeviceRequestContext.Builder().setDeviceContext(deviceContext).setUserContext(iotContext.getUserContext()).setCheckStatus(Boolean.FALSE).build();
            device.invoke(request, new DeviceResponseHandler(drc)
            {
                @Override
                public void onSuccess2(IOTResponse response)
                {
                    super.onSuccess2(response);
                    // Without notifyView, a success is written neither to the cache nor to the
                    // view.
                    if (notifyView)
                    {
                        SmartDimmerDeviceState deviceState = DeviceUtils.getStateOfClass(deviceContext, SmartDimmerDeviceState.class);
                        if (deviceState != null)
                        {
                            // The cache takes the new brightness, and the LightState rebuilt from
                            // it keeps the cached relay state; this rebuilt value shadows the
                            // parameter.
                            deviceState.setBrightness(lightState.getBrightness());
                            LightState lightState = LightStateFactory.fromDimmerState(deviceState);
                            saveLightStateLocally(deviceContext, lightState);

                            if (isViewAttached())
                            {
                                ((DimmerLightView) getView()).onLightStateUpdated(lightState, true);
                            }
                        }
                        else
                        {
                            AppLog.warn(TAG, "SmartDimmerDeviceState not found");
                        }
                    }
                }

                @Override
                public void onError(IOTResponse response)
                {
                    super.onError(response);
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                    // view.reset() is called on error whether or not notifyView is set, as it also
                    // is in onFailure2 and onFinished.
                    view.reset();
                    if (isViewAttached() && notifyView)
                    {
                        ((DimmerLightView) getView()).onDeviceError(response);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response)
                {
                    AppLog.warn(TAG, "Failed to set Smart Dimmer setBrightnes");

                    // A UDP resolve failure is handled like a success. The brightness is cached
                    // and saved even without notifyView, and the view is updated only when
                    // notifyView is set.
                    if (LightControlUtils.isUdpResolveFailure(context, response))
                    {
                        SmartDimmerDeviceState deviceState = DeviceUtils.getStateOfClass(deviceContext, SmartDimmerDeviceState.class);
                        if (deviceState != null)
                        {
                            deviceState.setBrightness(lightState.getBrightness());
                            LightState lightState = LightStateFactory.fromDimmerState(deviceState);
                            saveLightStateLocally(deviceContext, lightState);

                            if (notifyView && isViewAttached())
                            {
                                ((DimmerLightView) getView()).onLightStateUpdated(lightState, true);
                            }
                        }
                    }
                    else
                    {
                        // Any other failure resets and, with notifyView set, reports the error.
                        view.reset();
                        if (isViewAttached() && notifyView)
                        {
                            ((DimmerLightView) getView()).onDeviceError(response);
                        }
                    }
                }

                @Override
                public void onProgress(IOTResponse response)
                {
                    AppLog.debug(TAG, "Transition brightness in Progress");
                }

                @Override
                public void onFinished(IOTResponse response)
                {
                    super.onFinished(response);

                    // A failed call that was not a UDP resolve failure resets the view and, with
                    // notifyView set, shows the cached state again with its second argument false.
                    // No path above has written this call's brightness into that state, so it
                    // still holds the previous value. It is shown only when the cached brightness
                    // is non-null.
                    if (!AppIotUtils.isSuccess(response) && !LightControlUtils.isUdpResolveFailure(context, response))
                    {
                        view.reset();

                        if (isViewAttached() && notifyView)
                        {
                            SmartDimmerDeviceState smartDimmerDeviceState = DeviceUtils.getStateOfClass(deviceContext, SmartDimmerDeviceState.class);
                            if (smartDimmerDeviceState != null && smartDimmerDeviceState.getBrightness() != null)
                            {
                                LightState lightState = LightStateFactory.fromDimmerState(smartDimmerDeviceState);
                                ((DimmerLightView) getView()).onLightStateUpdated(lightState, false);
                            }
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {
            // Resolve or invoke exceptions end here with a log entry and no view update.
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    protected void saveLightStateLocally(DeviceContext deviceContext, LightState lightState)
    {
        // Without a SmartDimmerDeviceState, nothing is saved. Otherwise both relay state and
        // brightness are copied from lightState before the whole context is saved. Example: a
        // lightState with relay 1 and brightness 40 leaves the cached state at 1 and 40 and
        // persists the device.
        SmartDimmerDeviceState smartDimmerDeviceState = DeviceUtils.getStateOfClass(deviceContext, SmartDimmerDeviceState.class);
        if (smartDimmerDeviceState == null)
        {
            return;
        }

        smartDimmerDeviceState.setRelayState(lightState.getRelayState());
        smartDimmerDeviceState.setBrightness(lightState.getBrightness());
        // The device is saved with its updated cached state.
        appManager.getDiscoveryManager().saveDevice(deviceContext);
    }

    @Override
    public void applyLightState(DeviceContext deviceContext, LightState lightState, boolean showProgress)
    {
        // showProgress is passed as notifyView, so applyLightState calls with false can be rate
        // limited; the method name is left empty.
        sendLightState(deviceContext, lightState, "", showProgress);
    }

    /**
     * Switches the relay over TCP with status checking, sending 1 for on and 0 for off, then
     * caches the result.
     */
    @Override //override the way the power on.off is handled
    public void applyPowerState(final DeviceContext deviceContext, final boolean on)
    {
        DeviceContextImpl context = (DeviceContextImpl) deviceContext.clone();
        context.setProtocol(Protocol.TCP);
        SetRelayStateRequest event = new SetRelayStateRequest();
        event.setState(on ? 1 : 0);
        IOTContext ctx = AppIotUtils.newIotContext(iotContextProvider, context);
        IOTRequest<SetRelayStateRequest> request = new IOTRequest.RequestBuilder<SetRelayStateRequest>().withRequest(event).withIotContext(ctx).build();

        try
        {
            // As in the other calls, the model is stripped of its parenthesised part.
            SmartDevice device = DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));
            DeviceRequestContext drc = new DeviceRequestContext.Builder().setDeviceContext(deviceContext).setUserContext(ctx.getUserContext()).setCheckStatus(Boolean.TRUE).build();
            device.invoke(request, new DeviceResponseHandler(drc)
            {
                @Override
                public void onSuccess2(IOTResponse response)
                {
                    super.onSuccess2(response);

                    // Reports power off and stops when the data is of a different type.
                    if (!AppIotUtils.isDataOfType(response, SetRelayStateResponse.class))
                    {
                        // A response of another type is shown as power off, with no error reported
                        // and nothing cached.
                        if (isViewAttached())
                        {
                            ((DimmerLightView) getView()).onPowerStateUpdated(false, false, false);
                        }
                        return;
                    }

                    // The new relay value is laid over the cached dimmer state, so brightness
                    // stays as cached. Example: cached brightness 60 with on false gives a
                    // LightState with relay 0 and brightness 60, which is saved and shown.
                    final SmartDimmerDeviceState smartDimmerDeviceState = DeviceUtils.getStateOfClass(deviceContext, SmartDimmerDeviceState.class);
                    if (smartDimmerDeviceState != null)
                    {
                        LightState lightState = LightStateFactory.fromDimmerState(smartDimmerDeviceState);
                        lightState.setRelayState(on ? 1 : 0);
                        saveLightStateLocally(deviceContext, lightState);

                        if (isViewAttached())
                        {
                            ((DimmerLightView) getView()).setPowerStateUi(on, false, true, true);
                            ((DimmerLightView) getView()).onLightStateUpdated(lightState, true);
                        }
                    }
                    else
                    {
                        AppLog.warn(TAG, "DeviceState not found");
                    }
                }

                @Override
                public void onError(IOTResponse response)
                {
                    super.onError(response);
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                    // Errors here and in onFailure2 are reported to the view without touching the
                    // cache.
                    if (isViewAttached())
                    {
                        ((DimmerLightView) getView()).onDeviceError(response);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response)
                {
                    AppLog.warn(TAG, "Could not transition rel ay state");
                    if (isViewAttached())
                    {
                        ((DimmerLightView) getView()).onDeviceError(response);
                    }
                }

                @Override
                public void onFinished(IOTResponse response)
                {
                    super.onFinished(response);

                    // Any unsuccessful finish shows power off, then the state cached in the
                    // original deviceContext, which the success path has not changed in this case.
                    if (!AppIotUtils.isSuccess(response))
                    {
                        if (isViewAttached())
                        {
                            ((DimmerLightView) getView()).onPowerStateUpdated(false, false, false);
                            LightState lightState = LightControlUtils.getCurrentLightState(deviceContext);
                            if (lightState != null)
                            {
                                ((DimmerLightView) getView()).onLightStateUpdated(lightState, false);
                            }
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }
}
