/*
 * Reads and writes the light mode for one dimmer gesture on the device fixed at construction.
 * loadAction fetches the whole default behavior and picks the double-click or long-press state
 * from it. saveAction sends the matching set request. In both methods, any action other than
 * DOUBLE_TAP is treated as long press.
 */
package customactions;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.CustomAction;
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
public class CustomActionSettingsPresenter extends DimmerRequestPresenter<CustomActionSettingsView>
        implements CustomActionSettingsPresenterApi {

    private static final String TAG = "CustomActionSettingsPresenter";

    /**
     * Set once in the constructor. Every load and save on this presenter goes to this device.
     */
    private final DeviceContext deviceContext;

    public CustomActionSettingsPresenter(AppConfig appConfig, DeviceContext deviceContext) {
        super(TAG, appConfig);
        this.deviceContext = deviceContext;
    }

    @Override
    public void loadAction(final CustomAction action) {
        invoke(deviceContext, new GetDefaultBehaviorRequest(), new Handler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // The reply may come after the screen has detached, so it is dropped then and the
                // view is not called.
                if (!isViewAttached()) {
                    return;
                }
                // A reply without a GetDefaultBehaviorResponse payload shows (null, null), the
                // same result as a gesture with no state set.
                if (!AppIotUtils.isDataOfType(iotResponse, GetDefaultBehaviorResponse.class)) {
                    getView().showLightMode(null, null);
                    return;
                }
                GetDefaultBehaviorResponse behavior = (GetDefaultBehaviorResponse) iotResponse.getData();
                // Only DOUBLE_TAP reads getDoubleClick. Every other value, including null, reads
                // getLongPress; for example, LONG_PRESS shows the long-press state.
                LightState state = action == CustomAction.DOUBLE_TAP ? behavior.getDoubleClick() : behavior.getLongPress();
                // A null state gives null for both the mode and the index. Otherwise both values
                // are passed on as stored, so the index can still be null.
                getView().showLightMode(state == null ? null : state.getMode(), state == null ? null : state.getIndex());
            }
        });
    }

    @Override
    public void saveAction(CustomAction action, LightMode mode, Integer presetIndex) {
        // The branch mirrors loadAction: anything other than DOUBLE_TAP writes the long-press
        // action.
        if (action == CustomAction.DOUBLE_TAP) {
            SetDoubleClickActionRequest request = new SetDoubleClickActionRequest();
            // mode must not be null, or getValue throws before any request is sent. presetIndex,
            // by contrast, is passed on even when it is null.
            request.setMode(mode.getValue());
            request.setPresetIndex(presetIndex);
            // The handler overrides nothing, so only the base Handler's own handling applies. This
            // method does not call the view at all.
            invoke(deviceContext, request, new Handler());
        } else {
            SetLongPressActionRequest request = new SetLongPressActionRequest();
            request.setMode(mode.getValue());
            request.setPresetIndex(presetIndex);
            invoke(deviceContext, request, new Handler());
        }
    }
}
