/*
 * Drives a camera's recording screen. Each public method fetches one piece of camera state and
 * passes it to the attached CameraCvrView: CVR status, cloud storage eligibility, playback and SD
 * card state, video-on-demand occupancy, time zone, microphone volume or activity zone setup.
 * Requests go either through injected repositories and interactors, which the constructor binds to
 * this presenter, or straight to a SmartDevice resolved from the DeviceContext. Every callback
 * checks isViewAttached before touching the view, because answers can arrive after the screen is
 * gone. An auth failure during a device context refresh leads to one re-authentication at a time,
 * guarded by a lock shared by all instances.
 */
package camera;

import android.util.Log;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.data.cvr.cvrstatus.CVRStatus;
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository;
import com.jaltatia.hellotp.domain.authentication.AuthenticationInteractor;
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor;
import com.jaltatia.hellotp.domain.device.authentication.DeviceAuthenticator;
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardDetectStatus;
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.detail.camera.cvr.CameraCVRStatus;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ActivityZoneSetupPreferences;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneFactory;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroManager;
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerDelegate;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.cache.CachePolicy;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse;
import com.midetec.iot.devices.camera.impl.GetMicConfigRequest;
import com.midetec.iot.devices.camera.impl.GetMicConfigResponse;
import com.midetec.iot.devices.camera.impl.GetPlaybackInfoRequest;
import com.midetec.iot.devices.camera.impl.GetPlaybackInfoResponse;
import com.midetec.iot.devices.camera.impl.GetVideoOnDemandStatusRequest;
import com.midetec.iot.devices.camera.impl.GetVideoOnDemandStatusResponse;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetTimeZoneRequest;
import com.midetec.iot.devices.common.GetTimeZoneResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.network.callback.AbstractCallbackHandler;
import auth.AuthErrors;
import concurrent.LightStateCallback;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.StampedLock;

public class CameraCvrPresenter extends CoroutinePresenter implements CameraPresenter {
    private static final String TAG = "d0";

    protected final AppManager appManager;

    protected final AppConfig account;

    protected LanmeTroManager lanmeTro;

    private CvrStatusRepository cvrStatusRepository;

    private LanmeTroFeatureCheckerDelegate featureChecker;

    private CameraCloudServiceInteractor cloudService;

    private MandatoryActivityZoneFactory activityZoneRepository;

    private ActivityZoneSetupPreferences activityZoneStore;

    private DeviceAuthenticator deviceAuthenticator;

    private AuthenticationInteractor accountAuthenticator;

    /**
     * Last CVR status written by any store method, from cache or network. Whichever answer arrives
     * last wins, regardless of which source is fresher.
     */
    private CVRStatus cvrStatus;

    /**
     * The field is static, so every presenter instance shares this one lock and at most one device
     * re-authentication runs at a time. It is the write-lock view of a StampedLock, which is not
     * reentrant: a second tryLock fails while the lock is held, even on the same thread.
     */
    private static Lock authorizationLock = new StampedLock().asWriteLock();

    public CameraCvrPresenter(AppManager appManager, AppConfig account, LanmeTroManager lanmeTro,
                              CvrStatusRepository cvrStatusRepository,
                              LanmeTroFeatureCheckerDelegate featureChecker,
                              CameraCloudServiceInteractor cloudService,
                              MandatoryActivityZoneFactory activityZoneRepository,
                              ActivityZoneSetupPreferences activityZoneStore,
                              DeviceAuthenticator deviceAuthenticator,
                              AuthenticationInteractor accountAuthenticator) {
        this.appManager = appManager;
        this.account = account;
        this.lanmeTro = lanmeTro;
        this.cvrStatusRepository = cvrStatusRepository;
        this.featureChecker = featureChecker;
        this.cloudService = cloudService;
        // attachScope is called through the fields, so each field must be assigned before its
        // call. Here and below, every attached collaborator is set on an earlier line; reordering
        // would dereference null. featureChecker and activityZoneStore are stored but never
        // attached.
        this.cvrStatusRepository.attachScope(this);
        this.cloudService.attachScope(this);
        this.lanmeTro.startAll(this);
        this.activityZoneRepository = activityZoneRepository;
        this.activityZoneRepository.attachScope(this);
        this.activityZoneStore = activityZoneStore;
        this.deviceAuthenticator = deviceAuthenticator;
        this.deviceAuthenticator.attachScope(this);
        this.accountAuthenticator = accountAuthenticator;
        this.accountAuthenticator.attachScope(this);
    }

