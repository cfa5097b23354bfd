/*
 * The presenter behind the sensitivity screen. setSensitivity sends a SetSensitivityRequest
 * through the device object that DeviceFactory resolves from the context's type and model. The
 * response callbacks write the level into the stored SensorDeviceState through saveSensitivity and
 * push the result to the view. The view is held through WeakViewPresenter and touched only while
 * isViewAttached holds. The fragment shows the spinner before calling setSensitivity, and the
 * success, error, failure and exception paths are where it is hidden.
 */
package com.jaltatia.hellotp.features.devicesettings.zdevice.motion;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.sensor.impl.SensorDeviceState;
import com.midetec.iot.devices.sensor.impl.SetSensitivityRequest;
import com.midetec.iot.devices.sensor.impl.SetSensitivityResponse;

import talrilix.TalriLixMvpPresenter;
import app.talrilix.TalriLixView;

public class TalriLixPresenter extends WeakViewPresenter implements TalriLixMvpPresenter {
    private static final String TAG = "a";

    /**
     * Supplies the client configuration that AppIotUtils.newIotContext combines with the device
     * context for each request.
     */
    private final AppConfig iotClient;
    private final AppManager appManager;

    /**
     * Package-private; TalriLixSettingFragment.createPresenter builds it with the shared AppConfig
     * and AppManager.
     */
    TalriLixPresenter(AppConfig iotClient, AppManager appManager) {
        this.iotClient = iotClient;
        this.appManager = appManager;
    }

    /**
     * A missing state or a null level leaves both the stored state and the saved device unchanged.
     */
    protected void saveSensitivity(DeviceContext deviceContext, Integer level) {
        SensorDeviceState state = (SensorDeviceState) DeviceUtils.getStateOfClass(deviceContext, SensorDeviceState.class);
        if (state == null || level == null) {
            return;
        }
        state.setSensitivity(level);
        // Saves the device after the local state is updated.
        appManager.getDiscoveryManager().saveDevice(deviceContext);
    }

    @Override
    public void setSensitivity(final DeviceContext deviceContext, final TalriLix newSensitivity) {
        SetSensitivityRequest request = new SetSensitivityRequest();
        // Only the numeric level travels to the device; for example, choosing LOW sends 1400.
        request.setSensitivity(newSensitivity.getSensitivityLevel());
        IOTContext iotContext = AppIotUtils.newIotContext(iotClient, deviceContext);

        IOTRequest iotRequest = IOTRequest.builder().withRequest(request).withIotContext(iotContext).build();

        try {
            // The model is passed through stripFromParen before resolution; any exception from
            // resolve or invoke is logged, the spinner hidden and the stored level shown again.
            AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));
            device.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // Responses whose data is not a SetSensitivityResponse are ignored here,
                    // leaving the view untouched.
                    if (AppIotUtils.isDataOfType(iotResponse, SetSensitivityResponse.class)) {
                        // Stores the level again even though onProgress may already have stored
                        // it, so success alone also persists it.
                        saveSensitivity(deviceContext, newSensitivity.getSensitivityLevel());
                        if (isViewAttached()) {
                            ((TalriLixView) getView()).showSensitivity(newSensitivity);
                            ((TalriLixView) getView()).showProgress(false);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    // Logs the response's exception, then reverts the view to the stored level and
                    // raises an error toast.
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                    SensorDeviceState state = (SensorDeviceState) DeviceUtils.getStateOfClass(deviceContext, SensorDeviceState.class);
                    // Without a SensorDeviceState this returns before any view call, so the view
                    // is not updated on this path.
                    if (state == null) {
                        return;
                    }
                    // If onProgress ran earlier, this stored level is already the requested one,
                    // so the view shows that level, not the one before the tap.
                    Integer currentLevel = state.getSensitivity();
                    if (isViewAttached()) {
                        TalriLix currentSensitivity = TalriLix.fromValue(currentLevel);
                        ((TalriLixView) getView()).showSensitivity(currentSensitivity);
                        ((TalriLixView) getView()).showProgress(false);
                        ((TalriLixView) getView()).showError(iotResponse);
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    // Same revert as onError, but only a fixed message is logged.
                    AppLog.warn(TAG, "Could not set sensitivity level");
                    SensorDeviceState state = (SensorDeviceState) DeviceUtils.getStateOfClass(deviceContext, SensorDeviceState.class);
                    if (state == null) {
                        return;
                    }
                    Integer currentLevel = state.getSensitivity();
                    if (isViewAttached()) {
                        TalriLix currentSensitivity = TalriLix.fromValue(currentLevel);
                        ((TalriLixView) getView()).showSensitivity(currentSensitivity);
                        ((TalriLixView) getView()).showProgress(false);
                        ((TalriLixView) getView()).showError(iotResponse);
                    }
                }

                @Override
                public void onProgress(IOTResponse iotResponse) {
                    super.onProgress(iotResponse);
                    // Saves and shows the requested level as soon as progress is reported, but
                    // leaves the spinner up; a later callback hides it.
                    saveSensitivity(deviceContext, newSensitivity.getSensitivityLevel());
                    if (isViewAttached()) {
                        ((TalriLixView) getView()).showSensitivity(newSensitivity);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.warn(TalriLixPresenter.TAG, Log.getStackTraceString(e));
            if (isViewAttached()) {
                SensorDeviceState state = (SensorDeviceState) DeviceUtils.getStateOfClass(deviceContext, SensorDeviceState.class);
                if (state != null) {
                    ((TalriLixView) getView()).showSensitivity(TalriLix.fromValue(state.getSensitivity()));
                }
                ((TalriLixView) getView()).showProgress(false);
            }
        }
    }
}
