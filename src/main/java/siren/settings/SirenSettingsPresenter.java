/*
 * Loads and saves a device's siren settings by bundling a siren-config command and an audio-config
 * command into one multi-command request, and reports the outcome to the view. loadConfig sends
 * both get commands through execute, merges the two responses into one CameraSirenConfig, and
 * stores its duration in the hub state. saveConfig sends both set commands through executeAsync
 * with continue-on-failure. It retries a lone failed command directly against its resolved device,
 * and records one analytics event per command when the request finishes. Every callback checks
 * that a view is still attached before touching it. All requests share the one IOTContext built in
 * the constructor.
 */
package siren.settings;

import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.AlertSoundVolume;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.CameraSirenConfig;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.SirenConfigPresenter;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.SirenConfigView;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.SirenDuration;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.hub.impl.GetAudioConfigRequest;
import com.midetec.iot.devices.hub.impl.GetAudioConfigResponse;
import com.midetec.iot.devices.hub.impl.HubDeviceState;
import com.midetec.iot.devices.hub.impl.SetAudioConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.SetSirenConfigRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.multicommand.MultiCommandExecutor;
import app.multicommand.MultiCommandRequest;
import app.multicommand.MultiCommandResponse;
import app.multicommand.MultiCommandResults;

public class SirenSettingsPresenter extends WeakViewPresenter<SirenConfigView> implements SirenConfigPresenter {

    private static final String TAG = "b";

    private AppManager appManager;

    private IOTContext iotContext;

    private Executor executor;

    private DeviceContext deviceContext;

    public SirenSettingsPresenter(AppManager appManager, Executor executor, DeviceContext deviceContext, UserContext userContext) {
        this.appManager = appManager;
        this.executor = executor;
        // The IOT context pairs the user and device contexts once, so every request built here and
        // every DeviceRequestContext take their user context from this same object.
        this.iotContext = new IOTContextImpl(userContext, deviceContext);
        this.deviceContext = deviceContext;
    }

    @Override
    public void saveConfig(final CameraSirenConfig sirenConfig, boolean partialUpdate) {
        AppLog.debug(TAG, "update Settings");
        List commands = new ArrayList<>();
        SetSirenConfigRequest setSirenConfigRequest = new SetSirenConfigRequest();
        setSirenConfigRequest.setEnable(sirenConfig.isEnabled());

        setSirenConfigRequest.setVolume(AlertSoundVolume.getVolumeForSource(deviceContext, AlertSoundVolume.Source.SIREN, sirenConfig.getSirenVolume()));
        // Only the siren command carries a duration, resolved from the enum to the device's time
        // value; the audio command has just enable and volume.
        setSirenConfigRequest.setDuration(SirenDuration.resolveSirenDurationTime(sirenConfig.getSirenDuration()));

        SetAudioConfigRequest setCameraAudioConfigRequest = new SetAudioConfigRequest();
        setCameraAudioConfigRequest.setEnable(sirenConfig.isEnabled());
        setCameraAudioConfigRequest.setVolume(AlertSoundVolume.getVolumeForSource(deviceContext, AlertSoundVolume.Source.AUDIO_FILE, sirenConfig.getSirenVolume()));

        commands.add(setSirenConfigRequest);
        commands.add(setCameraAudioConfigRequest);

        MultiCommandRequest multiCommandRequest = new MultiCommandRequest();
        multiCommandRequest.setCommands(commands);


        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext)
                .withRequest(multiCommandRequest).build();


        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(false)
                .build();

        // The continue-on-failure option lets the executor go past a failed command, which is what
        // lets onFailure2 see one failed response and retry only that command.
        MultiCommandExecutor.ExecuteOptions executeOptions = MultiCommandExecutor.ExecuteOptions.newBuilder()
                .setContinueOnFailure(true).build();

