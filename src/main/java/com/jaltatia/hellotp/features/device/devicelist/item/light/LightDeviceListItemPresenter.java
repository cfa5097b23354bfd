/*
 * Drives one smart-light row in a device list: it reads the light's state and preferred presets,
 * sends power, mode and preset changes to the device, and pushes the results to the attached
 * SmartBulbItemView. Requests go through a SmartDevice resolved from the row's DeviceContext, and
 * a TransitionCallback or one of its subclasses handles progress, success, error and completion.
 * The row's DeviceContext must be a DeviceContextImpl and is the shared state: updates write a
 * LightDeviceState into it and then call updateDeviceContext on the model. Every view call is
 * guarded by isViewAttached, so results that arrive after the view detaches do not reach the UI.
 * When a transition ends unsuccessfully, the power button is reset and a discovery pass runs on a
 * new thread.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.light;

import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.discovery.DiscoveryManager;
import app.lighting2.LightControlUtils;
import app.lighting2.LorleTecKt;

import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor;
import com.jaltatia.hellotp.domain.device.light.preset.SysaRiaCommand;
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iot.util.IOTUtils;

import concurrent.AppSettingStream;
import concurrent.LightStateCallback;
import location.CloudStore;
import location.LocationUtils;

import java.util.List;

class LightDeviceListItemPresenter extends CoroutinePresenter implements SmartBulbPresenter {
    private static final String TAG = "e";

    private final DiscoveryManager taskRunner;
    private final CloudStore lightFeatures;
    private final LightStateProvider presetRepository;
    private final GetLightStateInteractor lightRepository;
    private final SysaRiaCommand presetController;
    /**
     * Supplies the user context for every request built here, and the terminal id that
     * isSupportedTerminal compares against.
     */
    private final AppConfig tplinkSession;

    LightDeviceListItemPresenter(AppConfig appConfig, DiscoveryManager discoveryManager, CloudStore tplAccountInfo,
                                 LightStateProvider presetRepository, GetLightStateInteractor lightRepository,
                                 SysaRiaCommand presetController) {
        this.tplinkSession = appConfig;
        this.taskRunner = discoveryManager;
        this.lightFeatures = tplAccountInfo;
        this.presetRepository = presetRepository;
        // Each of the three collaborators is attached to this presenter with attachScope here in
        // the constructor, so all three are attached before any method uses them.
        this.presetRepository.attachScope(this);
        this.lightRepository = lightRepository;
        this.lightRepository.attachScope(this);
        this.presetController = presetController;
        this.presetController.attachScope(this);
    }

    /**
     * Reads the light state asynchronously through the interactor, from the cloud when
     * isCloudRequest is true. The result is cast to AppSettingStream so that a callback can be
     * added. Failures are only logged, so the view keeps whatever it showed before.
     */
    void fetchLightState(final DeviceListItemViewModel model, boolean isCloudRequest) {
        DeviceContext context = model.getDeviceContext();
        ((AppSettingStream<LightState>) lightRepository
                .executeCompat(context, isCloudRequest))
                .addCallback(new LightStateCallback<LightState>() {
                    public void onSuccess(LightState lightState) {
                        // A null state is ignored rather than passed to the view, and nothing is
                        // shown once the view has detached.
                        if (isViewAttached() && lightState != null) {
                            ((SmartBulbItemView) getView()).setLightStatusView(model, lightState);
                        }
                    }

                    public void onFailure(Throwable throwable) {
                        AppLog.warn(TAG, AppLog.getStackTraceString(throwable));
                    }
                });
    }

    /**
     * Only the two listed models are restricted, and only when they carry a non-empty terminal id.
     * Then that id must equal the session's terminal id. For example, a listed model with terminal
     * id "a" checked against session id "b" returns false, while the same model with an empty id
     * returns true.
     */
    private boolean isSupportedTerminal(DeviceContext deviceContext) {
        if (!"KL130(JP)".equals(deviceContext.getDeviceModel()) && !"KL110(JP)".equals(deviceContext.getDeviceModel())) {
            return true;
        }
        if (TextUtils.isEmpty(deviceContext.getTerminalId())) {
            return true;
        }
        if (!deviceContext.getTerminalId().equals(tplinkSession.getTerminalId())) {
            return false;
        }
        // terminal uuid is equal with client
        return true;
    }

    /**
     * Runs discoverOnce on a fresh thread for each call, so the caller's thread is not blocked.
     * Nothing joins or tracks these threads.
     */
    private void runBackgroundTask() {
        new Thread(new Runnable() {
            public void run() {
                taskRunner.discoverOnce();
            }
        }).start();
    }

    @Override
    public void applyPresetState(final DeviceListItemViewModel model, final LightState lightState) {
        // Only a success listener is added, so a failed preset stream produces no view update and
        // no analytics.
        final DeviceContext context = model.getDeviceContext();
        ((AppSettingStream<IOTResponse>) presetController.observePresetLight(context, lightState, "device_list_preset"))
                .addSuccessListener(response -> handleLightResponse(context, model, lightState, response));
    }

    /**
     * Builds a TransitionCallback with status checking on, then either finishes locally or hands
     * the response to AppIotUtils.handleResponse.
     */
    private void handleLightResponse(DeviceContext context, DeviceListItemViewModel model, LightState lightState, IOTResponse iotResponse) {
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(tplinkSession), context);
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(context)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(true).build();

        TransitionCallback transitionCallback = new TransitionCallback(model, requestContext);
        // When a lighting effect is active and the response succeeded, the reply is not
        // dispatched. Instead the relay is forced to 1 (on), the requested state is stored and
        // shown, and only onFinished runs, which skips onSuccess2 and onProgress.
        if (LorleTecKt.isLightingEffectActive(lightState) && IOTUtils.isSuccess(iotResponse)) {
            lightState.setRelayState(1);
            updateDeviceState(model, lightState);
            if (isViewAttached()) {
                ((SmartBulbItemView) getView()).updateLightState(model, lightState);
            }
            transitionCallback.onFinished(iotResponse);
        } else {
            AppIotUtils.handleResponse(iotResponse, transitionCallback);
        }
    }

    /**
     * Returns null when the type and cleaned model do not map to a known device. Callers then skip
     * the request without notifying the view.
     */
    private SmartDevice resolveDevice(DeviceContext context) {
        try {
            return DeviceFactory.resolve(context.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(context.getModel(), context.getHardwareVersion()));
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    void trackAnalytics(DeviceContext context, LightState lightState, IOTResponse iotResponse, String screen) {
        AnalyticsUtil.trackLightTransition(context, lightState, iotResponse, screen);
    }

    /**
     * Power control is allowed only when the row is online and isSupportedTerminal accepts its
     * context.
     */
    public boolean canTogglePower(DeviceListItemViewModel deviceListItemViewModel) {
        return deviceListItemViewModel.isOnline() && isSupportedTerminal(deviceListItemViewModel.getDeviceContext());
    }

    @Override
    public void setLightMode(DeviceListItemViewModel model, LightMode lightMode) {
        // Circadian mode needs valid stored coordinates. The dialog-and-return path runs only
        // while the view is attached; with no view, the request is sent anyway.
        if (lightMode == LightMode.CIRCADIAN && !LocationUtils.isValidCoordinates(lightFeatures.getStoredLocation()) && isViewAttached()) {
            ((SmartBulbItemView) getView()).showLocationRequiredDialog();
            return;
        }

        TransitionLightStateRequest transitionLightStateRequest = new TransitionLightStateRequest();
        // The request carries only a zero transition period and the mode, so relay state and
        // colour fields are left unset.
        transitionLightStateRequest.setTransitionPeriod(0);
        transitionLightStateRequest.setMode(lightMode);

        final DeviceContext context = model.getDeviceContext();
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(tplinkSession), context);

        // The user context and IOT context are built before resolving, but they are used only if a
        // device is found.
        SmartDevice smartDevice = resolveDevice(context);
        if (smartDevice != null) {
            IOTRequest iotRequest = new IOTRequest(iotContext, transitionLightStateRequest);
            DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(context)
                    .setUserContext(iotContext.getUserContext())
                    .setCheckStatus(true).build();
            smartDevice.invoke(iotRequest, new PresetCallback(this, model, requestContext, context));
        }
    }

    @Override
    public void setPowerOn(final DeviceListItemViewModel model, final boolean powerOn) {
        // The cast requires the model's context to be a DeviceContextImpl; any other
        // implementation throws ClassCastException here.
        DeviceContextImpl deviceContextImpl = (DeviceContextImpl) model.getDeviceContext();
        DeviceState deviceState = deviceContextImpl.getDeviceState();
        if (deviceState == null) {
            deviceState = new LightDeviceState();
            deviceContextImpl.setDeviceState(deviceState);
        }

        if (deviceState instanceof LightDeviceState) {
            LightDeviceState lightDeviceState = (LightDeviceState) deviceState;

            // When the state has no LightState yet, a new one is made and given the relay value.
            // It is stored back into lightDeviceState, so the change is kept.
            LightState lightState = lightDeviceState.getLightState();
            if (lightState == null) {
                lightState = new LightState();
                lightDeviceState.setLightState(lightState);
            }
            // The relay value is written into the model before the request is sent, so the row
            // reflects the requested power state immediately. Here 1 means on and 0 means off, the
            // same encoding sent in the request.
            lightState.setRelayState(powerOn ? 1 : 0);
            model.updateDeviceContext(deviceContextImpl);
        }

        TransitionLightStateRequest transitionLightStateRequest = new TransitionLightStateRequest();
        transitionLightStateRequest.setTransitionPeriod(0);
        transitionLightStateRequest.setRelayState(powerOn ? 1 : 0);
        transitionLightStateRequest.setMode(LightMode.NORMAL);
        transitionLightStateRequest.setIgnoreDefault(0);

        final DeviceContext context = model.getDeviceContext();
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(tplinkSession), context);
        SmartDevice smartDevice = resolveDevice(context);
        if (smartDevice != null) {
            IOTRequest iotRequest = new IOTRequest(iotContext, transitionLightStateRequest);
            DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(context)
                    .setUserContext(iotContext.getUserContext())
                    .setCheckStatus(true).build();
            // The same model is passed twice: once for the base TransitionCallback and once as the
            // item whose state is re-read after power-on.
            smartDevice.invoke(iotRequest, new PowerToggleCallback(this, model, requestContext, context, powerOn,
                    model));
        }
    }

    @Override
    public void onDeviceModelBound(DeviceListItemViewModel deviceListItemViewModel) {
        // Binding a row triggers a cloud read (isCloudRequest true); the read after a power-on in
        // PowerToggleCallback uses false.
        fetchLightState(deviceListItemViewModel, true);
    }

    @Override
    public void loadPreferredStates(final DeviceListItemViewModel model) {
        // On failure, the view still gets a list, built locally by LightControlUtils from the
        // device context, so the preset row is filled either way when the view is attached.
        final DeviceContext context = model.getDeviceContext();
        ((AppSettingStream<List<LightState>>) presetRepository.observeLightState(context, true)).addCallback(new LightStateCallback<List<LightState>>() {
            @Override
            public void onSuccess(List<LightState> result) {
                if (isViewAttached()) {
                    ((SmartBulbItemView) getView()).setPreferredStateView(model, result);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (isViewAttached()) {
                    final List<LightState> result = LightControlUtils.getPreferredStates(context);
                    ((SmartBulbItemView) getView()).setPreferredStateView(model, result);
                }
            }
        });
    }

    /**
     * Non-static inner class that keeps the row model and reaches the presenter's view and
     * updateDeviceState. Subclasses outside this file must therefore be built with
     * presenter.super(...).
     */
    class TransitionCallback extends DeviceResponseHandler {
        private final DeviceListItemViewModel model;

        TransitionCallback(DeviceListItemViewModel model, DeviceRequestContext requestContext) {
            super(requestContext);
            this.model = model;
        }

        @Override
        public void onSuccess2(IOTResponse response) {
            super.onSuccess2(response);
            AppLog.debug(TAG, "transitionLightState success");
            // The data is cast to TransitionLightStateResponse. A null payload skips the update
            // while the base handling above has already run.
            TransitionLightStateResponse transitionResponse = (TransitionLightStateResponse) response.getData();
            if (transitionResponse != null) {
                LightState lightState = transitionResponse.getLightState();
                updateDeviceState(model, lightState);
                if (isViewAttached()) {
                    ((SmartBulbItemView) getView()).updateLightState(model, lightState);
                }
            }
        }

        @Override
        public void onError(IOTResponse response) {
            super.onError(response);
            // Logs the response's exception stack trace, then reports the error to the view.
            AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            if (isViewAttached()) {
                ((SmartBulbItemView) getView()).onControlError(response);
            }
        }

        @Override
        public void onFailure2(IOTResponse response) {
            // Unlike the other overrides, this one does not call super before reporting the error.
            AppLog.warn(TAG, "transitionLightState failed");
            if (isViewAttached()) {
                ((SmartBulbItemView) getView()).onControlError(response);
            }
        }

        @Override
        public void onFinished(IOTResponse response) {
            super.onFinished(response);

            // Only the AppIotUtils.isSuccess verdict decides whether the reset and rediscovery
            // run. Discovery starts even when no view is attached.
            if (!AppIotUtils.isSuccess(response)) {
                // on failure, the power button is reset to the stored device state
                if (isViewAttached()) {
                    DeviceContext deviceContext = model.getDeviceContext();
                    DeviceState deviceState = deviceContext.getDeviceState();
                    if (deviceState != null && deviceState instanceof LightDeviceState) {
                        LightDeviceState lightDeviceState = (LightDeviceState) deviceState;
                        // The button is redrawn from the stored LightDeviceState with false as the
                        // second argument, and with the current canTogglePower result as its
                        // enabled flag.
                        boolean isPoweredOn = lightDeviceState.isPoweredOn();
                        boolean canTogglePower = canTogglePower(model);
                        ((SmartBulbItemView) getView()).setPowerButtonView(isPoweredOn, false, canTogglePower);
                    }
                }

                // rediscover devices in the background
                runBackgroundTask();
            }
        }

        @Override
        public void onProgress(IOTResponse response) {
            AppLog.debug(TAG, "transitionLightState onProgress");
            super.onProgress(response);
            // There is no null check on the payload here, unlike in onSuccess2, so progress
            // responses must carry a TransitionLightStateResponse with a light state.
            TransitionLightStateResponse transitionResponse = (TransitionLightStateResponse) response.getData();
            updateDeviceState(model, transitionResponse.getLightState());
            if (isViewAttached()) {
                // The relay state is read with 0 as the fallback to Utils.get, and any value above
                // 0 counts as on. So 1 shows on, and 0 shows off.
                boolean isPoweredOn = Utils.get(transitionResponse.getLightState().getRelayState(), 0) > 0;
                ((SmartBulbItemView) getView()).updateLightState(model, transitionResponse.getLightState());
                ((SmartBulbItemView) getView()).setPowerButtonView(isPoweredOn, true, true);
            }
        }
    }

    /**
     * Replaces the stored light state with the given one, which may be null, creating a
     * LightDeviceState first when the context has none.
     */
    private void updateDeviceState(DeviceListItemViewModel model, LightState lightState) {
        DeviceContextImpl deviceContextImpl = (DeviceContextImpl) model.getDeviceContext();
        DeviceState deviceState = deviceContextImpl.getDeviceState();

        if (deviceState == null) {
            deviceState = new LightDeviceState();
            deviceContextImpl.setDeviceState(deviceState);
        }

        // A non-light DeviceState is left untouched, but the context is still pushed back to the
        // model below.
        if (deviceState instanceof LightDeviceState) {
            LightDeviceState lightDeviceState = (LightDeviceState) deviceState;

            lightDeviceState.setLightState(lightState);
        }

        // Called in every case, so the model always receives the same context object after the
        // update.
        model.updateDeviceContext(deviceContextImpl);
    }
}
