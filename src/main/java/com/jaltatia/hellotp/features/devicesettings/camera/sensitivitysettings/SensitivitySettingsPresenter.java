/*
 * Reads a camera's detection, notification, power-save and day/night settings from the device, and
 * writes changed settings back, reporting results to an attached SensitivitySettingsView. Reading
 * and writing both resolve a SmartDevice from the stored DeviceContext, wrap each Request through
 * buildRequest with the AppConfig, and call device.invoke inside a Callable handed to AsyncRunner.
 * Loading fills one SettingsBuilder through a fixed chain of load helpers, each sending one
 * request; a helper that returns false aborts the chain, and the load then yields null.
 * Person-detection and baby-cry support are computed once at construction and decide which helpers
 * run.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.TalriLixSettings.SettingsBuilder;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.Request;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.DayNightMode;
import com.midetec.iot.devices.camera.NightVisionMode;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionEnableRequest;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionEnableResponse;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.GetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.GetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.GetMinTriggerTimeRequest;
import com.midetec.iot.devices.camera.impl.GetMinTriggerTimeResponse;
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.GetMotionDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.GetMotionDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.GetNightVisionModeRequest;
import com.midetec.iot.devices.camera.impl.GetNightVisionModeResponse;
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableRequest;
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableResponse;
import com.midetec.iot.devices.camera.impl.GetPersonDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.GetPersonDetectionSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeRequest;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeResponse;
import com.midetec.iot.devices.camera.impl.GetSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.GetSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.GetSoundDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.GetSoundDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.GetSoundDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.GetSoundDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;

import concurrent.AsyncRunner;
import concurrent.ResultCallback;
import camera.intelligence.IntelligenceChecks;
import app.config.AppConfig;
import app.camera2.SensitivitySettingsView;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.devices.powersave.PowerSaveModeChecker;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Results arrive after asynchronous work, so every callback checks isViewAttached before it calls
 * getView.
 */
