/*
 * Drives a light's detail screen: it shows the cached light state at once, reloads it over TCP,
 * sends new light states over UDP and power changes over TCP, and writes each resulting state into
 * the cached DeviceContext before pushing it to the attached view. Every outgoing request works on
 * a clone of the cached context, so switching its protocol leaves the cache alone, while every
 * save targets the original cached context. Light-state sends pass through the DeviceRateLimiter
 * held in view, which is reset when a transition fails. View calls are guarded by isViewAttached
 * because results come back through callbacks.
 */
package com.jaltatia.hellotp.features.device.detail.light.common;

import android.util.Log;

import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor;
import com.jaltatia.hellotp.domain.device.light.LightCommand;
import com.jaltatia.hellotp.features.device.DeviceRateLimiter;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;
import com.midetec.iot.util.IOTUtils;

import concurrent.LightStateCallback;

import app.config.AppConfig;
import app.devicedetail.DeviceContextPresenter;
import app.lighting2.LightControlUtils;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

public class LightCommonPresenter extends DeviceContextPresenter
        implements LanveRiaPresenter {

    private static final String TAG = "i";

    private final AppConfig appContext;

    private final AppManager appManager;

    /**
     * Rate limiter consulted before each light-state send and reset after a failed transition; it
     * is not the screen view, which comes from getView().
     */
    protected DeviceRateLimiter view;

    private final GetLightStateInteractor lightRepository;

    private final LightCommand lightControlRepository;

    /**
     * Both interactors get this presenter through attachScope as soon as they are stored, before
     * any request can be issued through them.
     */
    protected LightCommonPresenter(final AppConfig appContext,
                                   AppManager appManager,
                                   DeviceRateLimiter view,
                                   GetLightStateInteractor lightRepository,
                                   LightCommand lightControlRepository,
                                   DeviceRequestInvoker invoker) {
        super(appContext, invoker);
        this.appContext = appContext;
        this.appManager = appManager;
        this.view = view;
        this.lightRepository = lightRepository;
        lightRepository.attachScope(this);
        this.lightControlRepository = lightControlRepository;
        lightControlRepository.attachScope(this);
    }

    /**
     * Turns the reply to a light-state transition into the cached and displayed state. It prefers
     * the state the device reports, falls back to merging the requested nextState into the cache,
     * saves the result, and updates the UI only when propagateToUi is set. Any exception instead
     * resets the rate limiter and, for UI-driven sends, reports the error and redraws the last
     * cached state with the flag false.
     */
    private void handleTransitionResponse(final DeviceContextImpl deviceContext,
                                          final LightState nextState,
                                          final DeviceContext cachedDeviceContext,
                                          final boolean propagateToUi,
                                          final IOTResponse response) {
        try {
            // A response that LightControlUtils classifies as a UDP resolve failure skips
            // checkError and carries on to the local merge below.
            if (!LightControlUtils.isUdpResolveFailure(deviceContext, response)) {
                IOTUtils.checkError(response);
            }
            LightState lastState = null;
            // The device's echoed state is used only on success and when nextState is not
            // brightness-only; for a brightness-only change the requested state is merged instead.
            if (IOTUtils.isSuccess(response) && !LightControlUtils.isBrightnessOnlyState(nextState)) {
                lastState = LightControlUtils.applyLightState(cachedDeviceContext
                        , ((TransitionLightStateResponse) response.getData()).getLightState());
            }

            // Reached when the response failed without throwing, the change was brightness-only,
            // or merging the reported state gave null.
            if (lastState == null) {
                lastState = LightControlUtils.applyLightState(cachedDeviceContext, nextState);
            }

            // The state is saved even when propagateToUi is false; the true flag sits where
            // refreshLightState passes reachability.
            if (lastState != null) {
                AppLog.fatal(TAG, lastState.toString());
                saveLightStateLocally(cachedDeviceContext, lastState);
                if (propagateToUi) {
                    if (isViewAttached()) {
                        ((LanveRiaView) getView()).onLightStateUpdated(lastState, true);
                    }
                }
            }

        } catch (Exception e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            // The rate limiter is reset on every failure, including sends that do not touch the
            // UI.
            view.reset();
            if (isViewAttached() && propagateToUi) {
                ((LanveRiaView) getView()).onDeviceError(response);
                // Rolls the UI back to whatever light state the cached context holds, flagged
                // false.
                final LightDeviceState cachedLightDeviceState = (LightDeviceState) DeviceUtils.getStateOfClass(cachedDeviceContext, LightDeviceState.class);
                if (cachedLightDeviceState != null && cachedLightDeviceState.getLightState() != null) {
                    final LightState localLightState = cachedLightDeviceState.getLightState();
                    ((LanveRiaView) getView()).onLightStateUpdated(localLightState, false);
                }
            }
        }
    }

    /**
     * Paints the cached state immediately, using ReachabilityChecker for the reachability flag and
     * isLightOn for power; it does nothing with a null context, a detached view or a context
     * without a LightDeviceState.
     */
    private void refreshLightState(final DeviceContext cachedDeviceContext) {
        if (cachedDeviceContext != null && isViewAttached()) {
            LightDeviceState cachedLightDeviceState = (LightDeviceState) DeviceUtils.getStateOfClass(cachedDeviceContext, LightDeviceState.class);
            if (cachedLightDeviceState != null) {
                ReachabilityChecker reachabilityChecker = new ReachabilityChecker(cachedDeviceContext);
                ((LanveRiaView) getView()).onPowerStateUpdated(isLightOn(cachedLightDeviceState.getLightState()), false,
                        reachabilityChecker.isReachable());
                ((LanveRiaView) getView()).onLightStateUpdated(cachedLightDeviceState.getLightState(),
                        reachabilityChecker.isReachable());
            }
        }
    }

    /**
     * Shows the cached state first, then asks the device for its current state over TCP. A
     * non-null answer is saved into the original cached context and drawn with power from
     * isLightOn and reachability true; a failure is only logged and the cached display stays.
     */
    @Override
    public void refreshDevice(final DeviceContext cachedDeviceContext) {
        refreshLightState(cachedDeviceContext);
        // Cloned so that forcing TCP here does not change the protocol stored in the cached
        // context.
        DeviceContextImpl context = (DeviceContextImpl) cachedDeviceContext.clone();
        context.setProtocol(Protocol.TCP);
        lightRepository.executeCompat(context, false).addCallback(new LightStateCallback() {
            public void onLightStateLoaded(LightState lightState) {
                if (lightState != null) {
                    saveLightStateLocally(cachedDeviceContext, lightState);
                    if (isViewAttached()) {
                        ((LanveRiaView) getView()).onPowerStateUpdated(isLightOn(lightState), false, true);
                        ((LanveRiaView) getView()).onLightStateUpdated(lightState, true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                AppLog.warn(TAG, "Could not load light state");
                AppLog.warn(TAG, AppLog.getStackTraceString(throwable));
            }

            @Override
            public void onSuccess(Object result) {
                // The generic success result is cast and routed to onLightStateLoaded, which
                // ignores a null state.
                onLightStateLoaded((LightState) result);
            }
        });
    }

    /**
     * On means a relay state above zero, read through Utils.get with 0 as the fallback: relay 1
     * gives true, relay 0 gives false, and a null lightState gives false.
     */
    protected boolean isLightOn(LightState lightState) {
        return lightState != null && Utils.get(lightState.getRelayState(), 0) > 0;
    }

    /**
     * Sends nextState over UDP on a clone of the cached context and hands the reply, with both
     * contexts, to handleTransitionResponse; eventTrigger goes to the control interactor
     * unchanged.
     */
    public void sendLightState(final DeviceContext cachedDeviceContext,
                               final LightState nextState,
                               final String eventTrigger,
                               final boolean propagateToUi) {

        // The limiter is fed on every call, but only sends with propagateToUi false are dropped
        // while limited; UI-driven sends always go out.
        view.applyLimit(cachedDeviceContext);
        if (!propagateToUi && view.isRateLimited()) {
            return;
        }
        final DeviceContextImpl deviceContext = (DeviceContextImpl) cachedDeviceContext.clone();
        deviceContext.setProtocol(Protocol.UDP);
        lightControlRepository.setLightState(deviceContext, nextState, eventTrigger).addSuccessListener(response ->
                handleTransitionResponse((DeviceContextImpl) deviceContext, nextState,
                        cachedDeviceContext, propagateToUi, (IOTResponse) response));
    }

    /**
     * Updates the cached state only when both the cached state and the new one are non-null, but
     * always saves the device.
     */
    protected void saveLightStateLocally(final DeviceContext deviceContext, LightState lightState) {
        LightDeviceState lightDeviceState = (LightDeviceState) DeviceUtils.getStateOfClass(deviceContext,
                LightDeviceState.class);
        if (lightDeviceState != null && lightState != null) {
            lightDeviceState.setLightState(lightState);
        }
        appManager.getDiscoveryManager().saveDevice(deviceContext);
    }

    @Override
    public void applyLightState(DeviceContext cachedDeviceContext, LightState nextState, boolean propagateToUi) {
        sendLightState(cachedDeviceContext, nextState, "", propagateToUi);
    }


    /**
     * Switches the relay on or off with an immediate transition over TCP, resolving the device
     * implementation from the context's type and model. On success the new state is cached and the
     * power and light UI updated; when the outcome is not successful, or the request cannot be
     * built or sent, the UI falls back to OFF through showPowerOff, and a successful switch on
     * triggers a full refreshDevice.
     */
    @Override
    public void applyPowerState(final DeviceContext deviceContext, final boolean on) {

        final DeviceContextImpl context = (DeviceContextImpl) deviceContext.clone();
        // Build a new TRANSITION request
        context.setProtocol(Protocol.TCP);
        TransitionLightStateRequest request = new TransitionLightStateRequest();
        // A zero transition period makes the change immediate; mode NORMAL and ignoreDefault 0 go
        // out with every power toggle.
        request.setTransitionPeriod(0);
        request.setRelayState(on ? 1 : 0);
        request.setMode(LightMode.NORMAL);
        request.setIgnoreDefault(0);

        IOTContext iotContext = AppIotUtils.newIotContext(appContext, context);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        AbstractSmartDevice device;
        try {
            // Any exception from resolving the device or invoking it goes to the catch below,
            // which shows the OFF state.
            device = (AbstractSmartDevice) DeviceFactory.resolve(
                    deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));
            DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.getUserContext())
                    .setCheckStatus(Boolean.TRUE)
                    .build();
            device.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
                @Override
                public void onSuccess2(final IOTResponse response) {
                    super.onSuccess2(response);
                    TransitionLightStateResponse lightStateResponse =
                            (TransitionLightStateResponse) response.getData();
                    LightState nextState = lightStateResponse.getLightState();
                    // For these four model strings the reported state is merged into the cached
                    // context and its relay forced to the requested value; other models save the
                    // reported state as is.
                    if ("KL430".equalsIgnoreCase(deviceContext.getModel()) ||
                            "KL400L5".equalsIgnoreCase(deviceContext.getModel()) ||
                            "KL400L10".equalsIgnoreCase(deviceContext.getModel()) ||
                            "KL420L5".equalsIgnoreCase(deviceContext.getModel())){
                        nextState = LightControlUtils.applyLightState(deviceContext
                                , nextState);
                        if (nextState != null){
                            nextState.setRelayState(on ? 1 : 0);
                        }
                    }
                    // The view still receives the raw reported state, not the merged one from the
                    // branch above.
                    saveLightStateLocally(deviceContext, nextState);
                    if (isViewAttached()) {
                        ((LanveRiaView) getView()).setPowerStateUi(on, false, true,
                                true);
                        ((LanveRiaView) getView()).onLightStateUpdated(lightStateResponse.getLightState(), true);
                    }
                }

                @Override
                public void onError(final IOTResponse response) {
                    super.onError(response);
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                    if (isViewAttached()) {
                        ((LanveRiaView) getView()).onDeviceError(response);
                    }
                }

                @Override
                public void onFailure2(final IOTResponse response) {
                    AppLog.warn(TAG, "Could not transition relay state");
                    if (isViewAttached()) {
                        ((LanveRiaView) getView()).onDeviceError(response);
                    }
                }

                @Override
                public void onFinished(final IOTResponse response) {
                    super.onFinished(response);
                    // Any unsuccessful finish shows OFF; a successful switch on reloads the full
                    // state with refreshDevice, while switching off does not.
                    if (!AppIotUtils.isSuccess(response)) {
                        showPowerOff(deviceContext);
                    } else {
                        if (on) {
                            // refresh params
                            refreshDevice(deviceContext);
                        }
                    }
                }
            });
        } catch (final Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            showPowerOff(deviceContext);
        }
    }

    /** After a failed power change the UI is set back to the OFF state with the last light state. */
    private void showPowerOff(DeviceContext deviceContext) {
        if (isViewAttached()) {
            ((LanveRiaView) getView()).onPowerStateUpdated(false, false, false);
            // Read from the context, so this is the cached state, not a value from the failed
            // response.
            LightState lastState = LightControlUtils.getCurrentLightState(deviceContext);
            if (lastState != null) {
                ((LanveRiaView) getView()).onLightStateUpdated(lastState, false);
            }
        }
    }

}
