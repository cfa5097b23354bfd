/*
 * Turns a device's siren on or off and, when the global siren setting is enabled, does the same on
 * every other saved device that has a Siren trait. playSiren runs as a submitted task: it reads
 * the global setting cache-first, fires requests at the other devices without waiting, then sends
 * the request to the chosen device and blocks for its reply, which becomes the task's result. Each
 * device's reply is recorded as an analytics event. An exception inside the task becomes an error
 * response instead of escaping.
 */
package com.jaltatia.hellotp.domain.device.alertsound;

import android.util.Log;

import app.config.AppConfig;
import app.coroutine.CoroutineTaskBase;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.network.callback.SyncResponseHandler;

import appsetting.siren.GlobalSirenSettings;

import com.jaltatia.hellotp.data.appsetting.AppSettingExtensionsKt;
import com.jaltatia.hellotp.data.appsetting.AppSettingRegistry;
import com.jaltatia.hellotp.features.device.filter.AbstractDeviceListFilter;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.hellotp.util.cache.CachePolicy;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.siren.impl.SetSirenStateRequest;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.response.ResponseHandler;

import concurrent.AppSettingStream;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.CoroutineScope;

/**
 * The locally defined interactor to handle the triggering of audio alerts.
 */
public class PlaySirenInteractor extends CoroutineTaskBase implements AlertSoundInteractor {
    private static String tag = "PlaySirenInteractor";
    private final AppConfig appContext;
    private final AppManager appManager;
    /**
     * Supplies the global siren setting read at the start of each playSiren task.
     */
    private final GlobalSirenSettings settingsRepository;

    public PlaySirenInteractor(AppConfig appContext, AppManager appManager, GlobalSirenSettings settingsRepository) {
        this.appContext = appContext;
        this.appManager = appManager;
        this.settingsRepository = settingsRepository;
    }

    /**
     * Keeps siren-capable peers only: excludeDevice is true for the device being controlled,
     * matched by id ignoring case, and for any device where findDeviceWithTrait finds no Siren
     * trait.
     */
    private class SirenCapableDeviceListFilter extends AbstractDeviceListFilter {
        private DeviceContext currentDevice;

        SirenCapableDeviceListFilter(DeviceContext currentDevice) {
            this.currentDevice = currentDevice;
        }

        @Override
        public boolean excludeDevice(DeviceContext deviceContext) {
            if (currentDevice.getDeviceId().equalsIgnoreCase(deviceContext.getDeviceId())) {
                return true;
            }
            return DeviceUtils.findDeviceWithTrait(deviceContext, "traits.devices.Siren") == null;
        }
    }

    private List findSirenCapableDevices(DeviceContext currentDevice) {
        AbstractDeviceListFilter sirenCapableDeviceListFilter = new SirenCapableDeviceListFilter(currentDevice);
        List<DeviceContext> siren_capable_devices = sirenCapableDeviceListFilter.filter(appManager.getSavedDevices());

        // A null filter result becomes an empty list, so the fan-out loop simply runs zero times.
        return siren_capable_devices == null ? Collections.EMPTY_LIST : siren_capable_devices;
    }

    /**
     * Sends one request per device without waiting for replies; a failure is only logged, and
     * onFinished records analytics with value_2 set to global to tell these apart from the chosen
     * device's event.
     */
    private void setSirenOnDevices(boolean state, List sirenCapableDevices) {
        for (DeviceContext device : (List<DeviceContext>) sirenCapableDevices) {
            DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(device)
                    .setUserContext(AppIotUtils.newUserContext(appContext))
                    .setCheckStatus(false)
                    .build();

            setSirenState(device, state, new DeviceResponseHandler(deviceRequestContext) {
                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    Logger2.warn(tag, "onFailed - playing device " + device.getDeviceId());
                }

                @Override
                public void onFinished(IOTResponse response) {
                    super.onFinished(response);
                    trackSirenState(device, state ? 1 : 0, "global", response);
                }
            });
        }
    }

    private void setSirenState(DeviceContext device, boolean sirenState, ResponseHandler responseHandler) {
        IOTContext iotContext = AppIotUtils.newIotContext(appContext, device);
        SetSirenStateRequest setSirenStateRequest = new SetSirenStateRequest();
        setSirenStateRequest.setState(sirenState ? 1 : 0);

        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(setSirenStateRequest)
                .build();

        SmartDevice smartDevice = null;
        try {
            // The model is normalized with the hardware version before lookup; an unknown device
            // type is logged and leaves smartDevice null.
            smartDevice = DeviceFactory.resolve(device.getDeviceType(),
                    DiscoveryUtils.cleanUpDeviceModel(device.getModel(), device.getHardwareVersion()));
        } catch (UnknownDeviceException ude) {
            Logger2.warn(tag, Log.getStackTraceString(ude));
        }

        // When no SmartDevice resolves, the request is never sent and the handler is never called.
        if (smartDevice == null) {
            Logger2.warn(tag, "Could not resolve smart device");
            return;
        }

        smartDevice.invoke(iotRequest, responseHandler);
    }

    /**
     * A null state is reported as 0, and error_code is derived from the response through
     * AnalyticsUtil.
     */
    private void trackSirenState(DeviceContext device, Integer state, String value2, IOTResponse response) {
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder().setName("device_control")
                .putString("method", "setSirenState")
                .putInt("value", (state == null) ? 0 : state)
                .putString("value_2", value2)
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                .putString("context", "device_detail")
                .putAll(AnalyticsUtil.deviceParams(device))
                .build());
    }

    @Override
    public void attachScope(CoroutineScope scope) {
        super.attachScope(scope);
        // The settings repository gets the same scope, so both work under one scope.
        settingsRepository.attachScope(scope);
    }

    @Override
    public AppSettingStream playSiren(DeviceContext deviceContext, boolean state) {
        return submitTask(new Callable<IOTResponse>() {
            @Override
            public IOTResponse call() {
                try {
                    // get() blocks this background task until the cached or fetched global siren
                    // setting arrives.
                    IOTResponse sirenSetting = (IOTResponse) settingsRepository.getGlobalSirenWithPolicy(CachePolicy.Type.CACHE_FIRST).get();
                    // The fan-out happens only when the setting response is a success, parses as
                    // GlobalSiren and is enabled; otherwise only the chosen device is switched.
                    if (IOTUtils.isSuccess(sirenSetting)) {
                        AppSettingRegistry.Settings.GlobalSiren sirenModule = AppSettingExtensionsKt.parseAppSettingResponse(sirenSetting, AppSettingRegistry.Settings.GlobalSiren.class);
                        if (sirenModule != null && sirenModule.getEnabled()) {
                            List sirenCapableDevices = findSirenCapableDevices(deviceContext);
                            setSirenOnDevices(state, sirenCapableDevices);
                        }
                    }

                    // A synchronous handler lets the task wait for the chosen device's reply and
                    // return it; this device's analytics event has a null value_2.
                    SyncResponseHandler syncResponseHandler = SyncResponseHandler.create();
                    setSirenState(deviceContext, state, syncResponseHandler);
                    IOTResponse iotResponse = syncResponseHandler.awaitResponse();
                    trackSirenState(deviceContext, state ? 1 : 0, null, iotResponse);
                    return iotResponse;

                } catch (Exception e) {
                    // Failures, including a failed setting fetch, are logged and wrapped in an
                    // IOTResponse, so the caller gets a response object rather than an exception.
                    Logger2.warn(tag, Logger2.getStackTraceString(e));
                    return new IOTResponse(e);
                }
            }
        });
    }
}
