/*
 * Drives one dimmer row in the device list: each public action turns the row's device context into
 * an IOT request, resolves a driver for the device type and model, sends the request
 * asynchronously and reacts in a DeviceResponseHandler subclass. Successful power and brightness
 * changes are written back into the view model's SmartDimmerDeviceState through
 * saveLightStateToModel and pushed to the view through refreshLightViewState. Failed power changes
 * put the button back and write the opposite relay state into the cache. The view is held through
 * WeakViewPresenter, so view calls are guarded by isViewAttached because responses can arrive
 * after the row has gone. A per-device flag in SmartPlugPrefs marks that a system-info refresh is
 * running.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.dimmer;

import android.content.Context;
import android.util.Log;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.lighting2.LightControlUtils;
import app.lighting2.LightStateFactory;
import app.prefs.SmartPlugPrefs;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.SetBrightnessRequest;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;
import com.midetec.iot.factory.ContextFactory;

import java.util.List;

public class DimmerListItemPresenterImpl extends WeakViewPresenter<DimmerListItemView>
        implements DimmerListItemPresenter {

    private static final String TAG = "c";

    /**
     * Source of the user identity; each request builds a fresh UserContext from it through
     * AppIotUtils.newUserContext rather than keeping one.
     */
    private final AppConfig userContextSource;
    /**
     * Android context used only to reach SmartPlugPrefs; the local IOTContext variables named
     * context shadow it, hence the explicit this.context and
     * DimmerListItemPresenterImpl.this.context.
     */
    private final Context context;

    public DimmerListItemPresenterImpl(Context context, AppConfig userContextSource) {
        this.context = context;
        this.userContextSource = userContextSource;
    }

    /**
     * Fetches fresh system info for the device, saves the returned device context through the
     * discovery manager and then asks the view to show the wiring check. Nothing is sent and the
     * view is not told when the model has no device context or no driver resolves for its type and
     * model.
     */
    @Override
    public void checkWiringStatus(final DeviceListItemViewModel deviceModel) {
        final DeviceContext device = deviceModel.getDeviceContext();
        if (device != null) {
            UserContext userContext = AppIotUtils.newUserContext(userContextSource);
            IOTContext context = ContextFactory.newIOTContext(userContext, device);
            SmartDevice smartDevice = resolveSmartDevice(device);
            if (smartDevice != null) {
                SmartPlugPrefs prefs = SmartPlugPrefs.getInstance(this.context);
                // The updating flag is set before the request goes out; onFinished clears the flag
                // keyed by the device context's id.
                prefs.setUpdatingDeviceInfo(deviceModel.getId(), true);

                GetSystemInfoRequest systemInfoRequest = new GetSystemInfoRequest();
                IOTRequest request = IOTRequest.builder()
                        .iotContext(context)
                        .request(systemInfoRequest)
                        .build();
                DeviceRequestContext requestContext = (new DeviceRequestContext.Builder())
                        .setDeviceContext(device)
                        .setUserContext(userContext)
                        .build();
                smartDevice.invoke(request, new DeviceResponseHandler(requestContext) {
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        super.onSuccess2(response);
                        // Only a response whose data is a GetSystemInfoResponse is used; any other
                        // payload leaves the saved device unchanged.
                        if (AppIotUtils.isDataOfType(response, GetSystemInfoResponse.class)) {
                            GetSystemInfoResponse infoResponse = (GetSystemInfoResponse) response
                                    .getData();
                            // The cast requires the response to carry a DeviceContextImpl, the
                            // type updateSavedDevice is given here.
                            DeviceContextImpl modifiedDevice
                                    = (DeviceContextImpl) infoResponse.getDeviceContext();
                            AppController.getInstance().getAppManager().getDiscoveryManager().updateSavedDevice(modifiedDevice);
                        }
                    }

                    @Override
                    public void onFinished(IOTResponse response) {
                        // Clears the updating flag even if the row is gone, but the wiring check
                        // is only shown while the view is still attached.
                        super.onFinished(response);
                        SmartPlugPrefs prefs = SmartPlugPrefs.getInstance(
                                DimmerListItemPresenterImpl.this.context);
                        prefs.setUpdatingDeviceInfo(device.getDeviceId(), false);

                        if (isViewAttached()) {
                            getView().showWiringCheck();
                        }
                    }
                });
                return;
            }
        }
    }

    /**
     * Switches the relay on or off. When no request can be sent, because there is no device
     * context or no driver resolves, the button is set to the opposite of flag right away; for
     * example flag true with a null context calls setPowerButtonState(false).
     */
    @Override
    public void setPowerOn(DeviceListItemViewModel item, final boolean flag) {
        final DeviceContext deviceContext = item.getDeviceContext();
        final DeviceListItemViewModel deviceModel = item;
        if (deviceContext == null) {
            setPowerButtonState(!flag);
            return;
        } else {
            UserContext userContext = AppIotUtils.newUserContext(userContextSource);
            IOTContext context = ContextFactory
                    .newIOTContext(userContext, deviceContext);
            SmartDevice smartDevice = resolveSmartDevice(deviceContext);
            if (smartDevice == null) {
                setPowerButtonState(!flag);
                return;
            } else {
                SetRelayStateRequest relayStateRequest = new SetRelayStateRequest();
                // The relay state is sent as 1 for on and 0 for off.
                relayStateRequest.setState(flag ? 1 : 0);
                IOTRequest request = IOTRequest.builder()
                        .withIotContext(context)
                        .withRequest(relayStateRequest)
                        .build();
                DeviceRequestContext requestContext = (new DeviceRequestContext.Builder())
                        .setDeviceContext(deviceContext)
                        .setUserContext(userContext)
                        .build();
                smartDevice.invoke(request, new DeviceResponseHandler(requestContext) {
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        super.onSuccess2(response);
                        // The button shows the requested state first; the cached dimmer state and
                        // light view are only updated when the device context already holds a
                        // SmartDimmerDeviceState.
                        setPowerButtonState(flag);
                        LightState state = readLightState(deviceContext);
                        if (state == null) {
                            return;
                        }
                        state.setRelayState(flag ? 1 : 0);
                        saveLightStateToModel(deviceModel, state);
                        refreshLightViewState(deviceModel, state);
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        super.onError(response);
                        // The button goes back to the old state; while attached, the error is
                        // shown and applyRelayStateToDevice writes the inverse of flag into the
                        // cache, so flag true stores relay state 0.
                        setPowerButtonState(!flag);
                        if (isViewAttached()) {
                            getView().onControlError(response);
                            applyRelayStateToDevice(deviceContext, flag, deviceModel);
                        }
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        setPowerButtonState(!flag);
                        if (isViewAttached()) {
                            getView().onControlError(response);
                            applyRelayStateToDevice(deviceContext, flag, deviceModel);
                        }
                    }
                });
                return;
            }
        }
    }

    /**
     * Reads the current light state from the device context, or null when the model has none, and
     * passes it to the view even when it is null.
     */
    @Override
    public void onDeviceModelBound(DeviceListItemViewModel model) {
        DeviceContext deviceContext = model.getDeviceContext();
        LightState lightState = deviceContext != null ?
                LightControlUtils.getCurrentLightState(deviceContext) : null;
        if (isViewAttached()) {
            getView().setLightStatusView(model, lightState);
        }
    }

    /**
     * The preset list is only fetched while a view is attached, and the raw List goes to the view
     * as returned.
     */
    @Override
    public void loadPreferredStates(DeviceListItemViewModel model) {
        if (isViewAttached()) {
            List presetStates = LightControlUtils
                    .getPreferredStates(model.getDeviceContext());
            getView().setPreferredStateView(model, presetStates);
        }
    }

    /**
     * Sends only the preset's brightness with a transition period of 1000; the preset's relay
     * state is not sent. Nothing is sent when the model has no device context, the preset is null
     * or no driver resolves.
     */
    @Override
    public void applyPresetState(final DeviceListItemViewModel item,
            final LightState lightState) {
        DeviceContext deviceContext = item.getDeviceContext();
        if (deviceContext == null || lightState == null) {
            return;
        } else {
            UserContext userContext = AppIotUtils.newUserContext(userContextSource);
            IOTContext context = ContextFactory.newIOTContext(userContext, deviceContext);
            SmartDevice smartDevice = resolveSmartDevice(deviceContext);
            if (smartDevice == null) {
                return;
            } else {
                SetBrightnessRequest setBrightnessRequest = new SetBrightnessRequest();
                setBrightnessRequest.setBrightness(
                        Utils.get(lightState.getBrightness(), 100));
                setBrightnessRequest.setTransitionPeriod(1000);
                IOTRequest request = IOTRequest.builder()
                        .withIotContext(context)
                        .withRequest(setBrightnessRequest)
                        .build();
                DeviceRequestContext requestContext = (new DeviceRequestContext.Builder())
                        .setDeviceContext(deviceContext)
                        .setUserContext(userContext)
                        .build();
                smartDevice.invoke(request, new DeviceResponseHandler(requestContext) {
                    @Override
                    public void onSuccess2(IOTResponse switchStateResponse) {
                        super.onSuccess2(switchStateResponse);
                        // A fresh LightState is built from the preset instead of reading the
                        // cache, and its relay state is derived from brightness: a preset
                        // brightness of 40 gives relay state 1, a brightness of 0 gives relay
                        // state 0, so a zero preset shows the light as off.
                        LightState state = new LightState();
                        state.setBrightness(Utils.get(lightState.getBrightness(), 100));
                        state.setRelayState(Utils.get(lightState.getBrightness(), 0) > 0 ? 1 : 0);
                        saveLightStateToModel(item, state);
                        refreshLightViewState(item, state);
                    }

                    // Errors only reach the view; nothing was written to the cache before success,
                    // so there is no state to roll back.
                    @Override
                    public void onError(IOTResponse response) {
                        super.onError(response);
                        if (isViewAttached()) {
                            getView().onControlError(response);
                        }
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        if (isViewAttached()) {
                            getView().onControlError(response);
                        }
                    }
                });
                return;
            }
        }
    }

    /**
     * Converts the cached SmartDimmerDeviceState into a LightState, returning null when the device
     * context holds no state of that class; callers then skip their cache and view updates.
     */
    private LightState readLightState(DeviceContext deviceContext) {
        SmartDimmerDeviceState deviceState = (SmartDimmerDeviceState) DeviceUtils
                .getStateOfClass(deviceContext, SmartDimmerDeviceState.class);
        if (deviceState == null) {
            return null;
        }
        return LightStateFactory.fromDimmerState(deviceState);
    }

    /**
     * Store the changes to the device context.
     */
    private void saveLightStateToModel(DeviceListItemViewModel model, LightState state) {
        // The cast to DeviceContextImpl is needed to set a state. A missing state is replaced with
        // a new SmartDimmerDeviceState, while a state of another class is left untouched and only
        // updateDeviceContext runs.
        DeviceContextImpl deviceContext
                = (DeviceContextImpl) model.getDeviceContext();
        DeviceState deviceState = deviceContext.getDeviceState();
        if (deviceState == null) {
            deviceState = new SmartDimmerDeviceState();
            deviceContext.setDeviceState(deviceState);
        }
        if (deviceState instanceof SmartDimmerDeviceState) {
            SmartDimmerDeviceState dimmerState = (SmartDimmerDeviceState) deviceState;
            dimmerState.setBrightness(Utils.get(state.getBrightness(), 0));
            dimmerState.setRelayState(Utils.get(state.getRelayState(), 0));
        }
        // Pushes the context back into the model so the row's bound data carries the new
        // brightness and relay state.
        model.updateDeviceContext(deviceContext);
    }

    /**
     * Looks up the driver by device type and model; an unknown combination is logged and becomes
     * null, which each caller treats as a reason to send nothing.
     */
    private SmartDevice resolveSmartDevice(DeviceContext deviceContext) {
        try {
            return DeviceFactory.resolve(deviceContext.getDeviceType(),
                    deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Sets the button's on state; the other two arguments are fixed at false and true for every
     * call from this presenter.
     */
    private void setPowerButtonState(boolean flag) {
        if (isViewAttached()) {
            getView()
                    .setPowerButtonView(flag, false, true);
        }
    }

    private void refreshLightViewState(DeviceListItemViewModel model, LightState state) {
        if (isViewAttached()) {
            getView().updateLightState(model, state);
        }
    }

    /**
     * Reverts the cached relay state after a failed switch request.
     *
     * @param relayState      the relay state that was requested.
     * @param deviceListItem  the list item to update.
     */
    private void applyRelayStateToDevice(DeviceContext deviceContext,
            boolean relayState, DeviceListItemViewModel deviceListItem) {
        // The stored relay state is the inverse of relayState: after a failed request to turn on,
        // relayState is true and 0 is stored, so the cached state and the view show the light as
        // off again.
        LightState lightState = readLightState(deviceContext);
        if (lightState == null) {
            return;
        }
        lightState.setRelayState(relayState ? 0 : 1);
        saveLightStateToModel(deviceListItem, lightState);
        refreshLightViewState(deviceListItem, lightState);
    }
}