        new MultiCommandExecutor(executor).executeAsync(iotRequest, executeOptions, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                AppLog.debug(TAG, "siren + audio set config multi request onComplete");
                // A success callback whose data is not a MultiCommandResponse still counts as an
                // error; only a real multi-command result shows the settings and closes the view.
                if (AppIotUtils.isDataOfType(iotResponse, MultiCommandResponse.class)) {
                    if (isViewAttached()) {
                        // The view is shown the config the user submitted, not values read back
                        // from the device.
                        getView().showSirenConfig(sirenConfig);
                        getView().closeView();
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showError();
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.error(TAG, "siren + audio set config multi request onException", iotResponse.getException());
                if (isViewAttached()) {
                    getView().showError();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.debug(TAG, "siren + audio set config multi request onFailed");
                // The failure data is read as a MultiCommandResponse holding the per-command
                // responses.
                MultiCommandResponse data = (MultiCommandResponse) iotResponse.getData();
                // Exactly one of the two commands failed: retry that one on its own
                if (data.getResponses().size() == 1 && data.getFailedResponses().size() == 1) {
                    // The failed response carries the request that produced it, so the retry
                    // resends exactly that command instead of building a new one.
                    IOTRequest request = data.getFailedResponses().get(0).getRequest();
                    retryFailedRequest(request, sirenConfig);
                    return;
                }
                if (isViewAttached()) {
                    getView().showError();
                }
            }

            @Override
            public void onFinished(IOTResponse iotResponse) {
                super.onFinished(iotResponse);

                // Responses are looked up by command name, so each analytics event carries the
                // error code of its own command. The value sent is 1 when the siren was enabled
                // and 0 otherwise. This runs in onFinished, after success and after failure alike.
                MultiCommandResponse data = (MultiCommandResponse) iotResponse.getData();
                IOTResponse setSirenConfigResponse = MultiCommandResults.findResponse(data, "setSirenConfig");
                IOTResponse setAudioConfigResponse = MultiCommandResults.findResponse(data, "setAudioConfig");

                sendSirenConfigAnalytics(deviceContext,
                        sirenConfig.isEnabled() ? 1 : 0,
                        setSirenConfigResponse
                );

                sendAudioConfigAnalytics(deviceContext,
                        sirenConfig.isEnabled() ? 1 : 0,
                        setAudioConfigResponse
                );
            }
        });
    }

