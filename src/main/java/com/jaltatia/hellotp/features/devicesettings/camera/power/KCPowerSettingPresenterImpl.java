/*
 * Carries out the power view's requests. It reads and writes a camera's enable flag through device
 * requests, and watches multi-setting data through MultiSettingQuery. Each power call builds an
 * IOTContext from AppConfig and the device context, wraps the request payload in an IOTRequest,
 * and invokes it on the device implementation that DeviceFactory resolves from the device type and
 * model. Successful results are written into the cached CameraDeviceState, the device is saved,
 * and the new state is pushed to the view. Every view call first checks isViewAttached, so
 * responses that arrive after the view has gone are dropped.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.power;

import android.util.Log;

import com.jaltatia.hellotp.domain.device.camera.multisetting.MultiSettingQuery;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.GetDoorbellCameraSettingsResponse;
import com.midetec.iot.devices.camera.impl.GetEnableRequest;
import com.midetec.iot.devices.camera.impl.GetEnableResponse;
import com.midetec.iot.devices.camera.impl.GetOutdoorCameraSettingsResponse;
import com.midetec.iot.devices.camera.impl.SetEnableRequest;
import com.midetec.iot.devices.camera.impl.SetEnableResponse;

import concurrent.LightStateCallback;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

/**
 * Extends WeakViewPresenter, so getView() is only used after isViewAttached() returns true.
 */
class KCPowerSettingPresenterImpl extends WeakViewPresenter<KCPowerSettingView> implements KCPowerSettingPresenter {
    private static final String TAG = "c";

    /**
     * Despite its name, this holds the AppConfig that AppIotUtils.newIotContext uses to build each
     * request's context.
     */
    private final AppConfig iotContextFactory;
    private final AppManager appManager;
    /**
     * The component view attaches a fresh coroutine scope to this repository before passing it in.
     */
    MultiSettingQuery multiSettingRepository;

    KCPowerSettingPresenterImpl(AppConfig iotContextFactory, AppManager appManager, MultiSettingQuery multiSettingRepository) {
        this.iotContextFactory = iotContextFactory;
        this.appManager = appManager;
        this.multiSettingRepository = multiSettingRepository;
    }