    /**
     * Stores without touching the view. It and storeCvrStatusFromNetwork serve the two background
     * reads that loadCvrStatus issues when networkOnly is false.
     */
    private void storeCvrStatus(CVRStatus result) {
        this.cvrStatus = result;
    }

    private void storeCvrStatusFromNetwork(CVRStatus result) {
        this.cvrStatus = result;
    }

    /**
     * The field is written before the view check, so it stays current even when no view is
     * attached to receive the status.
     */
    private void storeAndShowCvrStatus(CVRStatus result) {
        this.cvrStatus = result;
        if (!this.isViewAttached()) {
            return;
        }

        ((CameraCvrView) this.getView()).showCvrStatus(result);
    }

    /**
     * Passed to lanmeTro by scheduleCvrRefresh. It rechecks the view itself because it may run
     * after the screen has detached.
     */
    private void refreshCvrView() {
        if (!this.isViewAttached()) {
            return;
        }

        ((CameraCvrView) this.getView()).onBackStackPopped();
    }

    /**
     * Same as storeAndShowCvrStatus, but the view receives showCvrStatusUpdate instead of
     * showCvrStatus. loadCachedCvrStatus uses it for cache-first reads.
     */
    private void storeAndShowCvrUpdate(CVRStatus cvrClip) {
        this.cvrStatus = cvrClip;
        if (!this.isViewAttached()) {
            return;
        }
        ((CameraCvrView) this.getView()).showCvrStatusUpdate(cvrClip);
    }

    /**
     * A device without the ContinuousVideoRecording trait gets no request at all, and the stored
     * status stays as it was.
     */
    private void loadCvrStatus(DeviceContext deviceContext, boolean networkOnly) {
        if (!hasContinuousRecordingTrait(deviceContext)) {
            return;
        }

        // Two independent reads are issued, cache-first and network-only. Both only store, so the
        // field ends with whichever listener fires last, and the view is not told.
        if (!networkOnly) {
            this.cvrStatusRepository.getCvrStatusObservable(
                    deviceContext, CachePolicy.Type.CACHE_FIRST
            ).addSuccessListener(result -> storeCvrStatus((CVRStatus) result));

            this.cvrStatusRepository.getCvrStatusObservable(
                    deviceContext, CachePolicy.Type.NETWORK_ONLY
            ).addSuccessListener(result -> storeCvrStatusFromNetwork((CVRStatus) result));
        } else {
            // A single network read whose result is both stored and shown.
            this.cvrStatusRepository.getCvrStatusObservable(
                    deviceContext, CachePolicy.Type.NETWORK_ONLY
            ).addSuccessListener(result -> storeAndShowCvrStatus((CVRStatus) result));
        }
    }

