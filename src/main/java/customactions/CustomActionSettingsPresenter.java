package customactions;

import android.util.Log;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.CustomAction;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Request;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDoubleClickActionRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetLongPressActionRequest;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

/**
 * Loads a dimmer's double-tap or long-press behaviour from its default behaviours and saves the chosen mode and preset.
 */
public class CustomActionSettingsPresenter extends WeakViewPresenter implements CustomActionSettingsPresenterApi {
    private static final String TAG = "CustomActionSettings";

    private final AppConfig appConfig;

    private final DeviceContext deviceContext;

    public CustomActionSettingsPresenter(AppConfig appConfig, DeviceContext deviceContext) {
        this.appConfig = appConfig;
        this.deviceContext = deviceContext;
    }

    @Override
    public void loadAction(final CustomAction action) {
        send(new GetDefaultBehaviorRequest(), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                LightState state = null;
                if (AppIotUtils.isDataOfType(response, GetDefaultBehaviorResponse.class)) {
                    GetDefaultBehaviorResponse behavior = (GetDefaultBehaviorResponse) response.getData();
                    state = action == CustomAction.DOUBLE_TAP ? behavior.getDoubleClick() : behavior.getLongPress();
                }
                ((CustomActionSettingsView) getView()).showLightMode(state == null ? null : state.getMode(),
                        state == null ? null : state.getIndex());
            }

            @Override
            public void onError(IOTResponse response) {
                showError(response);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                showError(response);
            }
        });
    }

    @Override
    public void saveAction(CustomAction action, LightMode mode, Integer presetIndex) {
        Request request;
        if (action == CustomAction.DOUBLE_TAP) {
            SetDoubleClickActionRequest doubleClick = new SetDoubleClickActionRequest();
            doubleClick.setMode(mode.getValue());
            doubleClick.setPresetIndex(presetIndex);
            request = doubleClick;
        } else {
            SetLongPressActionRequest longPress = new SetLongPressActionRequest();
            longPress.setMode(mode.getValue());
            longPress.setPresetIndex(presetIndex);
            request = longPress;
        }
        send(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                Log.d(TAG, "Custom action saved");
            }

            @Override
            public void onError(IOTResponse response) {
                showError(response);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                showError(response);
            }
        });
    }

    private void send(Request query, AndroidResponseHandler handler) {
        IOTRequest request = IOTRequest.builder().withIotContext(AppIotUtils.newIotContext(appConfig, deviceContext))
                .withRequest(query).build();
        SmartDevice smartDevice = null;
        try {
            smartDevice = DeviceFactory.resolve(request, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        if (smartDevice == null) {
            Log.e(TAG, "Could not resolve smart device");
        } else {
            smartDevice.invoke(request, handler);
        }
    }

    private void showError(IOTResponse response) {
        Log.e(TAG, "Request failed: " + response.getMsg());
        if (isViewAttached()) {
            ((CustomActionSettingsView) getView()).showError(response.getMsg());
        }
    }
}
