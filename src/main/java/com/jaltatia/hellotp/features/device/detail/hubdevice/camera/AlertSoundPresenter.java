/*
 * Drives an alert-sound screen for a hub device: it reads siren and audio configuration to decide
 * whether the sound overlay is shown, reads the current audio and siren play state into an
 * AlertSoundState for the view, lists the device's audio files, and starts or stops a sound. Reads
 * go out either as one batched MultiCommandRequest through MultiCommandExecutor or as a single
 * request to a SmartDevice resolved by DeviceFactory. Siren play goes through
 * AlertSoundInteractor, and audio-file play goes through invokeDeviceRequest. Every callback
 * checks isViewAttached before touching the view, so a response that arrives after the view is
 * gone changes nothing on screen. The siren duration from the config read is written into the
 * device's HubDeviceState and later used as the siren's maximum duration.
 */
package com.jaltatia.hellotp.features.device.detail.hubdevice.camera;

import app.config.AppConfig;
import app.devicedetail.DeviceContextPresenter;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.multicommand.MultiCommandExecutor;
import app.multicommand.MultiCommandRequest;
import app.multicommand.MultiCommandResponse;
import app.multicommand.MultiCommandResults;
import app.network.callback.AbstractCallbackHandler;
import appsetting.siren.GlobalSirenSettings;
import com.jaltatia.hellotp.domain.device.alertsound.AlertSoundInteractor;
import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.features.device.detail.hubdevice.camera.alertsound.AlertSoundState;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.SirenDuration;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Request;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.hub.impl.AudioFile;
import com.midetec.iot.devices.hub.impl.GetAudioConfigRequest;
import com.midetec.iot.devices.hub.impl.GetAudioConfigResponse;
import com.midetec.iot.devices.hub.impl.GetAudioFilesRequest;
import com.midetec.iot.devices.hub.impl.GetAudioFilesResponse;
import com.midetec.iot.devices.hub.impl.GetAudioStateRequest;
import com.midetec.iot.devices.hub.impl.GetAudioStateResponse;
import com.midetec.iot.devices.hub.impl.HubDeviceState;
import com.midetec.iot.devices.hub.impl.SetAudioStateRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.GetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.GetSirenStateResponse;
import com.midetec.iot.exceptions.MandatoryParameterMissingException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class AlertSoundPresenter extends DeviceContextPresenter implements Presenter {
    private String tag = AlertSoundPresenter.class.getSimpleName();
    /**
     * Source for every IOT context and user context this presenter builds. It is also passed to
     * the superclass, which receives the same instance.
     */
    private final AppConfig iotContextSource;
    private final AppManager appManager;
    private final AlertSoundInteractor alertSoundService;

    private final GlobalSirenSettings sirenService;
    private final Executor executor;

    AlertSoundPresenter(final AppConfig iotContextSource,
                        final AppManager appManager,
                        final Executor executor,
                        final AlertSoundInteractor alertSoundService,
                        final GlobalSirenSettings sirenService,
                        final DeviceRequestInvoker deviceRequestInvoker) {
        super(iotContextSource, deviceRequestInvoker);
        this.iotContextSource = iotContextSource;
        this.appManager = appManager;
        this.executor = executor;

        this.alertSoundService = alertSoundService;
        // Each service is given this presenter as its scope during construction, before any load
        // or save method can reach it.
        this.alertSoundService.attachScope(this);

        this.sirenService = sirenService;
        this.sirenService.attachScope(this);
    }

    /**
     * Narrows the superclass view to View2. A view of any other type would fail with a
     * ClassCastException on the first call.
     */
    @Override
    public View2 getView() {
        return (View2) super.getView();
    }

    /**
     * Batches the siren-config and audio-config reads into one request. The overlay is shown only
     * when both report enabled. An error or failure of the whole batch hides it. The global siren
     * read at the end runs independently of the batch.
     */
    @Override
    public void loadDeviceStatus(DeviceContext deviceContext) {
        List<Request> request = new ArrayList<>();
        request.add(new GetSirenConfigRequest());
        request.add(new GetAudioConfigRequest());
        MultiCommandRequest initRequest = new MultiCommandRequest();
        initRequest.setCommands(request);
        IOTContext iotContext = AppIotUtils.newIotContext(iotContextSource, deviceContext);
        IOTRequest iotRequest = IOTRequest.builder().withRequest(initRequest).withIotContext(iotContext).build();

        DeviceRequestContext context = new DeviceRequestContext.Builder().setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext()).setCheckStatus(true).build();

        // The executor passed to the constructor carries the batch, and this handler's callbacks
        // receive its outcome.
        new MultiCommandExecutor(executor).execute(iotRequest, new DeviceResponseHandler(context) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                if (AppIotUtils.isSuccess(response)) {
                    MultiCommandResponse multiCommand = (MultiCommandResponse) response.getData();

                    // Individual results are located in the batch by method name rather than by
                    // position, so the order in which the commands were added does not matter
                    // here.
                    GetAudioConfigResponse audioConfigResponse =
                            (GetAudioConfigResponse) MultiCommandResults.findResponseData(multiCommand, "getAudioConfig");
                    GetSirenConfigResponse sirenConfigResponse =
                            (GetSirenConfigResponse) MultiCommandResults.findResponseData(multiCommand, "getSirenConfig");

                    // The duration is stored before the attached-view check, so the device state
                    // is updated even when the screen is already gone.
                    if (sirenConfigResponse != null && sirenConfigResponse.getDuration() != null) {
                        // Save API response to device for later use
                        saveAlertSoundDuration(deviceContext, sirenConfigResponse.getDuration());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                    // A missing response counts as disabled. For example, audio enabled with no
                    // siren config result gives false for the siren, false overall, and a hidden
                    // overlay.
                    boolean isAudioEnable =
                            Utils.get(audioConfigResponse != null && audioConfigResponse.getEnable(), false);
                    boolean isSirenEnable =
                            Utils.get(sirenConfigResponse != null && sirenConfigResponse.getEnable(), false);
                    boolean enable = isAudioEnable && isSirenEnable;
                    getView().setOverlayVisible(enable);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.debug(tag, AppLog.getStackTraceString(response.getException()));
                if (!isViewAttached()) {
                    return;
                }
                getView().setOverlayVisible(false);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug(tag, "onFailed");
                if (!isViewAttached()) {
                    return;
                }
                getView().setOverlayVisible(false);
            }
        });
        // Called right after the batch is dispatched, without waiting for the batch callbacks.
        sirenService.getGlobalSiren();
    }

    /**
     * Reads audio and siren play state in one batch and turns it into a single AlertSoundState for
     * the view. Errors and failures are only logged, so the view keeps whatever state it had.
     */
    @Override
    public void loadAlertSoundList(DeviceContext deviceContext) {
        List<Request> request = new ArrayList<>();
        request.add(new GetAudioStateRequest());
        request.add(new GetSirenStateRequest());
        MultiCommandRequest initRequest = new MultiCommandRequest();
        initRequest.setCommands(request);
        IOTContext iotContext = AppIotUtils.newIotContext(iotContextSource, deviceContext);
        IOTRequest iotRequest = IOTRequest.builder().withRequest(initRequest).withIotContext(iotContext).build();

        DeviceRequestContext context = new DeviceRequestContext.Builder().setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext()).setCheckStatus(true).build();
        new MultiCommandExecutor(executor).execute(iotRequest, new DeviceResponseHandler(context) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);

                if (AppIotUtils.isSuccess(response)) {
                    MultiCommandResponse multiCommand = (MultiCommandResponse) response.getData();
                    GetAudioStateResponse getAudioStateResponse =
                            (GetAudioStateResponse) MultiCommandResults.findResponseData(multiCommand, "getAudioState");
                    GetSirenStateResponse getSirenStateResponse =
                            (GetSirenStateResponse) MultiCommandResults.findResponseData(multiCommand, "getSirenState");

                    if (!isViewAttached()) {
                        return;
                    }
                    AlertSoundState.Builder sound = AlertSoundState.newBuilder();
                    // Starts as disabled, so if neither the audio nor the siren reports a value of
                    // 1 the view receives a stopped state.
                    sound.setEnabled(false);
                    // A missing value is read as 0, meaning not playing. When audio is playing,
                    // the total length of its file becomes the max duration and the time left
                    // becomes the progress.
                    if (getAudioStateResponse != null && Utils.get(getAudioStateResponse.getValue(), 0) == 1) {
                        sound.setEnabled(true);
                        sound.setAudioFile(getAudioStateResponse.getAudioFile());
                        sound.setSource(AlertSoundState.Source.AUDIO_FILE);
                        sound.setTimeProgress(getAudioStateResponse.getTimeLeft());
                        sound.setMaxDuration(getAudioStateResponse.getAudioFile().getLength());
                    }

                    // When both report playing, this block runs second and replaces the source,
                    // progress and max duration with the siren's, while the audio file set above
                    // stays in the state.
                    if (getSirenStateResponse != null && Utils.get(getSirenStateResponse.getState(), 0) == 1) {
                        // Fallback chain for the max duration: no HubDeviceState gives the SHORT
                        // value, a state with a null saved duration also gives SHORT, and a state
                        // holding 30 from saveAlertSoundDuration gives 30.
                        SirenDuration defaultDurationSirenState = SirenDuration.SHORT;
                        int maxDuration = defaultDurationSirenState.getValue();
                        HubDeviceState hubDeviceState = DeviceUtils.getStateOfClass(deviceContext, HubDeviceState.class);
                        if (hubDeviceState != null) {
                            maxDuration = Utils.get(hubDeviceState.getAlertSoundDuration(), defaultDurationSirenState.getValue());
                        }

                        sound.setEnabled(true);
                        sound.setSource(AlertSoundState.Source.SIREN);
                        sound.setTimeProgress(getSirenStateResponse.getTimeLeft());
                        sound.setMaxDuration(maxDuration);
                    }

                    getView().applySoundState(sound.build());
                }

            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.debug(tag, AppLog.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug(tag, "onFailed");
            }
        });
    }

    /**
     * Only the SIREN source goes through the interactor. Every other source, including null, is
     * sent as an audio-file request and therefore needs an audio file.
     */
    @Override
    public void saveAlertSoundState(final DeviceContext deviceContext, final AlertSoundState alertSound) {
        if (alertSound.getSource() == AlertSoundState.Source.SIREN) {
            setSirenState(deviceContext, alertSound);
        } else {
            setAudioState(deviceContext, alertSound);
        }
    }

    /**
     * Fetches the device's list of audio files with a single request and hands it to the view.
     */
    @Override
    public void loadSirenSettings(DeviceContext deviceContext) {
        GetAudioFilesRequest request = new GetAudioFilesRequest();

        IOTContext iotContext = AppIotUtils.newIotContext(iotContextSource, deviceContext);
        IOTRequest iotRequest = IOTRequest.builder().withRequest(request).withIotContext(iotContext).build();

        SmartDevice device;
        try {
            // An unknown device is logged and the method returns before any request is sent. A
            // null device returns silently. In both cases the view gets no callback.
            device = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            AppLog.warn(tag, AppLog.getStackTraceString(e));
            return;
        }
        if (device == null) {
            return;
        }

        DeviceRequestContext context = new DeviceRequestContext.Builder().setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext()).setCheckStatus(true).build();

        device.invoke(iotRequest, new DeviceResponseHandler(context) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);

                // The data type is checked before the cast below, and a response carrying any
                // other type is logged and ignored.
                if (!AppIotUtils.isDataOfType(response, GetAudioFilesResponse.class)) {
                    AppLog.debug(tag, "onFailed");
                    return;
                }

                if (!isViewAttached()) {
                    return;
                }
                GetAudioFilesResponse getAudioFilesResponse = (GetAudioFilesResponse) response.getData();
                getView().setAudioFiles(getAudioFilesResponse.getFiles());
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.debug(tag, AppLog.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug(tag, "onFailed");
            }
        });
    }

    /**
     * Sends an enable or disable request for one audio file, as value 1 or 0 keyed by the file's
     * id.
     */
    private void setAudioState(final DeviceContext deviceContext, final AlertSoundState alertSoundState) {

        SetAudioStateRequest request = new SetAudioStateRequest();

        // Without a file there is no id to send, so no request is made. The view is given the
        // state with its enabled flag flipped back, together with a
        // MandatoryParameterMissingException as the error.
        if (alertSoundState.getAudioFile() == null) {
            if (isViewAttached()) {
                AlertSoundState reversedAlertSoundState = AlertSoundState.toBuilder(alertSoundState).setEnabled(!alertSoundState.isEnabled()).build();
                getView().applySoundState(reversedAlertSoundState);
                getView().onRequestError(IOTResponse.builder()
                                                 .exception(new MandatoryParameterMissingException("Missing specifying audio file"))
                                                 .build());
            }
            return;
        }
        request.setId(alertSoundState.getAudioFile().getId());
        request.setValue(alertSoundState.isEnabled() ? 1 : 0);

        invokeDeviceRequest(request, deviceContext, alertSoundState);
    }

    /**
     * Starts or stops the siren through the interactor. The user context comes straight from the
     * config, because no IOT context is built on this path.
     */
    private void setSirenState(final DeviceContext deviceContext, final AlertSoundState alertSoundState) {
        final DeviceRequestContext context = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(AppIotUtils.newUserContext(iotContextSource))
                .setCheckStatus(true).build();

        alertSoundService.playSiren(deviceContext, alertSoundState.isEnabled()).addCallback(new AbstractCallbackHandler(context) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);

                // On success the requested state is confirmed to the view unchanged.
                if (isViewAttached()) {
                    getView().applySoundState(alertSoundState);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (isViewAttached()) {
                    // By default the view is rolled back to the opposite of what was requested.
                    // For example, a failed start (enabled true) is shown as stopped.
                    boolean negativeState = !alertSoundState.isEnabled();
                    // This error code turns the overlay off and leaves the sound disabled
                    if (iotResponse.getErrorCode() != null && iotResponse.getErrorCode().intValue() == -145008) {
                        getView().setOverlayVisible(false);
                        negativeState = false;
                    }
                    AlertSoundState reversedAlertSoundState = AlertSoundState.toBuilder(alertSoundState).setEnabled(negativeState).build();
                    getView().applySoundState(reversedAlertSoundState);
                    getView().onRequestError(iotResponse);
                }
            }

            // Runs after success or failure and clears the running flag on the sound button.
            @Override
            public void onFinished(IOTResponse iotResponse) {
                super.onFinished(iotResponse);
                if (isViewAttached()) {
                    getView().setSoundButtonRunning(false);
                }
            }
        });
    }

    /**
     * Shared sender for audio-file state requests. On success it confirms the requested state. On
     * error it always rolls the enabled flag back. On failure it rolls back too, except for one
     * error code that forces the state to disabled.
     */
    private void invokeDeviceRequest(final Request request, final DeviceContext deviceContext, final AlertSoundState alertSoundState) {
        IOTContext iotContext = AppIotUtils.newIotContext(iotContextSource, deviceContext);
        IOTRequest iotRequest = IOTRequest.builder().withRequest(request).withIotContext(iotContext).build();

        SmartDevice device;
        try {
            // An unknown device or a null device ends the call here, before the handler is
            // created, so none of the callbacks below run for it.
            device = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            AppLog.warn(tag, AppLog.getStackTraceString(e));
            return;
        }
        if (device == null) {
            return;
        }

        DeviceRequestContext context = new DeviceRequestContext.Builder().setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext()).setCheckStatus(true).build();

        device.invoke(iotRequest, new DeviceResponseHandler(context) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);

                if (isViewAttached()) {
                    getView().applySoundState(alertSoundState);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.debug(tag, AppLog.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    // An error always flips the flag back and passes the response to the view.
                    // Unlike onFailure2, there is no special error code here.
                    AlertSoundState reversedAlertSoundState = AlertSoundState.toBuilder(alertSoundState).setEnabled(!alertSoundState.isEnabled()).build();
                    getView().applySoundState(reversedAlertSoundState);
                    getView().onRequestError(response);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug(tag, "onFailed");
                if (isViewAttached()) {
                    boolean negativeState = !alertSoundState.isEnabled();
                    // This error code turns the overlay off and leaves the sound disabled
                    if (response.getErrorCode() != null && response.getErrorCode().intValue() == -145008) {
                        getView().setOverlayVisible(false);
                        negativeState = false;
                    }
                    AlertSoundState reversedAlertSoundState = AlertSoundState.toBuilder(alertSoundState).setEnabled(negativeState).build();
                    getView().applySoundState(reversedAlertSoundState);
                    getView().onRequestError(response);
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                super.onFinished(response);
                // Analytics are recorded once per request, whatever the outcome, with the
                // requested value rather than the device's resulting state.
                trackSetAudioState(deviceContext,
                                   alertSoundState.isEnabled() ? 1 : 0,
                                   response,
                                   alertSoundState.getAudioFile());
                if (isViewAttached()) {
                    getView().setSoundButtonRunning(false);
                }
            }
        });
    }

    /**
     * Builds a device_control event for setAudioState. The error code is taken from the response
     * and the device parameters from the context.
     */
    private void trackSetAudioState(DeviceContext deviceContext, Integer value, IOTResponse response, AudioFile audioFile) {
        // value_2 holds the audio file id, or null when no file was given.
        String value2 = audioFile != null ? audioFile.getId() : null;

        //@formatter:off
        AnalyticsEvent event = AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "setAudioState")
                .putInt("value", value)
                .putString("value_2", value2)
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                .putString("context", "device_detail")
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build();
        //@formatter:on

        AnalyticsTracker.sendEvent(event);
    }

    /**
     * Called from loadDeviceStatus with the siren config duration. The value stored here is what
     * loadAlertSoundList later reads as the siren's max duration.
     */
    private void saveAlertSoundDuration(final DeviceContext deviceContext, final int duration) {
        // Without a HubDeviceState on the context, nothing is stored and the device is not saved.
        HubDeviceState state = DeviceUtils.getStateOfClass(deviceContext, HubDeviceState.class);
        if (state == null) {
            return;
        }

        // The duration is written into the context's hub state before the device is saved.
        state.setAlertSoundDuration(duration);
        // Saves the whole device context through the discovery manager, not just the changed
        // field.
        appManager.getDiscoveryManager().saveDevice(deviceContext);
    }
}
