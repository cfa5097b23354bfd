/*
 * Reads and writes a camera's patrol mode and builds the list of patrol preset slots for a
 * settings screen. showLoading reads whether patrol is on, setSwitchEnabled writes a new on/off
 * value, and hideLoading fetches every saved preset and turns them into a fixed-length slot list
 * through buildPresetList. Each of these builds an IOTRequest with the shared iotContext, resolves
 * a SmartDevice for it through DeviceFactory, and invokes it with a DeviceResponseHandler. The
 * handlers update the cached CameraDeviceState and push results or error messages to the attached
 * view, cast to DeviceListView. The slot count comes from the static
 * KCPatrolModeSettingFragment.instanceCounter, which hideLoading sets just before it calls
 * buildPresetList.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.patrolsettings;

import android.content.res.Resources;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.resources4.StringIds;
import app.ui.device.DeviceListView;
import app.ui.device.StateView;
import camera.snapshot.CachedSnapshot;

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
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.GetAllPresetRequest;
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse;
import com.midetec.iot.devices.camera.impl.GetPatrolIsEnableRequest;
import com.midetec.iot.devices.camera.impl.GetPatrolIsEnableResponse;
import com.midetec.iot.devices.camera.impl.PresetAttribute;
import com.midetec.iot.devices.camera.impl.SetPatrolIsEnableRequest;
import com.midetec.iot.devices.camera.impl.SetPatrolIsEnableResponse;

import preset.ActionCallback;

import java.util.ArrayList;
import java.util.List;

public class PatrolSettingsPresenter extends WeakViewPresenter implements StateView {
    /**
     * Error code checked only in setSwitchEnabled's failure handler; a failed set that returns it
     * makes the view clear its list instead of showing a message.
     */
    private static Integer patrolErrorCode = -41211;
    private static final String TAG = PatrolSettingsPresenter.class.getSimpleName();
    /**
     * Overwritten by every request method with the device resolved for that request, so it holds
     * whichever device was resolved last.
     */
    private SmartDevice smartDevice;
    private DeviceContext deviceContext;
    private IOTContext iotContext;
    private Resources resources;

    PatrolSettingsPresenter(DeviceContext deviceContext, UserContext userContext,Resources resources) {
        this.deviceContext = deviceContext;
        // Built once here from the user and device contexts and reused by every request this
        // presenter sends.
        this.iotContext = new IOTContextImpl(userContext, deviceContext);
        this.resources = resources;
    }

    // Builds one entry per slot up to the maximum; slots without a saved preset get a disabled placeholder.
    private List<ActionCallback> buildPresetList(List<PresetAttribute> presets) {
        AppConfig appConfig = AppConfig.getInstance();
        List<ActionCallback> presetList = new ArrayList<>();

        // Slots run from 1 through instanceCounter inclusive, which hideLoading sets from the
        // response maximum. Example: a maximum of 4 with presets at indexes 1 and 3 gives four
        // entries: preset 1, placeholder 2, preset 3, placeholder 4. A preset whose index falls
        // outside that range never appears, and a maximum of 0 or less gives an empty list.
        for(int i=1;i<=KCPatrolModeSettingFragment.instanceCounter;i++){
            boolean flag = false;
            // Every preset is scanned for every slot, so two presets with the same index both get
            // added and push later slots down the list.
            for(PresetAttribute preset: presets){
                if(preset.getIndex() == i){
                    String pereSetSnapUrl = CachedSnapshot.buildImageUrl(preset.getApiServerURL(),
                            preset.getPath(), appConfig.getAppPlatform(),
                            appConfig.getUniqueId(), appConfig.getOldTerminalId());
                    // The built snapshot URL is stored back on the preset object from the response
                    // list before being copied into the item.
                    preset.setPresetSnapshotUrl(pereSetSnapUrl);
                    ActionCallback item = new ActionCallback.Builder().setEnabled(true).setIndex(preset.getIndex())
                            .setName(preset.getName())
                            .setPath(preset.getPath())
                            .setWaitTime(preset.getWaitTime())
                            .setSnapshotUrl(preset.getPresetSnapshotUrl())
                            .setApiServerUrl(preset.getApiServerURL())
                            .build();
                    presetList.add(item);
                    flag = true;
                }
            }

            if(!flag){
                // The placeholder's name is the string resource formatted with the slot number; it
                // is disabled and gets no index, path, wait time or URL.
                String label  = resources.getString(StringIds.patrol_viewpoint_default_name, i);
                ActionCallback item = new ActionCallback.Builder().setName(label)
                        .setEnabled(false)
                        .build();
                presetList.add(item);
            }
        }


        return presetList;
    }

    private void reportAnalytics(DeviceContext deviceContext, boolean enabled, IOTResponse response) {
        // The event carries the device, the "device_settings" source, the requested state and the
        // final response.
        AnalyticsEvent event = AnalyticsUtil.patrolEvent(deviceContext, "device_settings", enabled, response);
        AnalyticsTracker.sendEvent(event);
    }

    @Override
    public void setSwitchEnabled(final boolean enabled) {
        SetPatrolIsEnableRequest setPatrolIsEnableRequest = new SetPatrolIsEnableRequest();
        setPatrolIsEnableRequest.setEnable(enabled);
        IOTRequest patrolSettingsRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(setPatrolIsEnableRequest)
                .build();

        smartDevice = DeviceFactory.resolve(patrolSettingsRequest, deviceContext);
        // When no device resolves, the method returns without sending the request and without
        // changing the view.
        if (smartDevice == null) {
            isViewAttached();
            return;
        }
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(Boolean.FALSE)
                .build();

        smartDevice.invoke(patrolSettingsRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                AppLog.debug(TAG, "Set Patrol Mode: onComplete ");
                // Only a response whose data is a SetPatrolIsEnableResponse counts as success; the
                // cached state and the view then take the value that was requested, not one read
                // back from the device.
                if (AppIotUtils.checkResponse(response, SetPatrolIsEnableResponse.class)) {
                    CameraDeviceState cameraDeviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
                    if (cameraDeviceState != null) {
                        cameraDeviceState.setPatrolModeOn(enabled);
                    }
                    if (isViewAttached()) {
                        ((DeviceListView) getView()).setRefreshing(enabled);
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.debug(TAG, "Set Patrol  Mode: onException " + response.getErrorCode());
                // On an exception the error message is shown and the opposite of the requested
                // value goes to setRefreshing, returning the view to its earlier state.
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(response);
                    ((DeviceListView) getView()).showError(message);
                    ((DeviceListView) getView()).setRefreshing(!enabled);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug(TAG, "Set Patrol  Mode: onFailed " + response.getErrorCode());
                if (isViewAttached()) {
                    ((DeviceListView) getView()).setRefreshing(!enabled);
                    // The response error code is passed to Utils.get with 0 as the second argument
                    // and compared with patrolErrorCode: a match clears the view's list, while any
                    // other code shows the response message.
                    if(Utils.get(response.getErrorCode(),0) == patrolErrorCode.intValue()){
                        ((DeviceListView) getView()).clearDevices();
                    }else {
                        String message = AppIotUtils.getResponseMessage(response);
                        ((DeviceListView) getView()).showError(message);
                    }


                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                super.onFinished(response);
                // Analytics are sent from onFinished with the requested value and the final
                // response.
                reportAnalytics(deviceContext, enabled, response);
            }
        });

    }

    @Override
    public void showLoading() {
        // Reads the device's current patrol on/off value; nothing is sent to the device to change
        // it.
        GetPatrolIsEnableRequest getPatrolSettingsRequst = new GetPatrolIsEnableRequest();
        IOTRequest patrolSettingsRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(getPatrolSettingsRequst)
                .build();

        smartDevice = DeviceFactory.resolve(patrolSettingsRequest, deviceContext);
        if (smartDevice == null) {
            return;
        }
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(Boolean.FALSE)
                .build();

        smartDevice.invoke(patrolSettingsRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                AppLog.debug(TAG, "Get Siren Config Request: onComplete ");
                if (AppIotUtils.checkResponse(response, GetPatrolIsEnableResponse.class)) {
                    // The handler's variable is named sirenConfig, but it holds the patrol enable
                    // response.
                    GetPatrolIsEnableResponse sirenConfig = (GetPatrolIsEnableResponse) response.getData();
                    CameraDeviceState cameraDeviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
                    if (cameraDeviceState != null) {
                        // The cached device state and the view both take the value the device
                        // reported.
                        cameraDeviceState.setPatrolModeOn(sirenConfig.getEnable());
                    }
                    if (isViewAttached()) {
                        ((DeviceListView) getView()).setRefreshing(sirenConfig.getEnable());
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.debug(TAG, "Get Siren Config Request: onException " + response.getErrorCode());
                // A failed read changes no state, so only the error message is shown.
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(response);
                    ((DeviceListView) getView()).showError(message);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug(TAG, "Get Siren Config Request: onFailed " + response.getErrorCode());
                if (isViewAttached()) {
                    String message = AppIotUtils.getResponseMessage(response);
                    ((DeviceListView) getView()).showError(message);
                }
            }

        });

    }

    @Override
    public void hideLoading() {

        // Fetches every saved preset together with the maximum number of slots.
        GetAllPresetRequest getAllPresetRequest = new GetAllPresetRequest();
        IOTRequest patrolSettingsRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(getAllPresetRequest)
                .build();

        smartDevice = DeviceFactory.resolve(patrolSettingsRequest, deviceContext);
        if (smartDevice == null) {
            return;
        }
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(Boolean.FALSE)
                .build();



        smartDevice.invoke(patrolSettingsRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                AppLog.debug(TAG, "Get All Preset: onComplete ");
                if (AppIotUtils.checkResponse(response, GetAllPresetResponse.class)) {
                    GetAllPresetResponse allPresets = (GetAllPresetResponse)
                            response.getData();
                    // The slot count and the list are only updated while a view is attached, so a
                    // response that arrives after detach leaves instanceCounter unchanged.
                    if (isViewAttached()) {
                        List<PresetAttribute> presetAttributeList = allPresets.getListing();
                        // This must be assigned before buildPresetList runs, because that method
                        // reads the static counter for its loop bound; the value is shared through
                        // the fragment class, not kept on this presenter.
                        KCPatrolModeSettingFragment.instanceCounter = allPresets.getMaximum();
                        List<ActionCallback> presets = buildPresetList(presetAttributeList);

                        ((DeviceListView) getView()).showDevices(presets);
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.debug(TAG, "Get All Preset: onException " + response.getErrorCode());
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(response);
                    ((DeviceListView) getView()).showError(message);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug(TAG, "Get All Preset: onFailed " + response.getErrorCode());
                if (isViewAttached()) {
                    String message = AppIotUtils.getResponseMessage(response);
                    ((DeviceListView) getView()).showError(message);
                }
            }

        });
    }
}
