/*
 * Edits one light preset of a smart bulb and saves it to the device. start packs the preset's
 * colour values, the bulb's colour capacity and the preset index into the intent. onCreate reads
 * the index and capacity back, and the inherited picker screen lets the user adjust the colour.
 * Tapping save builds a preferred-state request from the picked colour and sends it through the
 * bulb service. On success the new preset is written into both the bulb model and the cached
 * device state before the screen closes; an error keeps the screen open and shows a toast. A
 * progress dialog under one fixed tag spans the request.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jaltatia.common.ToastUtils;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.model.LightState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.LBChooseLightStateActivity;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.SetPreferredStateRequest;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iot.messagebroker.MessageBrokerFactory;

import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.notify.Timeouts;
import app.lighting2.LightStateFactory;
import app.device.util.AppIotUtils;
import app.config.AppConfig;

public class SBChooseLightStatePresetActivity extends LBChooseLightStateActivity {
    private static final String TAG = "SBChooseLightStatePresetActivity";
    /**
     * Built in savePreset and read by the response callback, so it holds the preset from the most
     * recent save.
     */
    private LightPreferredState preferredState;
    private SmartBulb device;
    private int presetIndex;
    /**
     * Read from the intent in onCreate; it stays null if the intent had no extras.
     */
    private SmartBulb.ColorCapacity colorCapacity2;

    private void savePreset() {
        // An offline bulb gets a toast and no request, and no progress dialog is shown.
        if (!device.isOnline()) {
            AppLog.debug(TAG, "!mDevice.isOnline()");
            showToast(StringIds.error_device_offline);
        } else {
            showProgressDialog2(getString(StringIds.toast_waiting), "LBChooseLightStatePresetActivity.TAG_PROGRESS_FRAGMENT");
            LightState lightState = buildLightState();

            // The index comes from the intent and the colour values from the picker; for example,
            // preset 2 picked at hue 120 becomes index 2 with hue 120.
            preferredState = new LightPreferredState(
                    presetIndex,
                    lightState.getHue(),
                    lightState.getSaturation(),
                    lightState.getBrightness(),
                    lightState.getColorTemp());
            DeviceContext deviceContext = device.getDeviceContext();
            // The request context joins the signed-in user context with the bulb's device context.
            IOTContext ctx = ContextFactory.newIOTContext(AppIotUtils.newUserContext(AppConfig.getInstance()), deviceContext);
            SetPreferredStateRequest req = new SetPreferredStateRequest();

            com.midetec.iot.devices.common.LightState smartObject = new com.midetec.iot.devices.common.LightState();
            req.setLightState(smartObject);
            smartObject.setIndex(preferredState.getIndex());
            smartObject.setHue(preferredState.getHue());
            smartObject.setSaturation(preferredState.getSaturation());
            smartObject.setBrightness(preferredState.getBrightness());
            // A dimmable-only bulb gets a fixed colour temperature value in place of the picked
            // one. It is written into preferredState, so the same value is stored locally on
            // success.
            if (this.colorCapacity2 == SmartBulb.ColorCapacity.DIMMABLE) {
                preferredState.colorTemp = Timeouts.PING_INTERVAL;
            }
            smartObject.setColorTemperature(preferredState.getColorTemp());

            IOTRequest iotRequest = new IOTRequest<>(ctx, req);

            com.midetec.light.lball.SmartBulb lightBulbService = new com.midetec.light.lball.SmartBulb(MessageBrokerFactory.getDefaultMessageBroker());
            lightBulbService.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // The local bulb model is updated first; the cached device state below is
                    // patched separately, so both hold the new preset.
                    device.setLightPreferredStateAtIndex(preferredState);
                    DeviceContext deviceContext = deviceManager2.getDeviceContext();
                    // The cached state is patched only when one exists. If it is not a
                    // LightDeviceState, or its preset list is shorter than the index, the
                    // exception is logged and skipped, so the dialog still closes and the screen
                    // still finishes.
                    if (deviceContext != null && deviceContext.getDeviceState() != null) {
                        try {
                            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
                            com.midetec.iot.devices.common.LightState preferredState2 = LightStateFactory.fromPreferredState(preferredState);
                            // A null preset list or a null index leaves the cache untouched; set
                            // replaces the entry at that index rather than adding one.
                            if (state.getPreferredState() != null && preferredState2.getIndex() != null) {
                                state.getPreferredState().set(preferredState2.getIndex(), preferredState2);
                            }
                        } catch (ClassCastException e) {
                            AppLog.warn(TAG, Log.getStackTraceString(e));
                        } catch (IndexOutOfBoundsException e) {
                            AppLog.warn(TAG, Log.getStackTraceString(e));
                        }
                    }
                    // The tag must match the one passed to showProgressDialog2, or the dialog
                    // stays up.
                    cancelProgressDialog2("LBChooseLightStatePresetActivity.TAG_PROGRESS_FRAGMENT");
                    finish();
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    // Both error callbacks do the same thing: log, close the dialog and stay on
                    // the screen so the user can try again.
                    AppLog.warn(TAG, "Set preferred state failed: " + iotResponse.getMsg());
                    cancelProgressDialog2("LBChooseLightStatePresetActivity.TAG_PROGRESS_FRAGMENT");
                    showToast(StringIds.lb_set_preset_fail);
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "Set preferred state failed: " + iotResponse.getMsg());
                    cancelProgressDialog2("LBChooseLightStatePresetActivity.TAG_PROGRESS_FRAGMENT");
                    showToast(StringIds.lb_set_preset_fail);
                }
            });
        }
    }

    private void showToast(int textResId) {
        ToastUtils.showToast(this, this.getString(textResId));
    }

    public static void start(Activity context, String deviceId, LightPreferredState state, SmartBulb.ColorCapacity colorCapacity, int presetIndex) {
        Intent intent = new Intent(context, SBChooseLightStatePresetActivity.class);
        // The picker screen reads these keys; the title becomes the edit label followed by the
        // preset's index name.
        intent.putExtra("LBChooseLightStateActivity.EXTRA_SAVE_BTN_TITLE", context.getString(StringIds.button_save).toUpperCase());
        intent.putExtra("LBChooseLightStateActivity.EXTRA_TITLE", context.getString(StringIds.text_edit) + " " + state.getIndexName(context));
        intent.putExtra("LBChooseLightStateActivity.EXTRA_CAPACITY", colorCapacity);
        // The preset's colour values are wrapped in a LightState so the picker opens on them; the
        // name and the second argument are fixed.
        LightState lightState = new LightState("normal", 1,
                state.getHue(),
                state.getSaturation(),
                state.getBrightness(),
                state.getColorTemp());
        intent.putExtra("LBChooseLightStateActivity.EXTRA_LIGHTSTATE", lightState);
        intent.putExtra("LBChooseLightStatePresetActivity.EXTRA_PRESET_INDEX", presetIndex);
        intent.putExtra("LBChooseLightStatePresetActivity.EXTRA_DEVICE_ID", deviceId);
        // Request code 1 lets the caller tell this screen's result apart from others.
        context.startActivityForResult(intent, 1);
    }

    @Override
    public void handleClick(View view) {
        // Only the save button is handled here; every other click keeps the base behaviour.
        if (view.getId() == ViewIds.lb_choose_light_state_color_save_btn) {
            savePreset();
        } else {
            super.handleClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bulb comes from the inherited device holder; the cast throws if that holder's device
        // is not a SmartBulb.
        device = (SmartBulb) deviceManager2.getSmartDevice();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, presetIndex stays 0.
            presetIndex = bundle.getInt("LBChooseLightStatePresetActivity.EXTRA_PRESET_INDEX");
            colorCapacity2 = (SmartBulb.ColorCapacity) bundle.getSerializable("LBChooseLightStateActivity.EXTRA_CAPACITY");
        }
    }
}
