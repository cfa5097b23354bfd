/*
 * Reads and writes a camera's siren settings (on/off, volume and duration) for a settings screen
 * and reports results to a weakly held view. The constructor resolves the device once, and each
 * request method checks it: when it is null, loadConfig and saveConfig show an error and
 * enableSiren returns silently. loadConfig and saveConfig send requests through device.invoke.
 * Their callbacks check the response type, store the duration in the saved device state through
 * saveCameraSirenDuration, and then touch the view only if it is still attached. A save that is
 * not the last setting plays the siren instead of closing the screen.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sirensettings;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.android.AndroidResponseHandler;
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
import com.midetec.iot.devices.siren.impl.SetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.SetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.SetSirenStateWithDurationRequest;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

public class SirenSettingsPresenter extends WeakViewPresenter<SirenConfigView> implements SirenConfigPresenter {

    private static final String TAG = "e";

    private AppManager appManager;
    private IOTContext iotContext;
    private SmartDevice device;
    private DeviceContext deviceContext;

    public SirenSettingsPresenter(AppManager appManager, DeviceContext deviceContext, UserContext userContext) {
        this.appManager = appManager;
        // The same IOTContext is reused for every request this presenter sends, and its user
        // context is read back when building each DeviceRequestContext.
        this.iotContext = new IOTContextImpl(userContext, deviceContext);
        this.deviceContext = deviceContext;
        try{
            // If resolution fails, the exception is only logged and device stays null, so each
            // later request ends at its null check.
            this.device = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        }catch (UnknownDeviceException e){
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
    }


    /**
     * Updates the cached camera state and persists the device context, so the saved duration
     * matches what the camera reported or accepted. A null duration is stored as SHORT's value.
     * The device is saved again even when no CameraDeviceState exists, and then no duration
     * changes.
     */
    private void saveCameraSirenDuration(final Integer sirenDuration) {
        CameraDeviceState cameraDeviceState =
                DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        if (cameraDeviceState != null) {
            cameraDeviceState.setSirenDuration(Utils.get(sirenDuration, SirenDuration.SHORT.getValue()));
        }
        appManager.getDiscoveryManager().updateSavedDevice(deviceContext);
    }


    @Override
    public void saveConfig(CameraSirenConfig config, boolean lastSetting){
        SetSirenConfigRequest setSirenConfigRequest = new SetSirenConfigRequest();
        setSirenConfigRequest.setEnable(config.isEnabled());
        setSirenConfigRequest.setVolume(AlertSoundVolume.getSirenVolumeFor(deviceContext, config.getSirenVolume()));
        setSirenConfigRequest.setDuration(SirenDuration.resolveSirenDurationTime(config.getSirenDuration()));

        // The request is built before the device check, so a null device only wastes this
        // allocation.
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(setSirenConfigRequest).build();

        if (device == null){
            if (isViewAttached()) {
                getView().showError();
            }
            return;
        }

        final DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(true).build();
        device.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                AppLog.debug(TAG, "Set Siren Config Request: onComplete ");

                // A success callback whose payload is not a SetSirenConfigResponse is treated as
                // an error, and nothing is cached.
                if (!AppIotUtils.isDataOfType(iotResponse, SetSirenConfigResponse.class)) {
                    if (isViewAttached()) {
                        getView().showError();
                    }
                    return;
                }
                // The duration is cached before the view check, so the stored state follows the
                // device even if the screen was closed meanwhile.
                saveCameraSirenDuration(config.getSirenDuration().getValue());
                if (isViewAttached()) {
                    if (!lastSetting) {
                        // play the siren briefly so the new settings can be heard
                        enableSiren(3);
                        return;
                    }
                    getView().showSirenConfig(config);
                    getView().closeView();
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, "Set Siren Config Request: onException " + iotResponse.getException().getMessage());
                if (isViewAttached()) {
                    getView().showError();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.debug(TAG, "Set Siren Config Request: onFailed " + iotResponse.getErrorCode());
                if (isViewAttached()) {
                    getView().showError();
                }

            }
        });
    }

    /**
     * Turns the siren on (state 1) for duration units. The handler only logs, so the view never
     * learns whether this worked. If no device was resolved, nothing is sent.
     */
    public void enableSiren(int duration) {
        SetSirenStateWithDurationRequest setSirenStateRequest = new SetSirenStateWithDurationRequest();
        setSirenStateRequest.setState(1);
        setSirenStateRequest.setDuration(duration);

        IOTRequest iotRequest = IOTRequest.builder().request(setSirenStateRequest).iotContext(iotContext).build();
        if(device == null) {
            return;
        }

        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppLog.debug(TAG, "enable siren success");
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.debug(TAG, "enable siren failed " + iotResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.debug(TAG, "enable siren failed " + iotResponse.getErrorCode());
            }
        });
    }


    @Override
    public void loadConfig(){
        GetSirenConfigRequest getSirenConfigRequest = new GetSirenConfigRequest();

        // Fetches the current siren config and fills the view with it. Any field the device leaves
        // out gets a default before display.
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(getSirenConfigRequest).build();

        if (device == null){
            if (isViewAttached()) {
                getView().showError();
            }
            return;
        }

        final DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(false).build();
        device.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(final IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                AppLog.debug(TAG, "Get Siren Config Request: onComplete ");

                if (!AppIotUtils.isDataOfType(iotResponse, GetSirenConfigResponse.class)) {
                    if (isViewAttached()) {
                        getView().showError();
                    }
                    return;
                }

                GetSirenConfigResponse response = (GetSirenConfigResponse) iotResponse.getData();
                // The raw, possibly null duration is cached. saveCameraSirenDuration substitutes
                // SHORT's value itself.
                saveCameraSirenDuration(response.getDuration());
                if (isViewAttached()) {
                    // Defaults when the response omits a field: enabled true, raw volume 80
                    // (mapped to a Setting through resolveSirenSetting for this device) and
                    // SHORT's duration. For example, a response with only volume 80 shows as
                    // enabled, with the setting resolved from 80 and a short duration.
                    getView().showSirenConfig(new CameraSirenConfig(Utils.get(response.getEnable(), true),
                            AlertSoundVolume.resolveSirenSetting(deviceContext, Utils.get(response.getVolume(), 80)),
                            Utils.get(response.getDuration(), SirenDuration.SHORT.getValue())));
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, "Get Siren Config Request: onException " + iotResponse.getException().getMessage());
                if (isViewAttached()) {
                    getView().showError();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.debug(TAG, "Get Siren Config Request: onFailed " + iotResponse.getErrorCode());
                if (isViewAttached()) {
                    getView().showError();
                }

            }
        });
    }
}