    /**
     * Asks the cloud interactor whether the account may record to cloud storage and shows the
     * answer as a boolean.
     */
    private void loadCloudStorageStatus(DeviceContext deviceContext) {
        cloudService.observeCloudStatus(deviceContext)
                .addCallback(new LightStateCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleCloudStatus((IOTResponse) result);
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        // A failed query shows the account as not eligible.
                        if (!isViewAttached()) {
                            return;
                        }
                        ((CameraCvrView) getView()).showCloudStorageStatus(false);
                    }

                    public void handleCloudStatus(IOTResponse response) {
                        // A success with no response or no data leaves the view untouched, so it
                        // keeps whatever it showed before.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        // The cast assumes the interactor answers with
                        // GetCloudStorageStatusResponse data. Any other type throws
                        // ClassCastException inside this callback.
                        boolean isAccountEligibleToRecord = ((GetCloudStorageStatusResponse) response.getData()).isEnabled();
                        if (!isViewAttached()) return;
                        ((CameraCvrView) getView()).showCloudStorageStatus(isAccountEligibleToRecord);
                    }
                });
    }

    /**
     * Sets the remote flag only when ReachabilityChecker reports the device unreachable. It never
     * clears the flag, so a reachable device keeps its previous value. The cast requires a
     * DeviceContextImpl.
     */
    private void setDeviceRemote(DeviceContext deviceContext) {
        if (!new ReachabilityChecker(deviceContext).isReachable()) {
            ((DeviceContextImpl) deviceContext).setIsRemote(Boolean.TRUE);
        }
    }

    private Boolean hasContinuousRecordingTrait(DeviceContext deviceContext) {
        return DeviceUtils.hasTrait(deviceContext, "traits.devices.ContinuousVideoRecording");
    }

    /**
     * True when a CameraDeviceState exists and its switch is OFF or unset. False when there is no
     * state, or the switch has any other value. Example: a state with a null switch gives true; no
     * state at all gives false.
     */
    private boolean isCameraSwitchOff(DeviceContext deviceContext) {
        CameraDeviceState state = DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        return state != null && ((state.getSwitchState() != null
                && state.getSwitchState() == CameraSwitchState.OFF) || state.getSwitchState() == null);
    }

    private boolean isManualRecordingSupported(DeviceContext deviceContext) {
        // With no feature checker, manual recording counts as unsupported.
        if (this.featureChecker == null) {
            return false;
        }
        return this.featureChecker.isFeatureSupported(deviceContext, "lanmetro.v3.features.manual-recording.v1");
    }

    @Override
    public void loadVideoOnDemandStatus(DeviceContext deviceContext) {
        GetVideoOnDemandStatusRequest requestPayload = new GetVideoOnDemandStatusRequest();
        // The account's unique id serves as the app id in the request.
        requestPayload.setAppId(account.getUniqueId());

        IOTRequest iotRequest = IOTRequest.builder()
                .request(requestPayload)
                .deviceContext(deviceContext)
                .userContext(AppIotUtils.newUserContext(account))
                .build();

        SmartDevice smartDevice = AppIotUtils.resolveDeviceSafely(deviceContext, iotRequest);

        // If the device cannot be resolved, the method ends without a request or any view call.
        if (smartDevice == null) {
            return;
        }

        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(@NonNull IOTResponse iotResponse) {
                GetVideoOnDemandStatusResponse response = (GetVideoOnDemandStatusResponse) iotResponse.getData();
                if (response != null) {
                    // An occupied camera maps to OCCUPIED and anything else to IDLE. A response
                    // with no data is ignored.
                    CameraCVRStatus status = response.isOccupied() ? CameraCVRStatus.OCCUPIED : CameraCVRStatus.IDLE;
                    if (!isViewAttached()) {
                        return;
                    }
                    ((CameraCvrView) getView()).showVideoOnDemandStatus(status);
                }
            }

            // Errors and failures leave the view as it was.
            @Override
            public void onError(@NonNull IOTResponse iotResponse) {

            }

            @Override
            public void onFailure2(@NonNull IOTResponse iotResponse) {

            }
        });
    }

    @Override
    public void refreshCvrStatus(DeviceContext deviceContext) {
        // Always network-only, so the fresh status is both stored and shown.
        loadCvrStatus(deviceContext, true);
    }

    @Override
    public void loadPlaybackInfo(DeviceContext deviceContext) {
        GetPlaybackInfoRequest requestPayload = new GetPlaybackInfoRequest();
        // The account's unique id is sent as the player id.
        requestPayload.setPlayerId(account.getUniqueId());

        IOTRequest iotRequest = IOTRequest.builder()
                .request(requestPayload)
                .deviceContext(deviceContext)
                .userContext(AppIotUtils.newUserContext(account))
                .build();

        SmartDevice smartDevice = AppIotUtils.resolveDeviceSafely(deviceContext, iotRequest);

        if (smartDevice == null) {
            return;
        }

        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(@NonNull IOTResponse iotResponse) {
                GetPlaybackInfoResponse response = (GetPlaybackInfoResponse) iotResponse.getData();
                if (response != null) {
                    // A state that fromStatus does not recognize becomes IO_ERROR, so the view
                    // always receives a non-null SD card status. The detect state is passed
                    // through fromValue with no fallback.
                    SDCardStatus sdCardStatus = SDCardStatus.Companion.fromStatus(response.getState());
                    if (sdCardStatus == null) {
                        sdCardStatus = SDCardStatus.IO_ERROR;
                    }
                    SDCardDetectStatus sdCardDetectStatus = SDCardDetectStatus.Companion.fromValue(response.getDetect_state());
                    // This local CVRStatus goes only to the view. It shadows the cvrStatus field,
                    // which stays unchanged.
                    CVRStatus cvrStatus = new CVRStatus(deviceContext.getDeviceId(), response.isEnabled(),
                            sdCardStatus, sdCardDetectStatus);
                    CameraCVRStatus status = response.isOccupied() ? CameraCVRStatus.OCCUPIED : CameraCVRStatus.IDLE;

                    if (!isViewAttached()) {
                        return;
                    }

                    ((CameraCvrView) getView()).showPlaybackInfo(cvrStatus, status);
                }
            }

            @Override
            public void onError(@NonNull IOTResponse iotResponse) {
                // Error and failure both send two nulls, the view's signal that the playback query
                // produced nothing.
                if (!isViewAttached()) {
                    return;
                }
                ((CameraCvrView) getView()).showPlaybackInfo(null, null);
            }

            @Override
            public void onFailure2(@NonNull IOTResponse iotResponse) {
                if (!isViewAttached()) {
                    return;
                }

                ((CameraCvrView) getView()).showPlaybackInfo(null, null);
            }
        });
    }

    @Override
    public void loadCachedCvrStatus(DeviceContext deviceContext) {
        // Reads cache-first and shows the result through showCvrStatusUpdate, storing it as well.
        cvrStatusRepository.getCvrStatusObservable(
                deviceContext, CachePolicy.Type.CACHE_FIRST
        ).addSuccessListener(result -> storeAndShowCvrUpdate((CVRStatus) result));
    }

    @Override
    public void onDeviceReady(DeviceContext deviceContext) {
    }

    @Override
    public void handleAuthorizationError(DeviceContext deviceContext, Integer errorCode) {
        // A null code does nothing. Codes that are neither the special one below nor unauthorized
        // according to AuthErrors are ignored.
        if (errorCode != null) {
            // this code goes to the view as an authorization error without re-authenticating
            if (errorCode == -20580) {
                if (isViewAttached()) {
                    ((CameraCvrView) getView()).showAuthorizationError();
                }
            } else if (AuthErrors.isUnauthorizedCode(errorCode)) {
                // tryLock does not wait. If a re-authentication already holds the lock, this error
                // is logged and dropped, with no retry.
                if (authorizationLock.tryLock()) {
                    AppLog.fatal(TAG, "Processing authorization error...");
                    try {
                        // The reloaded notice is shown before authentication starts, not after it
                        // ends.
                        if (isViewAttached()) {
                            ((CameraCvrView) getView()).showDeviceReloaded();
                        }

                        // Re-authenticates the device with the account password from AppConfig.
                        // requestContext gives the device and user context to
                        // AbstractCallbackHandler.
                        String accountPassword = account.getAccountPassword();
                        DeviceRequestContext requestContext = DeviceRequestContext.newBuilder().deviceContext(deviceContext).userContext(AppIotUtils.newUserContext(account)).build();

                        deviceAuthenticator.authenticateDevice(deviceContext, accountPassword)
                                .addCallback(new AbstractCallbackHandler(requestContext) {

                                    // Every override calls super first, so the base handler's own
                                    // handling still runs.
                                    @Override
                                    public void onSuccess2(@NonNull IOTResponse iotResponse) {
                                        super.onSuccess2(iotResponse);
                                    }

                                    @Override
                                    public void onError(@NonNull IOTResponse iotResponse) {
                                        super.onError(iotResponse);
                                        AppLog.getStackTraceString(iotResponse.getException());
                                    }

                                    @Override
                                    public void onFailure2(@NonNull IOTResponse iotResponse) {
                                        super.onFailure2(iotResponse);
                                        AppLog.warn(TAG, "onFailed() " + iotResponse.getMsg());
                                    }

                                    @Override
                                    public void onFinished(@NonNull IOTResponse iotResponse) {
                                        // Unlocking before the view check frees the lock whether
                                        // or not a view is attached. A success also asks the view
                                        // to reload through onBackStackPopped.
                                        super.onFinished(iotResponse);
                                        // unlock is called from the callback, which may run on
                                        // another thread than tryLock. The lock has no owning
                                        // thread, so any thread may release it.
                                        authorizationLock.unlock();

                                        if (isViewAttached()) {
                                            if (!AppIotUtils.isSuccess(iotResponse)) {
                                                ((CameraCvrView) getView()).showAuthorizationError();
                                            } else {

                                                ((CameraCvrView) getView()).showAuthorizationSuccess();
                                                ((CameraCvrView) getView()).onBackStackPopped();
                                            }
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        // Releases the lock if building the context or starting authentication
                        // throws, so a later authorization error can still take it.
                        authorizationLock.unlock();
                    }
                } else {
                    AppLog.fatal(TAG, "Already processing authorization error");
                }
            }
        }
    }

    @Override
    public void checkActivityZoneSetup(DeviceContext deviceContext) {
        // The callback delivers a Boolean that says whether activity zone setup is needed for this
        // device.
        activityZoneRepository.createPresenter(deviceContext)
                .addCallback(new LightStateCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleAzSetup((Boolean) result);
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        AppLog.warn(TAG, "Failed to check AZ setup");
                    }

                    public void  handleAzSetup(Boolean isNeeded) {
                        AppLog.debug(TAG, "AZ setup needed? " + isNeeded);
                        boolean isSetup = Utils.get(isNeeded, false);

                        // The per-device setup flag is written before the view check, so it is
                        // stored even when no view is attached.
                        activityZoneStore.setDeviceSetup(deviceContext.getDeviceId(), false);

                        if (!isViewAttached()) return;

                        ((CameraCvrView) getView()).showActivityZoneSetup(isSetup);
                    }
                });
    }

    public void loadMicrophoneConfig(DeviceContext deviceContext) {
        // Only cameras that support microphone adjustment are queried. Any other camera gets no
        // request and no view call.
        if (DeviceUtils.supportsMicrophoneAdjustment(deviceContext)) {
            IOTContext iotContext
                    = ContextFactory.newIOTContext(
                    AppIotUtils.newUserContext(account), deviceContext);
            GetMicConfigRequest getMicConfigRequest = new GetMicConfigRequest();
            IOTRequest iotRequest = IOTRequest.builder()
                    .withIotContext(iotContext)
                    .withRequest(getMicConfigRequest)
                    .build();

            SmartDevice smartDevice = null;

            try {
                // Here the device is resolved through DeviceFactory from the device type and
                // cleaned-up model. An UnknownDeviceException is logged and leaves smartDevice
                // null, which the next check reports.
                smartDevice = DeviceFactory.resolve(
                        deviceContext.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(
                                deviceContext.getModel(), deviceContext.getHardwareVersion()));
            } catch (UnknownDeviceException e) {
                AppLog.warn(TAG, Log.getStackTraceString(e));
            }

            if (smartDevice == null) {
                AppLog.warn(TAG, "Could not resolve smart device");
            } else {
                smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(@NonNull IOTResponse iotResponse) {

                        // The payload type is checked before the cast, so an unexpected payload,
                        // or one arriving with no view attached, is dropped silently.
                        if (AppIotUtils.isDataOfType(iotResponse, GetMicConfigResponse.class)
                                && isViewAttached()) {
                            GetMicConfigResponse response
                                    = (GetMicConfigResponse) iotResponse.getData();

                            ((CameraCvrView) getView()).showMicrophoneVolume(response.getVolume());
                        }
                    }


                    @Override
                    public void onError(@NonNull IOTResponse iotResponse) {
                        AppLog.warn(TAG, "get camera microphone failed");
                    }

                    @Override
                    public void onFailure2(@NonNull IOTResponse iotResponse) {
                        AppLog.warn(TAG, "get camera microphone failed");
                    }
                });
            }
        }
    }

    public void loadTimeZone(DeviceContext deviceContext) {
        // Gated on the ContinuousVideoRecording trait, so cameras without it never request a time
        // zone.
        if (hasContinuousRecordingTrait(deviceContext)) {
            IOTContext iotContext
                    = ContextFactory.newIOTContext(
                    AppIotUtils.newUserContext(account), deviceContext);
            GetTimeZoneRequest getTimeZoneRequest = new GetTimeZoneRequest();
            IOTRequest iotRequest = IOTRequest.builder()
                    .withIotContext(iotContext)
                    .withRequest(getTimeZoneRequest)
                    .build();

            SmartDevice smartDevice = null;

            try {
                smartDevice = DeviceFactory.resolve(
                        deviceContext.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(
                                deviceContext.getModel(), deviceContext.getHardwareVersion()));
            } catch (UnknownDeviceException e) {
                AppLog.warn(TAG, Log.getStackTraceString(e));
            }

            if (smartDevice == null) {
                AppLog.warn(TAG, "Could not resolve smart device");
            } else {
                smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(@NonNull IOTResponse iotResponse) {

                        // A payload of another type is dropped without a log entry. Error and
                        // failure paths only log.
                        if (AppIotUtils.isDataOfType(iotResponse, GetTimeZoneResponse.class)) {
                            GetTimeZoneResponse getTimeZoneResponse
                                    = (GetTimeZoneResponse) iotResponse.getData();
                            if (!isViewAttached()) return;
                            ((CameraCvrView) getView()).showTimeZone(
                                    getTimeZoneResponse.getTimezoneId());
                        }
                    }

                    @Override
                    public void onError(@NonNull IOTResponse iotResponse) {
                        AppLog.warn(TAG, AppIotUtils.getExceptionMessage(iotResponse));
                    }

                    @Override
                    public void onFailure2(@NonNull IOTResponse iotResponse) {
                        AppLog.warn(TAG, AppIotUtils.getResponseMessage(iotResponse));
                    }
                });
            }
        }
    }

    @Override
    public void scheduleCvrRefresh(DeviceContext deviceContext) {
        // Hands refreshCvrView to lanmeTro as the callback for the device's plan refresh.
        lanmeTro.refreshPlanForDevice(deviceContext, this::refreshCvrView);
    }

    @Override
    public void checkManualRecordingFeature(DeviceContext deviceContext) {
        // Three outcomes. Without manual recording support the view shows false. With support and
        // the CVR trait, the cloud status query decides. With support but no trait, the view shows
        // true at once. Example: a camera with the feature but no ContinuousVideoRecording trait
        // shows true without any network call.
        if (isManualRecordingSupported(deviceContext)) {
            if (hasContinuousRecordingTrait(deviceContext)) {
                loadCloudStorageStatus(deviceContext);
            } else {
                if (!isViewAttached()) return;
                ((CameraCvrView) getView()).showCloudStorageStatus(true);
            }
        } else {
            if (!isViewAttached()) return;
            ((CameraCvrView) getView()).showCloudStorageStatus(false);
        }
    }

    /**
     * Fetches a fresh device context, merges its state into the given one, saves the result, and
     * reports auth failures to handleAuthorizationError.
     */
    @Override
    public void refreshDeviceContext(DeviceContext deviceContext) {
        IOTContext iotContext
                = ContextFactory.newIOTContext(
                AppIotUtils.newUserContext(account), deviceContext);
        GetDeviceContextRequest getDeviceContextRequest = new GetDeviceContextRequest();
        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(getDeviceContextRequest)
                .build();

        SmartDevice smartDevice = null;

        try {
            smartDevice = DeviceFactory.resolve(
                    deviceContext.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(
                            deviceContext.getModel(), deviceContext.getHardwareVersion()));
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice == null) {
            AppLog.warn(TAG, "Could not resolve smart device");
        } else {
            smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(@NonNull IOTResponse iotResponse) {

                    if (AppIotUtils.isDataOfType(iotResponse, GetDeviceContextResponse.class)) {
                        GetDeviceContextResponse getDeviceContextResponse
                                = (GetDeviceContextResponse) iotResponse.getData();

                        DeviceContext impairedContext = getDeviceContextResponse.getDeviceContext();

                        // A response without a context or state is ignored, leaving the local
                        // context unchanged.
                        if (impairedContext == null
                                || impairedContext.getDeviceState() == null) {
                            return;
                        }

                        DeviceContextImpl thisDeviceContext = ((DeviceContextImpl) deviceContext);
                        // The cast requires a DeviceContextImpl. If the local context has no
                        // state, there is nothing to merge into, so the refresh stops.
                        if (thisDeviceContext.getDeviceState() == null) return;

                        // Reachability is decided before the merge and save, so the saved context
                        // already carries any remote flag.
                        setDeviceRemote(deviceContext);

                        // Merge existing state with new state
                        thisDeviceContext.getDeviceState().merge(impairedContext.getDeviceState());

                        // Saves the merged context object, so its state must be merged first.
                        appManager.getDiscoveryManager().saveDevice(thisDeviceContext);

                        // Checked on the merged context, so the newly received switch state
                        // decides whether the reloaded notice appears.
                        if (isViewAttached() && isCameraSwitchOff(thisDeviceContext)) {
                            ((CameraCvrView) getView()).showDeviceReloaded();
                        }
                    }
                }

                @Override
                public void onError(@NonNull IOTResponse iotResponse) {
                    AppLog.warn(TAG, AppLog.getStackTraceString(iotResponse.getException()));
                }

                @Override
                public void onFailure2(@NonNull IOTResponse iotResponse) {
                    AppLog.warn(TAG, "On failed to enable camera");

                    // Only auth errors are forwarded, with the response's error code.
                    // handleAuthorizationError then decides by that code whether to
                    // re-authenticate.
                    if (AuthErrors.isAuthError(iotResponse)) {

                        handleAuthorizationError(deviceContext, iotResponse.getErrorCode());
                        return;
                    }
                }

                @Override
                public void onFinished(IOTResponse iotResponse) {
                    // Asks the view to reload once the request has finished.
                    if (!isViewAttached()) return;

                    ((CameraCvrView) getView()).onBackStackPopped();
                }
            });
        }

        // These two calls run right after invoke returns, not from its callbacks. They also run
        // when the device could not be resolved.
        loadTimeZone(deviceContext);
        loadMicrophoneConfig(deviceContext);
    }
}
