/*
 * Edits one of a smart bulb's preset light states and saves it to the device. start packs the
 * preset's colour values, a title, the colour capacity, the preset index and the device id into an
 * Intent for the inherited light-state picker. onCreate takes the device from the app's current
 * device and reads back the index and capacity. On a save click, saveState turns the picker's
 * selection into a SetPreferredStateRequest sent through a SmartBulb client. On success the cached
 * model and the current device context's preferred-state list are updated and the screen closes;
 * on failure the screen stays open and shows a toast.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jaltatia.common.ToastUtils;
import com.jaltatia.hellotp.features.device.light.LightStateMapper;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.model.LightState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.shared.SetupConstants;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import app.device.util.AppIotUtils;
import com.jaltatia.smarthome.LBChooseLightStateActivity;
import app.config.AppConfig;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.MessageBrokerFactory;
import com.midetec.factory.context.ContextFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.SetPreferredStateRequest;
import com.midetec.iot.devices.light.impl.LightDeviceState;

import java.util.List;

public class SBChooseLightStatePresetActivity extends LBChooseLightStateActivity {

    private static final String TAG = SBChooseLightStatePresetActivity.class.getSimpleName();

    /**
     * The other extras in start use plain literal keys; onCreate reads EXTRA_CAPACITY back by the
     * same literal, so renaming one place means changing both.
     */
    private static final String EXTRA_PRESET_INDEX = "LBChooseLightStatePresetActivity.EXTRA_PRESET_INDEX";
    private static final String EXTRA_DEVICE_ID = "LBChooseLightStatePresetActivity.EXTRA_DEVICE_ID";

    /**
     * The progress fragment is shown and dismissed under this tag, so every show and dismiss must
     * use it.
     */
    private static final String TAG_PROGRESS_FRAGMENT = "LBChooseLightStatePresetActivity.TAG_PROGRESS_FRAGMENT";

    /**
     * The slot being edited; it stays 0 when the extras or the key are absent, because
     * Bundle.getInt defaults to 0.
     */
    private int presetIndex;
    /**
     * Null when the extras are missing; only DIMMABLE changes what saveState sends.
     */
    private SmartBulb.ColorCapacity colorCapacity;
    /**
     * Rebuilt on each save and read again by the success callback, so the callback always applies
     * the values of the latest save.
     */
    private LightPreferredState preferredState;
    private SmartBulb device;

    public static void start(final Activity context,
                             final String deviceId,
                             final LightPreferredState preset,
                             final SmartBulb.ColorCapacity capacity,
                             final int presetIndex) {
        final Intent intent = new Intent(context, SBChooseLightStatePresetActivity.class);
        // The button title is upper-cased with the default locale.
        intent.putExtra("LBChooseLightStateActivity.EXTRA_SAVE_BTN_TITLE", context.getString(R.string.button_save).toUpperCase());

        // The localized "edit" text and the preset's index name are joined by a single space.
        final String title = context.getString(R.string.text_edit) + " " + preset.getIndexName(context);
        intent.putExtra("LBChooseLightStateActivity.EXTRA_TITLE", title);

        intent.putExtra("LBChooseLightStateActivity.EXTRA_CAPACITY", capacity);
        // Seeds the picker with the preset's hue, saturation, brightness and colour temperature;
        // the "normal" mode and the value 1 are fixed for every preset.
        final LightState lightState = new LightState(
                "normal",
                1,
                preset.getHue(),
                preset.getSaturation(),
                preset.getBrightness(),
                preset.getColorTemp());

        intent.putExtra("LBChooseLightStateActivity.EXTRA_LIGHTSTATE", lightState);
        intent.putExtra(EXTRA_PRESET_INDEX, presetIndex);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);

        // Started for a result with request code 1, which is the code the caller's
        // onActivityResult receives.
        context.startActivityForResult(intent, 1);
    }

    private void showToast(final int resourceId) {
        ToastUtils.showToast(this, getString(resourceId));
    }

    private void saveState() {
        // An offline device gets only a toast: no progress is shown and no request is sent.
        if (!device.isOnline()) {
            AppLog.debug(TAG, "!mDevice.isOnline()");
            showToast(R.string.error_device_offline);
        } else {
            // Progress is shown before the request goes out so that each of the three callbacks
            // below can dismiss it.
            showProgressFragment(getString(R.string.toast_waiting), TAG_PROGRESS_FRAGMENT);

            final LightState newLightState = getSelectedLightState();
            // Takes the picker's current selection but keeps presetIndex, so the save always
            // targets the slot this screen was opened for.
            preferredState = new LightPreferredState(
                    presetIndex,
                    newLightState.getHue(),
                    newLightState.getSaturation(),
                    newLightState.getBrightness(),
                    newLightState.getColorTemp()
            );

            DeviceContext deviceContext = device.getDeviceContext();
            AppConfig appConfig = AppConfig.from(deviceManager.getApplicationContext());
            UserContext userContext = AppIotUtils.newUserContext(appConfig);
            IOTContext iotContext = ContextFactory.createIOTContext(userContext, deviceContext);
            SetPreferredStateRequest request = new SetPreferredStateRequest();
            // The SDK class shares its name with the app's LightState model, hence the fully
            // qualified name.
            com.midetec.iot.devices.common.LightState smartdevicesStateState = new com.midetec.iot.devices.common.LightState();
            request.setLightState(smartdevicesStateState);
            smartdevicesStateState.setIndex(preferredState.getIndex());
            smartdevicesStateState.setHue(preferredState.getHue());
            smartdevicesStateState.setSaturation(preferredState.getSaturation());
            smartdevicesStateState.setBrightness(preferredState.getBrightness());
            if (colorCapacity == SmartBulb.ColorCapacity.DIMMABLE) {
                preferredState.colorTemp = SetupConstants.DIMMABLE_COLOR_TEMP;
            }
            smartdevicesStateState.setColorTemperature(preferredState.getColorTemp());
            IOTRequest<SetPreferredStateRequest> iotRequest = new IOTRequest<>(iotContext, request);
            // A new SmartBulb client on the default message broker is created for each save.
            com.midetec.light.lball.SmartBulb smartBulb = new com.midetec.light.lball.SmartBulb(MessageBrokerFactory.getDefaultMessageBroker());
            smartBulb.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // The cached model changes only after the device has acknowledged the request.
                    device.setLightPreferredStateAtIndex(preferredState);
                    // This reads the app's current device context afresh; it is a separate local
                    // from the one used to build the request.
                    DeviceContext deviceContext = appContext.getCurrentDeviceContext();

                    //Also Update the devicestate.preferred state as well
                    if (deviceContext != null && deviceContext.getDeviceState() != null) {
                        try {
                            // A device state that is not a LightDeviceState throws here; the
                            // exception is caught below, logged, and the screen still closes.
                            LightDeviceState lightDeviceState = (LightDeviceState) deviceContext.getDeviceState();
                            com.midetec.iot.devices.common.LightState lightState = LightStateMapper.toDeviceLightState(preferredState);
                            // The list is replaced in place only when it exists and the mapped
                            // state carries an index; for example, index 3 on a three-entry list
                            // throws IndexOutOfBoundsException, which is logged and leaves the
                            // list unchanged.
                            if (lightDeviceState.getPreferredState() != null && lightState.getIndex() != null) {
                                //Replace the index of the preferred state with new state
                                List<com.midetec.iot.devices.common.LightState> preferredStates = lightDeviceState.getPreferredState();
                                preferredStates.set(lightState.getIndex(), lightState);
                            }
                        } catch (ClassCastException | IndexOutOfBoundsException e) {
                            AppLog.error(TAG, Log.getStackTraceString(e));
                        }
                    }
                    dismissProgressFragment(TAG_PROGRESS_FRAGMENT);
                    finish();
                }

                @Override
                public void onFailed(IOTResponse iotResponse) {
                    // onFailed and onException behave the same: log, dismiss progress, show a
                    // toast and stay on screen so the user can retry.
                    AppLog.error(TAG, "Set preferred state failed: " + iotResponse.getMsg());
                    dismissProgressFragment(TAG_PROGRESS_FRAGMENT);
                    showToast(R.string.lb_set_preset_fail);
                }

                @Override
                public void onException(IOTResponse iotResponse) {
                    AppLog.error(TAG, "Set preferred state failed: " + iotResponse.getMsg());
                    dismissProgressFragment(TAG_PROGRESS_FRAGMENT);
                    showToast(R.string.lb_set_preset_fail);
                }
            });
        }
    }

    @Override
    public void handleClick(final View view) {
        // Only the save button is intercepted; every other click goes to the picker base class.
        switch (view.getId()) {
            case R.id.lb_choose_light_state_color_save_btn:
                saveState();
                break;
            default:
                super.handleClick(view);
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the current device is a SmartBulb.
        device = (SmartBulb) appContext.getCurrentDevice();
        Bundle args = getIntent().getExtras();
        // Without extras, presetIndex stays 0 and colorCapacity stays null.
        if (args != null) {
            presetIndex = args.getInt(EXTRA_PRESET_INDEX);
            colorCapacity = (SmartBulb.ColorCapacity) args.getSerializable("LBChooseLightStateActivity.EXTRA_CAPACITY");
        }
    }
}
