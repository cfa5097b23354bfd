/*
 * Fetches an outdoor camera's siren settings and current siren state from the device and passes
 * them to the attached view. loadSirenConfig resolves a device handler from type and model and
 * sends a config request. A valid reply caches the duration in the camera state, saves the device,
 * updates the view and then chains loadSirenState. When the config request fails (unknown device,
 * wrong reply type, error or failure), the siren is reported unavailable with the cached duration
 * or the SHORT default. Replies arrive through DeviceResponseHandler callbacks, which check
 * isViewAttached before touching the view.
 */
package com.jaltatia.hellotp.features.device.detail.camera.outdoor;

import android.util.Log;

import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ActivityZoneSetupPreferences;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneFactory;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.SirenDuration;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroManager;
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerDelegate;
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository;
import com.jaltatia.hellotp.domain.authentication.AuthenticationInteractor;
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor;
import com.jaltatia.hellotp.domain.device.authentication.DeviceAuthenticator;
import com.jaltatia.hellotp.model.AppManager;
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
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.siren.impl.GetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.GetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.GetSirenStateResponse;
import com.midetec.iot.factory.ContextFactory;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import camera.CameraCvrPresenter;

public class OutdoorCameraDetailPresenterImpl extends CameraCvrPresenter
        implements OutdoorCameraDetailPresenter {

    private static final String LOG_TAG = "e";

    /**
     * Set by the constructor, with smartDevice left null for an unknown type and model; the load
     * methods resolve their own device and context on each call.
     */
    private SmartDevice smartDevice;
    private IOTContext iotContext;

    public OutdoorCameraDetailPresenterImpl(AppManager appManager, AppConfig appConfig, LanmeTroManager lanmeTroManager,
                                            CvrStatusRepository cvrStatusRepository, LanmeTroFeatureCheckerDelegate featureChecker,
                                            CameraCloudServiceInteractor cameraCloudServiceInteractor,
                                            MandatoryActivityZoneFactory mandatoryActivityZoneFactory,
                                            ActivityZoneSetupPreferences activityZoneSetupPreferences,
                                            DeviceAuthenticator deviceAuthenticator,
                                            AuthenticationInteractor authenticationInteractor,
                                            DeviceContext device) {
        super(appManager, appConfig, lanmeTroManager, cvrStatusRepository, featureChecker, cameraCloudServiceInteractor,
                mandatoryActivityZoneFactory, activityZoneSetupPreferences, deviceAuthenticator, authenticationInteractor);
        UserContext userContext = AppIotUtils.newUserContext(appConfig);
        iotContext = new IOTContextImpl(userContext, device);
        try {
            // The failure is caught so construction still succeeds for an unknown device.
            smartDevice = DeviceFactory.resolve(device.getDeviceType(), device.getModel());
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSirenConfig(final DeviceContext deviceContext) {
        final GetSirenConfigRequest getSirenConfigRequest = new GetSirenConfigRequest();
        // Rebuilt per call from the base class's account and the passed device.
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(account), deviceContext);
        SmartDevice resolvedDevice = null;
        try {
            resolvedDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            AppLog.warn(LOG_TAG, Log.getStackTraceString(e));
        }
        final SmartDevice smartDevice = resolvedDevice;
        IOTRequest iotContext1 = IOTRequest.builder().withIotContext(iotContext).withRequest(getSirenConfigRequest).build();
        // An unresolvable device is reported as unavailable without sending any request.
        if (smartDevice == null) {
            if (isViewAttached()) {
                long sirenDuration = getSirenDuration(deviceContext);
                ((OutdoorCameraDetailView) getView()).updateSirenConfig(false, sirenDuration);
            }
            return;
        }
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(Boolean.FALSE)
                .build();

        smartDevice.invoke(iotContext1, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);

                AppLog.debug(getLogTag(), "Get Siren Config Request: onComplete ");
                // A successful call carrying anything but a config reply is handled the same way
                // as a failure.
                if (!AppIotUtils.isDataOfType(iotResponse, GetSirenConfigResponse.class)) {
                    if (isViewAttached()) {
                        long sirenDuration = getSirenDuration(deviceContext);
                        ((OutdoorCameraDetailView) getView()).updateSirenConfig(false, sirenDuration);
                    }
                    return;
                }
                GetSirenConfigResponse getSirenConfigResponse = (GetSirenConfigResponse) iotResponse.getData();
                // A missing duration falls back to SHORT, and that fallback is what gets cached
                // and shown.
                int sirenDuration = Utils.get(getSirenConfigResponse.getDuration(), SirenDuration.SHORT.getValue());
                // Saved even when no view is attached, so the cache stays current regardless of
                // the UI.
                saveSirenDuration(deviceContext, sirenDuration);
                if (isViewAttached()) {
                    boolean enable = Utils.get(getSirenConfigResponse.getEnable(), false);
                    ((OutdoorCameraDetailView) getView()).updateSirenConfig(enable, sirenDuration);
                    // State is loaded only after config and only while a view is attached, so
                    // displaySirenState2 follows the availability just applied.
                    loadSirenState(deviceContext);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(getLogTag(), "Get Siren Config Request: onException " + iotResponse.getException().getMessage());
                if (isViewAttached()) {
                    long sirenDuration = getSirenDuration(deviceContext);
                    ((OutdoorCameraDetailView) getView()).updateSirenConfig(false, sirenDuration);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.debug(getLogTag(), "Get Siren Config Request: onFailed " + iotResponse.getErrorCode());
                if (isViewAttached()) {
                    long sirenDuration = getSirenDuration(deviceContext);
                    ((OutdoorCameraDetailView) getView()).updateSirenConfig(false, sirenDuration);
                }
            }
        });
    }

    /**
     * Returns the cached duration from the camera state; a null device, missing state or null
     * duration each give SHORT.
     */
    private long getSirenDuration(final DeviceContext deviceContext) {

        long sirenDuration = SirenDuration.SHORT.getValue();
        if (deviceContext != null) {
            CameraDeviceState cameraDeviceState = DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
            if (cameraDeviceState != null) {
                sirenDuration = Utils.get(cameraDeviceState.getSirenDuration(), SirenDuration.SHORT.getValue());
            }
        }
        return sirenDuration;
    }

    /**
     * A null duration is stored as SHORT; without camera state nothing is stored, but the device
     * is still saved.
     */
    private void saveSirenDuration(final DeviceContext deviceContext, final Integer sirenDuration) {

        CameraDeviceState cameraDeviceState = DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        if (cameraDeviceState != null) {
            Integer cache = Utils.get(sirenDuration, SirenDuration.SHORT.getValue());
            cameraDeviceState.setSirenDuration(cache);
        }
        // The device is saved after its state is updated.
        appManager.getDiscoveryManager().saveDevice(deviceContext);
    }

    /**
     * Unlike loadSirenConfig, an unknown device here is only logged and the view is left
     * unchanged.
     */
    public void loadSirenState(final DeviceContext device) {
        try {
            UserContext userContext = AppIotUtils.newUserContext(account);
            IOTContext iotContext = ContextFactory.newIOTContext(userContext, device);
            GetSirenStateRequest getSirenStateRequest = new GetSirenStateRequest();
            SmartDevice smartDevice = DeviceFactory.resolve(device.getDeviceType(), device.getModel());

            IOTRequest iotContext2 = IOTRequest.builder().withIotContext(iotContext).withRequest(getSirenStateRequest).build();

            DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(device)
                    .setCheckStatus(Boolean.TRUE)
                    .setUserContext(userContext)
                    .build();

            smartDevice.invoke(iotContext2, new DeviceResponseHandler(requestContext) {

                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    super.onSuccess2(iotResponse);
                    // A reply of any other type leaves the view unchanged.
                    if (iotResponse != null && iotResponse.getData() != null && (iotResponse.getData() instanceof GetSirenStateResponse)) {
                        GetSirenStateResponse sirenResponse = (GetSirenStateResponse) iotResponse.getData();
                        // A missing time left defaults to the SHORT duration value, not 0.
                        long timeLeft = Utils.get(sirenResponse.getTimeLeft(), SirenDuration.SHORT.getValue());
                        AppLog.debug(getLogTag(), "Get camera siren status successful. time_left - " + timeLeft);
                        if (isViewAttached()) {
                            // state 1 means the siren is sounding
                            ((OutdoorCameraDetailView) getView()).displaySirenState2(sirenResponse.getState().intValue() == 1, timeLeft);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    super.onError(iotResponse);
                    AppLog.warn(getLogTag(), AppLog.getStackTraceString(iotResponse.getException()));
                    // Errors disable the siren button through updateSirenConfig rather than
                    // changing the displayed siren state.
                    long sirenDuration = getSirenDuration(device);
                    if (isViewAttached()) {
                        ((OutdoorCameraDetailView) getView()).updateSirenConfig(false, sirenDuration);
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(getLogTag(), "Failed to get camera siren status.");
                    long sirenDuration = getSirenDuration(device);
                    if (isViewAttached()) {
                        ((OutdoorCameraDetailView) getView()).updateSirenConfig(false, sirenDuration);
                    }
                }
            });
        } catch (UnknownDeviceException e) {
            AppLog.warn(LOG_TAG, Log.getStackTraceString(e));
        }
    }

    static String getLogTag() {
        return LOG_TAG;
    }

}