public class SensitivitySettingsPresenter extends WeakViewPresenter<SensitivitySettingsView>
        implements contract.SensitivitySettingsPresenter {

    private static final String TAG = "b";

    /**
     * Passed with deviceContext to AppIotUtils.newIotContext for every request built here.
     */
    private AppConfig appContext;
    /**
     * Used to resolve the SmartDevice on each call and for the capability checks; when it is null,
     * both public operations return without doing anything.
     */
    private DeviceContext deviceContext;
    /**
     * Set only in the constructor, so createLoadTask branches on the value captured at that
     * moment.
     */
    private boolean hasPersonDetection;
    /**
     * Set only in the constructor; it gates the baby cry reads in createLoadTask.
     */
    private boolean hasBabyCry;

    /**
     * public SensitivitySettingsPresenter constructor.
     *
     * @param appContext     AppConfig.
     * @param deviceContext  DeviceContext.
     */
    public SensitivitySettingsPresenter(AppConfig appContext, DeviceContext deviceContext) {
        this.appContext = appContext;
        this.deviceContext = deviceContext;
        // Support is queried once here, so the load task reads plain fields instead of asking
        // again on each load.
        this.hasPersonDetection = queryPersonDetectionSupport(deviceContext);
        this.hasBabyCry = queryBabyCrySupport(deviceContext);
    }

    /**
     * Loads a full settings snapshot from the device and passes it to the view through
     * onSettingSelected; a null snapshot, which createLoadTask returns when a required read fails,
     * becomes a retry message instead.
     */
    @Override
    public void hideLoading() {
        SmartDevice device = resolveDevice();
        // When no device can be resolved, nothing is loaded and the view gets no callback.
        if (device == null) {
            return;
        }
        // The Callable from createLoadTask is submitted through AsyncRunner, and only a success
        // listener is attached here.
        AsyncRunner.submitDefault(createLoadTask(device)).addSuccessListener(new ResultCallback<TalriLixSettings>() {
            @Override
            public void onSuccess(TalriLixSettings settings) {
                // The view may have detached while the device requests ran, so it is checked
                // before use.
                if (isViewAttached()) {
                    if (settings != null) {
                        getView().onSettingSelected(settings);
                    } else {
                        getView().showMessage2("Get camera information failed, please try again later");
                    }
                }
            }
        });
    }

    /**
     * Writes the settings by sending each Request from settings.buildRequests to the device in
     * order. It then calls onSettingToggled with the same settings, passing true on full success,
     * or false after showing an error.
     */
    @Override
    public void showSettings(TalriLixSettings settings) {
        final SmartDevice device = resolveDevice();
        if (device != null) {
            final List<Request> requests = settings.buildRequests();
            // A null request list means nothing is sent and the view is not notified.
            if (requests != null) {
                AsyncRunner.submitDefault(new Callable<IOTResponse>() {
                    @Override
                    public IOTResponse call() {
                        /*
                         * Send the requests one by one and stop at the first failure.
                         */
                        for (Request request : requests) {
                            // Each request is wrapped with an IoT context built from the current
                            // appContext and deviceContext.
                            IOTRequest getSettingsRequest = buildRequest(request);

                            IOTResponse response = device.invoke(getSettingsRequest);
                            // Stopping here means requests after a failed one are never sent,
                            // while earlier ones have already been sent. For example, with three
                            // requests and the second failing, the first goes out, the third is
                            // skipped, and the second's response is returned.
                            if (response.getStatus() != IOTResponseStatus.SUCCESS) {
                                return response;
                            }
                        }

                        // A new SUCCESS response stands for the whole batch, and this also holds
                        // for an empty request list.
                        return new IOTResponse(IOTResponseStatus.SUCCESS);
                    }
                }).addSuccessListener(new ResultCallback<IOTResponse>() {
                    @Override
                    public void onSuccess(IOTResponse iotResponse) {
                        if (isViewAttached()) {
                            if (iotResponse.getStatus() == IOTResponseStatus.SUCCESS) {
                                getView().onSettingToggled(settings, true);
                            } else {
                                // handleError shows the failure text first, and the view is then
                                // told that the change did not apply.
                                handleError(iotResponse);
                                getView().onSettingToggled(settings, false);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the most specific text available: the response message if it is non-empty, else the
     * exception's message, else an empty string. A null response shows nothing. Callers must
     * already have checked isViewAttached, because getView is used directly.
     */
    private void handleError(IOTResponse response) {
        if (null == response) {
            return;
        }
        if (!TextUtils.isEmpty(response.getMsg())) {
            getView().showMessage2(response.getMsg());
        } else if (response.getException() != null) {
            getView().showMessage2(response.getException().getMessage());
        } else {
            getView().showMessage2("");
        }
    }

    /**
     * resolveDevice
     * @return SmartDevice.
     */
    private SmartDevice resolveDevice() {
        // Null is returned both when there is no context and when DeviceFactory cannot map it, so
        // callers need only one null check; the unknown-device case is logged under TAG.
        if (deviceContext == null) {
            return null;
        }
        SmartDevice device = null;
        try {
            device = DeviceFactory.resolve(deviceContext);
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, e.getMessage());
        }
        return device;
    }

    /**
     * buildRequest
     * @param request Request.
     * @return IOTRequest
     */
    private IOTRequest buildRequest(Request request) {
        // A new IoT context is built for every request, so each request reflects appContext and
        // deviceContext as they are at that moment.
        final IOTRequest getSettingsRequest = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(appContext, deviceContext),
                request);
        return getSettingsRequest;
    }

    /**
     * createLoadTask.
     * @param device device.
     * @return Callable
     */
    private Callable<TalriLixSettings> createLoadTask(final SmartDevice device) {
        // Reads run one after another on a single builder. When a required read fails, null is
        // returned and everything gathered so far is discarded.
        return new Callable<TalriLixSettings>() {
            @Override
            public TalriLixSettings call() {
                SettingsBuilder builder = new SettingsBuilder();

                // Motion enable, clip audio, sound enable, motion sensitivity and sound
                // sensitivity are required reads: a false from any of them aborts the load.
                if (!loadMotionDetectEnable(builder, device)) {
                    return null;
                }

                if (!loadClipAudioEnable(builder, device)) { // audio setting
                    return null;
                }

                if (!loadSoundDetectEnable(builder, device)) {
                    return null;
                }

                if (!loadMotionDetectSensitivity(builder, device)) {
                    return null;
                }

                if (!loadSoundSensitivity(builder, device)) {
                    return null;
                }

                // Person reads run only when the feature is supported. The enable read always
                // returns true, so only the sensitivity read can abort, and that read is made only
                // when DeviceUtils.supportsActivityZone holds.
                if (hasPersonDetection) {
                    if (!loadPersonDetectEnable(builder, device)) {
                        return null;
                    }

                    if (DeviceUtils.supportsActivityZone(deviceContext)) {
                        if (!loadPersonSensitivityLevel(builder, device)) {
                            return null;
                        }
                    }
                }

                // Baby cry reads are gated the same way, but both of their helpers always return
                // true, so they can never abort the load.
                if (hasBabyCry) {
                    if (!loadBabyCryEnable(builder, device)) {
                        return null;
                    }

                    if (DeviceUtils.supportsActivityZone(deviceContext)) {
                        if (!loadBabyCrySensitivity(builder, device)) {
                            return null;
                        }
                    }
                }

                // notify setting
                if (loadSensitivityLevel(builder, device) && loadMinTriggerTime(builder, device)) {
                    // Notification counts as enabled only when both the sensitivity level read and
                    // the min trigger time read succeed. Because && short-circuits, a failed level
                    // read skips the trigger-time request, and neither failure aborts the load.
                    builder.withNotifyEnabled(true);
                } else {
                    builder.withNotifyEnabled(false);
                }

                /**
                 * load power save mode.
                 */
                if (PowerSaveModeChecker.supportsPowerSaveMode(deviceContext) && !loadPowerSaveMode(builder, device)) {
                    // Reached only for devices that support power save and whose read failed;
                    // devices without support never send the request.
                    return null;
                }

                /**
                 * load day night mode.
                 */
                if (DeviceUtils.isKc420ws(deviceContext) && !loadDayNightMode(builder, device)) {
                    // Only devices for which DeviceUtils.isKc420ws holds read the day/night mode,
                    // and a failed read there aborts the load.
                    return null;
                }

                return builder.build();
            }
        };
    }

    /**
     * load power save mode.
     * @param builder SettingsBuilder.
     * @param device target device.
     * @return boolean
     */
    private boolean loadPowerSaveMode(SettingsBuilder builder, SmartDevice device) {
        // Returns false, which aborts the load, only when the response data is not a
        // GetPowerSaveModeResponse; otherwise the derived flag is stored through
        // withRecordEnabled.
        IOTRequest request = buildRequest(new GetPowerSaveModeRequest());
        IOTResponse response = device.invoke(request);
        // power save mode
        if (AppIotUtils.isDataOfType(response, GetPowerSaveModeResponse.class)) {
            GetPowerSaveModeResponse rsp = (GetPowerSaveModeResponse) response.getData();
            boolean flag;
            // The flag is true when the configured setting is ON, or when it is AUTO and the
            // current status is ON. For example, setting AUTO with status OFF gives false, and
            // setting OFF gives false whatever the status.
            if (PowerSaveModeType.ON == rsp.getDevicePowerSaveModeSetting() ||
                    (PowerSaveModeType.AUTO == rsp.getDevicePowerSaveModeSetting() &&
                            PowerSaveModeType.ON == rsp.getCurrentPowerSaveModeStatus())) {
                flag = true;
            } else {
                flag = false;
            }
            builder.withRecordEnabled(flag);
        } else {
            return false;
        }

        return true;
    }

    /**
     * load night vision mode.
     * @param builder SettingsBuilder.
     * @param device target device.
     * @return boolean.
     */
    private boolean loadNightVisionMode(SettingsBuilder builder, SmartDevice device) {
        // Called only from loadDayNightMode for modes other than DAY. The extra flag is true
        // exactly when the reported night vision mode is MOTION_LAMP, and an unexpected response
        // returns false.
        IOTRequest request = buildRequest(new GetNightVisionModeRequest());
        IOTResponse response = device.invoke(request);
        if (AppIotUtils.isDataOfType(response, GetNightVisionModeResponse.class)) {
            GetNightVisionModeResponse rsp = (GetNightVisionModeResponse) response.getData();
            builder.withExtraFlag(NightVisionMode.MOTION_LAMP == rsp.getNightVisionMode());
        } else {
            return false;
        }
        return true;
    }

    /**
     * load day night mode. If the mode is not day, then load night vision mode.
     * @param builder SettingsBuilder.
     * @param device target device.
     * @return boolean.
     */
    private boolean loadDayNightMode(SettingsBuilder builder, SmartDevice device) {
        IOTRequest request = buildRequest(new GetDayNightModeRequest());
        IOTResponse response = device.invoke(request);
        if (AppIotUtils.isDataOfType(response, GetDayNightModeResponse.class)) {
            GetDayNightModeResponse rsp = (GetDayNightModeResponse) response.getData();
            // A mode other than DAY leads to a second request, and the night vision read then
            // decides both the extra flag and the return value. DAY sets the flag false without
            // that request.
            if (DayNightMode.DAY != rsp.getDayNightMode()) {
                return loadNightVisionMode(builder, device);
            }
            builder.withExtraFlag(false); // day mode.
        } else {
            return false;
        }
        return true;
    }

    /**
     * load clip audio enable setting.
     * @param builder   SettingsBuilder.
     * @param device    SmartDevice.
     * @return boolean.
     */
    private boolean loadClipAudioEnable(SettingsBuilder builder, SmartDevice device) {
        // The enabled value goes through Utils.get with true as its second argument, while the
        // other enable reads here pass false. An unexpected response returns false and aborts the
        // load.
        IOTRequest request = buildRequest(new GetClipAudioEnableRequest());

        IOTResponse response = device.invoke(request);
        if (AppIotUtils.isDataOfType(response, GetClipAudioEnableResponse.class)) {
            GetClipAudioEnableResponse clipAudioEnableResponse = (GetClipAudioEnableResponse) response.getData();
            builder.withClipAudioEnabled(Utils.get(clipAudioEnableResponse.getEnabled(), true));
            return true;
        }

        return false;
    }

    /**
     * load baby cry detection enable setting.
     * @param builder   SettingsBuilder.
     * @param device    SmartDevice.
     * @return boolean.
     */
    private boolean loadBabyCryEnable(SettingsBuilder builder, SmartDevice device) {
        // This read never fails the load: an unexpected response records baby cry detection as
        // disabled, and the method still returns true.
        IOTRequest request = buildRequest(new GetBabyCryDetectionEnableRequest());
        IOTResponse response = device.invoke(request);
        if (AppIotUtils.isDataOfType(response, GetBabyCryDetectionEnableResponse.class)) {
            GetBabyCryDetectionEnableResponse rsp = (GetBabyCryDetectionEnableResponse) response.getData();
            builder.withBabyCryDetectionEnabled(Utils.get(rsp.isEnable(), false));
        } else {
            builder.withBabyCryDetectionEnabled(false);
        }
        return true;
    }

    /**
     * load baby cry detection sensitivity setting.
     * @param builder   SettingsBuilder.
     * @param device    SmartDevice.
     * @return boolean.
     */
    private boolean loadBabyCrySensitivity(SettingsBuilder builder, SmartDevice device) {
        // On an unexpected response no sensitivity is set and baby cry detection is marked
        // disabled instead; true is returned in both cases.
        IOTRequest request = buildRequest(new GetBabyCryDetectionSensitivityLevelRequest());

        IOTResponse response = device.invoke(request);
        if (AppIotUtils.isDataOfType(response, GetBabyCryDetectionSensitivityLevelResponse.class)) {
            GetBabyCryDetectionSensitivityLevelResponse rsp = (GetBabyCryDetectionSensitivityLevelResponse) response.getData();
            builder.withBabyCrySensitivity(rsp.getSensitivity());
        } else {
            builder.withBabyCryDetectionEnabled(false);
        }
        return true;
    }

    /**
     * load motion detect enable setting.
     * @param builder   SettingsBuilder.
     * @param device    SmartDevice.
     * @return boolean.
     */
    private boolean loadMotionDetectEnable(SettingsBuilder builder, SmartDevice device) {
        // This is the first read in createLoadTask; an unexpected response returns false, and the
        // whole load yields null.
        final IOTRequest getSettingsRequest = buildRequest(new GetMotionDetectEnableRequest());
        IOTResponse response = device.invoke(getSettingsRequest);
        // motion detect setting
        if (AppIotUtils.isDataOfType(response, GetMotionDetectEnableResponse.class)) {
            GetMotionDetectEnableResponse enableResponse = (GetMotionDetectEnableResponse) response.getData();
            builder.withMotionDetectEnabled(Utils.get(enableResponse.getEnabled(), false));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Like loadBabyCryEnable, this always returns true; an unexpected response is recorded as
     * person detection disabled.
     */
    private boolean loadPersonDetectEnable(SettingsBuilder builder, SmartDevice device) {
        final IOTRequest getSettingsRequest = buildRequest(new GetPersonDetectionEnableRequest());
        IOTResponse response = device.invoke(getSettingsRequest);
        // person detection setting
        if (AppIotUtils.isDataOfType(response, GetPersonDetectionEnableResponse.class)) {
            GetPersonDetectionEnableResponse rsp = (GetPersonDetectionEnableResponse) response.getData();
            builder.withPersonDetectionEnabled(Utils.get(rsp.isEnable(), false));
        } else {
            builder.withPersonDetectionEnabled(false);
        }
        return true;
    }

    /**
     * load sound detect enable setting.
     * @param builder   SettingsBuilder.
     * @param device SmartDevice.
     * @return boolean.
     */
    private boolean loadSoundDetectEnable(SettingsBuilder builder, SmartDevice device) {
        // A required read: an unexpected response returns false, and the load then yields null.
        final IOTRequest getSettingsRequest = buildRequest(new GetSoundDetectEnableRequest());
        // sound setting
        IOTResponse response = device.invoke(getSettingsRequest);
        if (AppIotUtils.isDataOfType(response, GetSoundDetectEnableResponse.class)) {
            GetSoundDetectEnableResponse enableResponse = (GetSoundDetectEnableResponse) response.getData();
            builder.withSoundDetectEnabled(Utils.get(enableResponse.getEnabled(), false));
            return true;
        } else {
            return false;
        }
    }

    /**
     * load motion detect sensitivity setting.
     * @param builder SettingsBuilder.
     * @param device    SmartDevice.
     * @return boolean.
     */
    private boolean loadMotionDetectSensitivity(SettingsBuilder builder, SmartDevice device) {
        // The motion sensitivity value from the response is stored through withTalriLix; an
        // unexpected response aborts the load.
        final IOTRequest getSettingsRequest = buildRequest(new GetMotionDetectSensitivityRequest());
        IOTResponse response = device.invoke(getSettingsRequest);
        // motion detect setting
        if (AppIotUtils.isDataOfType(response, GetMotionDetectSensitivityResponse.class)) {
            GetMotionDetectSensitivityResponse sensitivityResponse = (GetMotionDetectSensitivityResponse) response.getData();
            builder.withTalriLix(sensitivityResponse.getSensitivity());
            return true;
        } else {
            return false;
        }
    }

    /**
     * load sound detect sensitivity setting.
     * @param builder SettingsBuilder.
     * @param device  SmartDevice.
     * @return boolean.
     */
    private boolean loadSoundSensitivity(SettingsBuilder builder, SmartDevice device) {
        // A required read: the sound sensitivity is stored as reported, and an unexpected response
        // returns false.
        final IOTRequest getSettingsRequest = buildRequest(new GetSoundDetectSensitivityRequest());
        IOTResponse response = device.invoke(getSettingsRequest);
        // sound setting
        if (AppIotUtils.isDataOfType(response, GetSoundDetectSensitivityResponse.class)) {
            GetSoundDetectSensitivityResponse sensitivityResponse = (GetSoundDetectSensitivityResponse) response.getData();
            builder.withSoundSensitivity(sensitivityResponse.getSensitivity());
            return true;
        } else {
            return false;
        }
    }

    /**
     * load min trigger time setting.
     * @param builder SettingsBuilder.
     * @param device  SmartDevice.
     * @return boolean.
     */
    private boolean loadMinTriggerTime(SettingsBuilder builder, SmartDevice device) {
        // Only the day mode value from the response is kept. Together with loadSensitivityLevel,
        // its result sets the notify flag instead of aborting the load.
        final IOTRequest getSettingsRequest = buildRequest(new GetMinTriggerTimeRequest());
        IOTResponse response = device.invoke(getSettingsRequest);
        // notify setting
        if (AppIotUtils.isDataOfType(response, GetMinTriggerTimeResponse.class)) {
            GetMinTriggerTimeResponse minTriggerTimeResponse = (GetMinTriggerTimeResponse) response.getData();
            builder.withMinTriggerTime(minTriggerTimeResponse.getDayModeValue());
            return true;
        } else {
            return false;
        }
    }

    /**
     * load notify sensitivity setting.
     * @param builder SettingsBuilder.
     * @param device  SmartDevice.
     * @return boolean.
     */
    private boolean loadSensitivityLevel(SettingsBuilder builder, SmartDevice device) {
        // Only the day mode level is kept. This request is sent first in the notify check, so if
        // it fails, the min trigger time request is never sent.
        final IOTRequest getSettingsRequest = buildRequest(new GetSensitivityLevelRequest());
        IOTResponse response = device.invoke(getSettingsRequest);
        // notify setting
        if (AppIotUtils.isDataOfType(response, GetSensitivityLevelResponse.class)) {
            GetSensitivityLevelResponse getSensitivityLevelResponse = (GetSensitivityLevelResponse) response.getData();
            builder.withSensitivityLevel(getSensitivityLevelResponse.getDayModeLevel());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reached only when person detection is supported and DeviceUtils.supportsActivityZone holds.
     * Unlike the person enable read, an unexpected response here returns false and aborts the
     * load.
     */
    private boolean loadPersonSensitivityLevel(SettingsBuilder builder, SmartDevice device) {
        final IOTRequest getSettingsRequest = buildRequest(new GetPersonDetectionSensitivityLevelRequest());
        IOTResponse response = device.invoke(getSettingsRequest);
        if (AppIotUtils.isDataOfType(response, GetPersonDetectionSensitivityLevelResponse.class)) {
            GetPersonDetectionSensitivityLevelResponse rsp = (GetPersonDetectionSensitivityLevelResponse) response.getData();
            builder.withPersonSensitivityLevel(rsp.getDayModeLevel());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both support queries delegate to IntelligenceChecks.IntelligenceChecker and run only from
     * the constructor.
     */
    private boolean queryPersonDetectionSupport(DeviceContext deviceContext) {
        return IntelligenceChecks.IntelligenceChecker.hasPersonFeature(deviceContext);
    }

    private boolean queryBabyCrySupport(DeviceContext deviceContext) {
        return IntelligenceChecks.IntelligenceChecker.hasBabyCryFeature(deviceContext);
    }
}