    /**
     * Watches observeMultiSettingStatus and forwards a success only when its data is a
     * GetDoorbellCameraSettingsResponse. Any other data type produces no view callback at all.
     */
    @Override
    public void fetchDoorbellSettings(DeviceContext deviceContext) {
        multiSettingRepository.observeMultiSettingStatus(deviceContext).addCallback(new LightStateCallback() {


            @Override
            public void onSuccess(Object response) {
                // The result arrives as Object and is cast, so a value that is not an IOTResponse
                // would throw ClassCastException here.
                onResponse((IOTResponse) response);
            }

            public void onResponse(IOTResponse response) {
                if (AppIotUtils.isDataOfType(response, GetDoorbellCameraSettingsResponse.class)) {
                    if (isViewAttached()) {
                        getView().onDoorbellSettingsLoaded(response);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                AppLog.warn(TAG, "Failed to get outdoor setting info");
                if (isViewAttached()) {
                    getView().onDoorbellSettingsFailed();
                }
            }
        });
    }

    /**
     * Works like fetchDoorbellSettings, but watches observeMultiSetting and only accepts
     * GetOutdoorCameraSettingsResponse data.
     */
    @Override
    public void fetchOutdoorSettings(DeviceContext deviceContext) {
        multiSettingRepository.observeMultiSetting(deviceContext).addCallback(new LightStateCallback() {


            @Override
            public void onSuccess(Object response) {
                onResponse((IOTResponse) response);
            }

            public void onResponse(IOTResponse response) {
                if (AppIotUtils.isDataOfType(response, GetOutdoorCameraSettingsResponse.class)) {
                    if (isViewAttached()) {
                        getView().onOutdoorSettingsLoaded(response);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                AppLog.warn(TAG, "Failed to get outdoor setting info");
                if (isViewAttached()) {
                    getView().onOutdoorSettingsFailed();
                }
            }
        });
    }

    /**
     * Asks the device to set its enable flag to isChecked. Only a success changes the cached
     * state, so the failure paths can restore the switch from that cache.
     */
    @Override
    public void setPowerEnable(final DeviceContext deviceContext, final boolean isChecked) {
        //arrange the parameters
        SetEnableRequest request = new SetEnableRequest();
        request.setEnable(isChecked);

        //build the request
        IOTContext cloudContext = AppIotUtils.newIotContext(iotContextFactory, deviceContext);

        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(cloudContext)
                .withRequest(request)
                .build();
        try {
            // The implementation is chosen by device type and model. An unsupported pair throws
            // UnknownDeviceException, which is caught below.
            DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel())
                    .invoke(iotRequest, new AndroidResponseHandler() {

                        @Override
                        public void onSuccess2(IOTResponse response) {
                            if (AppIotUtils.isDataOfType(response, SetEnableResponse.class)) {
                                if (isViewAttached()) {
                                    // The new state comes from the requested value, not from the
                                    // response. For example, isChecked true gives ON, which
                                    // fromValue maps back to ON. It is saved before it is shown,
                                    // so a later syncSwitchState shows the same value.
                                    CameraSwitchState cameraSwitchState = isChecked ? CameraSwitchState.ON : CameraSwitchState.OFF;
                                    cameraSwitchState = CameraSwitchState.fromValue(cameraSwitchState.getValue());
                                    applySwitchState(KCPowerSettingPresenterImpl.this, deviceContext, cameraSwitchState);
                                    getView().showSwitchState(cameraSwitchState);
                                    getView().setLoading(false);
                                }
                            }
                        }

                        @Override
                        public void onFailure2(IOTResponse response) {
                            // The cache still holds the state from before the request, so showing
                            // it puts the switch back where it was. An error is then reported
                            // through the view.
                            AppLog.warn(TAG, "onFailed response");
                            if (isViewAttached()) {
                                CameraDeviceState state = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
                                if (state != null && state.getSwitchState() != null) {
                                    getView().showSwitchState(state.getSwitchState());
                                }
                                getView().setLoading(false);
                                getView().showResponseError(response);
                            }
                        }

                        // Restores the switch the same way as onFailure2, but reports no error to
                        // the view.
                        @Override
                        public void onError(IOTResponse response) {
                            AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                            if (isViewAttached()) {
                                CameraDeviceState state = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
                                if (state != null && state.getSwitchState() != null) {
                                    getView().showSwitchState(state.getSwitchState());
                                }
                                getView().setLoading(false);
                            }
                        }
                    });
        } catch (UnknownDeviceException udex) {
            // Only logged. No view callback runs on this path, so setLoading(false) is never
            // called for it.
            AppLog.warn(TAG, Log.getStackTraceString(udex));
        }
    }

    /**
     * Asks the device for its current enable flag. A success updates both the cache and the
     * switch.
     */
    @Override
    public void fetchPowerEnable(final DeviceContext deviceContext) {
        //arrange the parameters
        GetEnableRequest request = new GetEnableRequest();

        //build the request
        IOTContext cloudContext = AppIotUtils.newIotContext(iotContextFactory, deviceContext);

        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(cloudContext)
                .withRequest(request)
                .build();
        try {
            DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel())
                    .invoke(iotRequest, new AndroidResponseHandler() {
                        @Override
                        public void onSuccess2(IOTResponse response) {
                            if (AppIotUtils.isDataOfType(response, GetEnableResponse.class)) {
                                GetEnableResponse responseData = (GetEnableResponse) response.getData();
                                if (isViewAttached()) {
                                    // The enable flag is read through Utils.get with false as the
                                    // fallback. A result of true maps to ON, and false maps to
                                    // OFF.
                                    CameraSwitchState cameraSwitchState = Utils.get(responseData.getEnable(), false) ? CameraSwitchState.ON : CameraSwitchState.OFF;
                                    cameraSwitchState = CameraSwitchState.fromValue(cameraSwitchState.getValue());
                                    applySwitchState(KCPowerSettingPresenterImpl.this, deviceContext, cameraSwitchState);
                                    getView().showSwitchState(cameraSwitchState);
                                    getView().setLoading(false);
                                }
                            }
                        }

                        // Unlike setPowerEnable, nothing is restored here. The switch keeps
                        // whatever bindDevice showed from the cache.
                        @Override
                        public void onFailure2(IOTResponse response) {
                            AppLog.warn(TAG, "onFailed response");
                            if (isViewAttached()) {
                                getView().setLoading(false);
                                getView().showResponseError(response);
                            }
                        }

                        @Override
                        public void onError(IOTResponse response) {
                            AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                            if (isViewAttached()) {
                                getView().setLoading(false);
                            }
                        }
                    });
        } catch (UnknownDeviceException udex) {
            AppLog.warn(TAG, Log.getStackTraceString(udex));
        }
    }


    /**
     * Static entry point used by the anonymous handlers, which pass the outer presenter
     * explicitly.
     */
    static void applySwitchState(KCPowerSettingPresenterImpl presenter, DeviceContext deviceContext, CameraSwitchState switchState) {
        presenter.saveSwitchState(deviceContext, switchState);
    }

    /**
     * Writes the new state into the cached CameraDeviceState, then saves the device; skipped if no
     * camera state is cached.
     */
    private void saveSwitchState(DeviceContext deviceContext, CameraSwitchState switchState) {
        CameraDeviceState state = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        if (state != null) {
            state.setSwitchState(switchState);
            appManager.getDiscoveryManager().saveDevice(deviceContext);
        }
    }
}
