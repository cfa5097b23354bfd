/*
 * Drives manual clip recording on a camera for a device detail screen. It builds start, stop and
 * status requests for the camera client and maps their callbacks onto a VideoRecordingView. A
 * start may first read the clip audio setting, which sets the audio flag the start request
 * carries. The stream URL and cookie from a successful start are kept in fields and sent back with
 * later status and stop requests, so status refreshes do nothing until both are set. Each request
 * wraps a fresh copy of the device context, and the view is touched only while one is attached.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videorecording;

import android.text.TextUtils;

import com.jaltatia.hellotp.domain.device.camera.clipaudiosetting.ClipAudioSettingQuery;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.camera.impl.GetRecordingStatusRequest;
import com.midetec.camera.impl.GetRecordingStatusResponse;
import com.midetec.camera.impl.StartRecordingRequest;
import com.midetec.camera.impl.StartRecordingResponse;
import com.midetec.camera.impl.StopRecordingRequest;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iotclient.ClientFactory;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Date;

import org.apache.commons.lang.BooleanUtils;

import concurrent.LightStateCallback;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

/**
 * Implements VideoRecordingPresenter on top of CoroutinePresenter, whose isViewAttached and
 * getView guard every view call in the callbacks below.
 */
public class VideoRecordingPresenter2 extends CoroutinePresenter implements VideoRecordingPresenter {

    private static final String TAG = "c";

    private final AppConfig appContext;

    /**
     * Stream credentials from the last successful start or setStreamCredentials call; null until
     * one of those runs.
     */
    private String streamUrl;
    private String cookie;
    private ClipAudioSettingQuery clipAudioSettingModel;
    /**
     * Audio flag sent with each start request; it starts true and changes only when a clip audio
     * response of the expected type arrives.
     */
    private boolean audioEnabled;

    VideoRecordingPresenter2(AppConfig appContext, ClipAudioSettingQuery clipAudioSettingModel) {
        this.appContext = appContext;
        this.clipAudioSettingModel = clipAudioSettingModel;
        // Binds the query to this presenter as its scope before observeClipAudioSetting can be
        // called.
        this.clipAudioSettingModel.attachScope(this);
        this.audioEnabled = true;
    }

    /**
     * True when the device reports the continuous recording trait; only such devices read the clip
     * audio setting before starting.
     */
    private boolean supportsContinuousRecording(DeviceContext deviceContext) {
        return DeviceUtils.hasTrait(deviceContext, "traits.devices.ContinuousVideoRecording");
    }

    /**
     * Builds a new DeviceContextImpl with the six identifying fields, and for class B devices also
     * a copy of the parent. The parent is copied with copyDeviceContext, so only one level is
     * kept: a parent's own parent is not carried over.
     */
    private DeviceContext copyDeviceContextWithParent(DeviceContext deviceContext) {
        DeviceContextImpl context = new DeviceContextImpl();
        context.setDeviceId(deviceContext.getDeviceId());
        context.setAppServerUrl(deviceContext.getAppServerUrl());
        context.setDeviceAlias(deviceContext.getDeviceAlias());
        context.setDeviceModel(deviceContext.getDeviceModel());
        context.setDeviceCategory(deviceContext.getDeviceCategory());
        context.setDeviceType(deviceContext.getDeviceType());
        if (DeviceUtils.isClassBDevice(deviceContext)) {
            context.setParentDeviceContext(copyDeviceContext(deviceContext.getParentDeviceContext()));
        }

        return context;
    }

    /**
     * Copies the same six fields and never looks at a parent context.
     */
    private DeviceContext copyDeviceContext(DeviceContext deviceContext) {
        DeviceContextImpl context = new DeviceContextImpl();
        context.setDeviceId(deviceContext.getDeviceId());
        context.setAppServerUrl(deviceContext.getAppServerUrl());
        context.setDeviceAlias(deviceContext.getDeviceAlias());
        context.setDeviceModel(deviceContext.getDeviceModel());
        context.setDeviceCategory(deviceContext.getDeviceCategory());
        context.setDeviceType(deviceContext.getDeviceType());

        return context;
    }