    @Override
    public void loadConfig() {

        AppLog.debug(TAG, "load Siren Config");

        List commands = new ArrayList<>();
        commands.add(new GetSirenConfigRequest());
        commands.add(new GetAudioConfigRequest());

        MultiCommandRequest request = new MultiCommandRequest();
        request.setCommands(commands);


        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(request).build();


        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(false)
                .build();

        new MultiCommandExecutor(executor).execute(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {

                super.onSuccess2(iotResponse);

                AppLog.debug(TAG, "siren + audio get config multi request onComplete");

                if (AppIotUtils.isDataOfType(iotResponse, MultiCommandResponse.class)) {
                    MultiCommandResponse data = (MultiCommandResponse) iotResponse.getData();
                    GetSirenConfigResponse getSirenConfigResponse =
                            MultiCommandResults.findResponseData(data, "getSirenConfig");
                    GetAudioConfigResponse getCameraAudioConfigResponse =
                            MultiCommandResults.findResponseData(data, "getAudioConfig");
                    if (getSirenConfigResponse != null && getCameraAudioConfigResponse != null) {
                        if (isViewAttached()) {
                            // A missing enable flag counts as false, and the combined switch is on
                            // only when both are on. For example, siren enabled with audio
                            // disabled shows the siren as disabled.
                            boolean isSirenEnable = Utils.get(getSirenConfigResponse.getEnable(), false);
                            boolean isCameraAudioEnable = Utils.get(getCameraAudioConfigResponse.getEnable(), false);
                            boolean isEnable = isSirenEnable && isCameraAudioEnable;
                            // Volume is taken from the siren response alone, defaulting to 80
                            // before it is mapped back to a UI setting for the SIREN source. The
                            // duration defaults to SHORT's value.
                            CameraSirenConfig sirenConfig = new CameraSirenConfig(Utils.get(isEnable, true),
                                    AlertSoundVolume.resolveSettingForSource(deviceContext, AlertSoundVolume.Source.SIREN, Utils.get(getSirenConfigResponse.getVolume(), 80)),
                                    Utils.get(getSirenConfigResponse.getDuration(), SirenDuration.SHORT.getValue()));


                            // The resolved duration is written into the hub state before the view
                            // is shown the config.
                            setAlertSoundDuration(deviceContext, sirenConfig.getSirenDuration().getValue());

                            getView().showSirenConfig(sirenConfig);
                        }
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showError();
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.error(TAG, "siren + audio get config multi request onException", iotResponse.getException());
                if (isViewAttached()) {
                    getView().showError();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.debug(TAG, "siren + audio get config multi request onFailed");
                if (isViewAttached()) {
                    getView().showError();
                }
            }
        });
    }

    /**
     * DeviceFactory resolves the device for the failed request, and the request is invoked on it
     * directly, outside the multi-command executor. On success the view shows the submitted config
     * and closes, as in saveConfig; otherwise it shows an error. No analytics event is sent for a
     * retry.
     */
    private void retryFailedRequest(IOTRequest iotRequest, final CameraSirenConfig sirenConfig) {
        SmartDevice targetDevice = DeviceFactory.resolve(iotRequest, deviceContext);
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(false)
                .build();
        targetDevice.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                AppLog.debug(TAG, "retry failed request onComplete");
                // Reaching onSuccess2 is not enough: isSuccess checks the response itself, and an
                // unsuccessful one shows the error.
                if (AppIotUtils.isSuccess(iotResponse)) {
                    if (isViewAttached()) {
                        getView().showSirenConfig(sirenConfig);
                        getView().closeView();
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showError();
                    }
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.debug(TAG, "retry failed request onFailed " + iotResponse.getErrorCode());
                if (isViewAttached()) {
                    getView().showError();
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, "retry failed request onException " + iotResponse.getException().getMessage());
                if (isViewAttached()) {
                    getView().showError();
                }
            }
        });
    }

    /**
     * Builds a device_control event with the method name, the on/off value, the error code taken
     * from this command's response, the device_settings context and the device parameters.
     * sendSirenConfigAnalytics differs only in the method string.
     */
    private void sendAudioConfigAnalytics(DeviceContext device, Integer on, IOTResponse response) {
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setEventName("device_control")
                .putString("method", "setAudioConfig")
                .putInteger("value", on)
                .putObject("error_code", AnalyticsUtil.errorCodeOf(response))
                .putString("context", "device_settings")
                .putAll(AnalyticsUtil.deviceParams(device))
                .build());
    }

    private void sendSirenConfigAnalytics(DeviceContext device, Integer on, IOTResponse response) {
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setEventName("device_control")
                .putString("method", "setSirenConfig")
                .putInteger("value", on)
                .putObject("error_code", AnalyticsUtil.errorCodeOf(response))
                .putString("context", "device_settings")
                .putAll(AnalyticsUtil.deviceParams(device))
                .build());
    }


    /**
     * Stores the duration in the cached hub state and then saves the device.
     */
    private void setAlertSoundDuration(DeviceContext deviceContext, int duration) {
        // The cast is safe only because getStateOfClass is asked for HubDeviceState, so the result
        // is either that type or null.
        HubDeviceState hubDeviceState = (HubDeviceState) DeviceUtils.getStateOfClass(deviceContext, HubDeviceState.class);
        // Only hub devices keep an alert sound duration in their state
        if (hubDeviceState == null) {
            return;
        }
        hubDeviceState.setAlertSoundDuration(duration);
        appManager.getDiscoveryManager().saveDevice(deviceContext);
    }
}
