package customactions;

import android.util.Log;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.CustomAction;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.common.Request;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDoubleClickActionRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetLongPressActionRequest;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

/**
 * Reads a dimmer gesture's action from the device's default behavior and writes it with the
 * double-click or long-press request.
 */
public class CustomActionSettingsPresenter extends WeakViewPresenter<CustomActionSettingsView>
        implements CustomActionSettingsPresenterApi {

    private static final String TAG = "CustomActionSettingsPresenter";

    private final AppConfig appConfig;
    private final DeviceContext deviceContext;

    public CustomActionSettingsPresenter(AppConfig appConfig, DeviceContext deviceContext) {
        this.appConfig = appConfig;
        this.deviceContext = deviceContext;
    }

    @Override
    public void loadAction(final CustomAction action) {
        invoke(new GetDefaultBehaviorRequest(), new Handler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (!isViewAttached()) {
                    return;
                }
                if (!AppIotUtils.isDataOfType(iotResponse, GetDefaultBehaviorResponse.class)) {
                    getView().showLightMode(null, null);
                    return;
                }
                GetDefaultBehaviorResponse behavior = (GetDefaultBehaviorResponse) iotResponse.getData();
                LightState state = action == CustomAction.DOUBLE_TAP ? behavior.getDoubleClick() : behavior.getLongPress();
                getView().showLightMode(state == null ? null : state.getMode(), state == null ? null : state.getIndex());
            }
        });
    }

    @Override
    public void saveAction(CustomAction action, LightMode mode, Integer presetIndex) {
        if (action == CustomAction.DOUBLE_TAP) {
            SetDoubleClickActionRequest request = new SetDoubleClickActionRequest();
            request.setMode(mode.getValue());
            request.setPresetIndex(presetIndex);
            invoke(request, new Handler());
        } else {
            SetLongPressActionRequest request = new SetLongPressActionRequest();
            request.setMode(mode.getValue());
            request.setPresetIndex(presetIndex);
            invoke(request, new Handler());
        }
    }

    private void invoke(Request request, AndroidResponseHandler handler) {
        IOTRequest iotRequest = new IOTRequest.RequestBuilder<>()
                .withIotContext(AppIotUtils.newIotContext(appConfig, deviceContext))
                .withRequest(request)
                .build();
        try {
            DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel())
                    .invoke(iotRequest, handler);
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            if (isViewAttached()) {
                getView().showError(String.valueOf(e.getMessage()));
            }
        }
    }

    private class Handler extends AndroidResponseHandler {
        @Override
        public void onSuccess2(IOTResponse iotResponse) {
        }

        @Override
        public void onError(IOTResponse iotResponse) {
            AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            if (isViewAttached()) {
                getView().showError(String.valueOf(iotResponse.getException() == null ? iotResponse.getMsg() : iotResponse.getException().getMessage()));
            }
        }

        @Override
        public void onFailure2(IOTResponse iotResponse) {
            AppLog.warn(TAG, "onFailure: " + iotResponse.getMsg());
            if (isViewAttached()) {
                getView().showError(String.valueOf(iotResponse.getMsg()));
            }
        }
    }
}