    /**
     * Asks the camera for the current recording state with the stored stream URL and cookie; its
     * only caller is refreshRecordingStatus, which first checks that both are non-empty.
     */
    private void fetchRecordingStatus(DeviceContext deviceContext) {
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(appContext),
                copyDeviceContextWithParent(deviceContext));

        GetRecordingStatusRequest request = new GetRecordingStatusRequest();
        request.setStreamUrl(streamUrl);
        request.setCookie(cookie);
        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(request)
                .build();

        ClientFactory.getCameraClient().invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(TAG, "getRecordingStatus :onComplete");
                // Results are dropped when no view is attached or the response carries no data.
                if (isViewAttached() && response != null && response.getData() != null) {
                    GetRecordingStatusResponse data = (GetRecordingStatusResponse) response.getData();

                    // BooleanUtils.isTrue treats a null recording flag as false, so the view is
                    // then set to not recording.
                    if (BooleanUtils.isTrue(data.getRecording())) {
                        AppLog.debug(TAG, "getRecordingStatus :isRecording = T");
                        ((VideoRecordingView) getView()).setRecordingState(true);
                        ((VideoRecordingView) getView()).updateRecordingTime(data.getTimeLimit(), data.getRecordingCountdown());
                    } else {
                        AppLog.debug(TAG, "getRecordingStatus :isRecording = F");
                        ((VideoRecordingView) getView()).setRecordingState(false);
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, "getRecordingStatus :" + AppLog.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "getRecordingStatus :onFailed");
            }
        });
    }

    /**
     * True only for a non-null response whose exception is an UnknownHostException or
     * ConnectException, including their subclasses; any other failure gives false.
     */
    private boolean isNetworkError(IOTResponse response) {
        return response != null && response.getException() != null
            && (response.getException() instanceof UnknownHostException || response.getException() instanceof ConnectException);
    }

    /**
     * Sends one device_control analytics event per finished start or stop request, tagged with the
     * method name, an error code derived from the response and the device's parameters.
     */
    private void trackControlEvent(DeviceContext deviceContext, String method, IOTResponse response) {
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", method)
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                .putString("context", "device_detail")
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build());
    }

    /**
     * Sends a StopRecordingRequest.
     */
    @Override
    public void stopRecording(DeviceContext deviceContext) {

        // Stop sends the credentials stored from the start, so it targets the same stream.
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(appContext),
                copyDeviceContextWithParent(deviceContext));

        StopRecordingRequest request = new StopRecordingRequest();
        request.setStreamUrl(streamUrl);
        request.setCookie(cookie);
        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(request)
                .build();

        ClientFactory.getCameraClient().invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.warn(TAG, "stopRecording :onComplete");
                // The view hears that recording was cancelled only when the response carries data.
                if (isViewAttached() && response != null && response.getData() != null) {
                    ((VideoRecordingView) getView()).setRecordingState(false);
                    ((VideoRecordingView) getView()).onRecordingCancelled();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, "stopRecording :" + AppLog.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    // Only unreachable-host or refused-connection errors call onRecordingStopped;
                    // every error clears the active state.
                    if (isNetworkError(response)) {
                        ((VideoRecordingView) getView()).onRecordingStopped();
                    }
                    ((VideoRecordingView) getView()).setRecordingActive(false);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "stopRecording :onFailed");
                if (isViewAttached()) {
                    ((VideoRecordingView) getView()).setRecordingActive(false);
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                // Records the result in analytics and clears the active state from the finishing
                // callback.
                trackControlEvent(deviceContext, "stopRecording", response);
                if (isViewAttached()) {
                    ((VideoRecordingView) getView()).setRecordingActive(false);
                }
            }
        });
    }

    @Override
    public String getStreamCookie() {
        return cookie;
    }

    /**
     * Builds and sends the start request with the current audio flag and any stored credentials;
     * startRecording and fetchClipAudioSetting call it.
     */
    public void sendStartRecordingRequest(DeviceContext deviceContext) {

        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(appContext),
                copyDeviceContextWithParent(deviceContext));

        StartRecordingRequest request = new StartRecordingRequest();
        request.setAudio(audioEnabled);
        request.setStreamUrl(streamUrl);
        request.setCookie(cookie);
        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(request)
                .build();

        ClientFactory.getCameraClient().invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(TAG, "startRecording :onComplete");
                if (response != null && response.getData() != null) {
                    StartRecordingResponse data = (StartRecordingResponse) response.getData();
                    // Credentials are stored before the view check, so stop and status requests
                    // can use them even if the view has detached meanwhile.
                    setStreamCredentials(data.getStreamUrl(), data.getCookie());
                    if(isViewAttached()) {
                        ((VideoRecordingView) getView()).setRecordingState(true);
                        ((VideoRecordingView) getView()).updateRecordingTime(data.getTimeLimit(), data.getRecordingCountdown());
                    }

                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, "startRecording :" + AppLog.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    if (isNetworkError(response)) {
                        ((VideoRecordingView) getView()).onRecordingStopped();
                    }
                    ((VideoRecordingView) getView()).setRecordingActive(false);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "startRecording :onFailed");
                if (isViewAttached()) {
                    ((VideoRecordingView) getView()).setRecordingActive(false);
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                trackControlEvent(deviceContext, "startRecording", response);
                if (isViewAttached()) {
                    ((VideoRecordingView) getView()).setRecordingActive(false);
                }
            }
        });
    }

    /**
     * Reads the clip audio setting, updates audioEnabled from it, then sends the start request. On
     * failure the start is still sent with the current flag, which is true unless an earlier read
     * changed it. A success whose data is not a GetClipAudioEnableResponse sends no start from
     * this callback.
     */
    public void fetchClipAudioSetting(final DeviceContext deviceContext) {
        clipAudioSettingModel.observeClipAudioSetting(deviceContext)
                .addCallback(new LightStateCallback(){
            @Override
            public void onSuccess(Object d) {
                IOTResponse response = (IOTResponse) d;

                if (AppIotUtils.isDataOfType(response, GetClipAudioEnableResponse.class)) {
                    final GetClipAudioEnableResponse enabledResponse = (GetClipAudioEnableResponse) response.getData();
                    // Utils.get receives true as its second argument, the same value the
                    // constructor sets.
                    audioEnabled = Utils.get(enabledResponse.getEnabled(), true);
                    AppLog.debug(TAG, "Clip Audio isEnabled: " + audioEnabled);
                    sendStartRecordingRequest(deviceContext);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                AppLog.debug(TAG, "Failed to get Clip Audio Setting");
                sendStartRecordingRequest(deviceContext);
            }
        });
    }

    /**
     * Starts a recording, through sendStartRecordingRequest.
     */
    @Override
    public void startRecording(DeviceContext deviceContext) {
        // The clip audio setting is read first on devices with continuous recording
        if (supportsContinuousRecording(deviceContext)) {
            fetchClipAudioSetting(deviceContext);
        } else {
            // Devices without the trait start at once with audioEnabled as it stands.
            sendStartRecordingRequest(deviceContext);
        }
    }

    @Override
    public void refreshRecordingStatus(DeviceContext deviceContext) {
        // TextUtils.isEmpty is true for null or zero length, so nothing is sent before credentials
        // exist, for example before the first successful start.
        if (!TextUtils.isEmpty(streamUrl) && !TextUtils.isEmpty(cookie)) {
            AppLog.debug(TAG, "refreshRecordingStatus: TimeStamp " + new Date());
            fetchRecordingStatus(deviceContext);
        }
    }

    /**
     * Overwrites both credentials together; the start success callback also calls it with the
     * values from its response.
     */
    @Override
    public void setStreamCredentials(String streamUrl, String cookie) {
        this.streamUrl = streamUrl;
        this.cookie = cookie;
    }

    @Override
    public String getStreamUrl() {
        return streamUrl;
    }
}
