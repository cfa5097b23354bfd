/*
 * Hosts one light picker fragment, chosen from the device's traits and launch mode, and returns
 * the picked light state. startForDevice opens it with performApiCall true so the fragment applies
 * changes itself; startForResult opens it with performApiCall false, an optional starting state as
 * JSON and a preset flag, and expects a result. On finish the state comes from the fragment
 * through LightStateProvider; in preset mode it is first stored as the device's preferred state by
 * the presenter, which later calls finishWithResult or showCommunicationError, otherwise the
 * result is set and the activity closes at once.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker;

import app.core.AppController;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonSyntaxException;
import com.jaltatia.hellotp.features.device.TraitResolver;
import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness.BrightnessPickerFragment;
import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.color.ColorLightPickerFragment;
import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.color.ColorLightPreselectPickerFragment;
import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.whitelight.WhiteLightOnlyPickerFragment;
import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.whitelight.WhiteLightOnlyPreselectPickerFragment;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import app.activity.ActivityResult;
import app.activity.MainThreadEventBus;
import app.activity.RequestCodeGenerator;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class LightPickerActivity extends AbstractMvpActivity<LightPickerView, LightPickerPresenter> implements LightPickerView {

    private static final String TAG = LightPickerActivity.class.getSimpleName();

    private static final String progressFragmentTag = LightPickerActivity.class.getSimpleName()
            + "_TAG_PROGRESS_FRAGMENT";

    private static final String deviceIdExtraKey = LightPickerActivity.class.getSimpleName()
            + "_EXTRA_KEY_DEVICE_ID";

    private static final String performApiCallExtraKey = LightPickerActivity.class.getSimpleName()
            + "_EXTRA_KEY_PERFORM_API_CALL";

    private static final String presetExtraKey = LightPickerActivity.class.getSimpleName()
            + "_EXTRA_KEY_SETTING_PRESET";

    private static final String lightStateExtraKey = LightPickerActivity.class.getSimpleName()
            + "_EXTRA_KEY_LIGHT_STATE";

    /**
     * Taken once from RequestCodeGenerator when the class loads; startForResult always launches
     * with it.
     */
    public static final int requestCode = RequestCodeGenerator.next();

    /**
     * Set in onCreate only when the hosted fragment implements LightStateProvider; while null, no
     * result state can be built.
     */
    private LightStateProvider lightStateProvider;

    private AlertStyleDialogFragment alertDialog;

    private DeviceContext device;

    private boolean performApiCall = false;
    private boolean settingPreset = false;

    public interface LightStateProvider {
        LightState currentLightState();
    }

    /**
     * Initialize the device and flags from intent extras.
     */
    private void readIntentExtras() {
        // With no device id, or an id the AppManager cannot find, device stays null and onCreate
        // adds no fragment. Both flags stay false when their extras are absent.
        if (getIntent() != null && getIntent().hasExtra(deviceIdExtraKey)) {
            String deviceId = getIntent().getStringExtra(deviceIdExtraKey);
            device = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
        }

        if (getIntent() != null && getIntent().hasExtra(performApiCallExtraKey)) {
            performApiCall = getIntent().getBooleanExtra(performApiCallExtraKey, false);
        }

        if (getIntent() != null && getIntent().hasExtra(presetExtraKey)) {
            settingPreset = getIntent().getBooleanExtra(presetExtraKey, false);
        }
    }

    /**
     * Initialize the Light State from the passed through the Intent creation
     * Returns null when the intent has no light state string or it cannot be parsed
     * */
    private static LightState parseLightStateExtra(Intent intent) {
        if (intent != null && intent.hasExtra(lightStateExtraKey)) {
            String lightStateString = intent.getStringExtra(lightStateExtraKey);
            try {
                // Only JsonSyntaxException is caught; it is logged and null is returned.
                return Utils.fromJSON(lightStateString, LightState.class);
            } catch (JsonSyntaxException e) {
                AppLog.warn(TAG, Log.getStackTraceString(e));
            }
        }
        return null;
    }

    /**
     * Public reader for the light-state extra; setResultState writes the result under the same
     * key, so a caller can parse the returned Intent with this.
     */
    public static LightState getLightStateFromIntent(Intent intent){
       return parseLightStateExtra(intent);
    }

    /**
     * A fresh resolver is built per call, and its traits are registered before resolveTraits is
     * asked about the device.
     */
    private TraitResolver.TraitSet resolveDeviceType() {
        TraitResolver traitResolver = new TraitResolver();
        traitResolver.registerTraits();

        return traitResolver.resolveTraits(device);
    }

    /**
     * Takes the fragment's current state and copies onto it the index of the state passed at
     * launch, so a launch state with index 2 yields the picked state with index 2. This mutates
     * the provider's own object. Returns null when there is no provider or it has no state.
     */
    private LightState buildResultState() {
        if (lightStateProvider == null || lightStateProvider.currentLightState() == null) {
            return null;
        }
        LightState lightState = lightStateProvider.currentLightState();
        LightState newLightState = parseLightStateExtra(getIntent());
        if(newLightState != null) {
            // set index
            lightState.setIndex(newLightState.getIndex());
        }

        return lightState;
    }

    /**
     * Returns a raw Pair of the new fragment and its tag, or null when device is missing or has
     * none of the handled traits. Traits are tested in the order colour, colour temperature, then
     * brightness or dimmer, and the first match wins; performApiCall picks the live picker,
     * otherwise the preselect variant seeded with currentLightState. Brightness and dimmer devices
     * share one fragment that takes the flag directly.
     */
    private Pair createPickerFragment(LightState currentLightState) {
        if(device == null){
            return null;
        }
        TraitResolver.TraitSet traitSet = resolveDeviceType();
        if (traitSet instanceof TraitResolver.ColorTraits) {
            if(performApiCall) {
                Pair<Fragment, String> tag = new Pair(ColorLightPickerFragment.newInstance(device.getDeviceId()),  ColorLightPickerFragment.TAG);
                return tag;
            } else {
                Pair<Fragment, String> tag = new Pair(ColorLightPreselectPickerFragment.newInstance(device.getDeviceId(), currentLightState),  ColorLightPreselectPickerFragment.TAG);
                return tag;
            }
        } else if (traitSet instanceof TraitResolver.ColorTemperatureTraits) {
            if(performApiCall) {
                Pair<Fragment, String> tag = new Pair(WhiteLightOnlyPickerFragment.newInstance(device.getDeviceId()), WhiteLightOnlyPickerFragment.TAG);
                return tag;
            } else {
                Pair<Fragment, String> tag = new Pair(WhiteLightOnlyPreselectPickerFragment.newInstance(device.getDeviceId(), currentLightState),  WhiteLightOnlyPreselectPickerFragment.TAG);
                return tag;
            }
        } else if (traitSet instanceof TraitResolver.BrightnessTraits
                || traitSet instanceof TraitResolver.DimmerTraits) {
            Pair<Fragment, String> tag = new Pair(BrightnessPickerFragment.newInstance(device.getDeviceId(), currentLightState,performApiCall),  BrightnessPickerFragment.TAG);
            return tag;
        } else {
            return null;
        }
    }

    /**
     * Without a state no result is set, so the caller sees the activity's default result, which on
     * Android is RESULT_CANCELED.
     */
    private void setResultState() {
        LightState resultState = buildResultState();
        if (resultState != null) {
            String lightStateJson = Utils.toJSON(resultState);

            Intent result = new Intent();
            result.putExtra(lightStateExtraKey, lightStateJson);
            setResult(RESULT_OK, result);
        }
    }

    /**
     * Launches with performApiCall true and no result requested; a null activity is ignored.
     */
    public static void startForDevice(final Activity activity, final String deviceId) {
        if(activity == null) return;
        final Intent intent = new Intent(activity, LightPickerActivity.class);
        intent.putExtra(LightPickerActivity.deviceIdExtraKey, deviceId);
        intent.putExtra(LightPickerActivity.performApiCallExtraKey, true);
        activity.startActivity(intent);
    }

    /**
     * Launches for a result under requestCode with performApiCall false; a null lightState omits
     * the state extra, so the picker starts without one.
     */
    public static void startForResult(final Activity activity, final String deviceId, final LightState lightState, final boolean isSettingPreset) {
        if(activity == null) return;
        final Intent intent = new Intent(activity, LightPickerActivity.class);
        intent.putExtra(LightPickerActivity.deviceIdExtraKey, deviceId);
        intent.putExtra(LightPickerActivity.performApiCallExtraKey, false);
        intent.putExtra(LightPickerActivity.presetExtraKey, isSettingPreset);
        if(lightState != null){
            String lightStateJson = Utils.toJSON(lightState);
            intent.putExtra(LightPickerActivity.lightStateExtraKey, lightStateJson);
        }
        activity.startActivityForResult(intent, LightPickerActivity.requestCode);
    }


    /**
     * The presenter gets a fresh UserContext built from the app config, plus the shared
     * AppManager.
     */
    @Override
    public LightPickerPresenter createPresenter() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getApplicationContext()));

        return new LightPickerPresenterImpl(userContext, AppController.getInstance().getAppManager());
    }

    /**
     * Calls super.finish() because this class's finish() would route back into the preset save.
     */
    @Override
    public void finishWithResult() {
        setResultState();
        super.finish();
    }

    @Override
    public void showProgress(boolean inProgress) {
        if (inProgress) {
            showProgressDialog(getString(StringIds.toast_waiting), progressFragmentTag);
        } else {
            cancelProgressDialog2(progressFragmentTag);
        }
    }

    /**
     * In preset mode closing waits for the presenter: progress is shown and the save's callback
     * decides between finishWithResult and an error dialog; if no state can be built, the call
     * returns and the activity stays open.
     */
    @Override
    public void finish() {
        if(settingPreset) {
            LightState lightState = buildResultState();
            if (lightState != null) {
                showProgress(true);
                getPresenter().savePreferredState(device, lightState);
            }
        } else {
            finishWithResult();
        }
    }

    @Override
    public void showCommunicationError(IOTResponse response) {
        // The dialog is built once and reused; it cannot be cancelled, so only OK closes it, and
        // the visibility check keeps repeated errors from showing it twice.
        if (alertDialog == null) {
            AlertDialog.Builder builder =
                    AlertStyleDialogFragment.createDefaultOkBuilder(this);

            String alertTitle =
                    getResources().getString(StringIds.alert_communication_lost_title);
            String alertTip =
                    getResources().getString(StringIds.alert_communication_lost_message);

            builder.setPositiveButton(StringIds.button_ok_uppercase,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // super.finish() skips the preset save and the result set in finish()
                            LightPickerActivity.super.finish();
                        }
                    });

            alertDialog =
                    AlertStyleDialogFragment.newInstanceWithTextAndBuilder(alertTitle, alertTip,
                            builder);
            alertDialog.setCancelable(false);
        }

        if (!alertDialog.isVisible() && !alertDialog.isAdded()) {
            alertDialog.showSafely(this, TAG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results of activities started from here are reposted on the main-thread event bus, where
        // other listeners can pick them up.
        MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        // Must run first: createPickerFragment needs device and performApiCall.
        readIntentExtras();

        Pair lightPickerFragment = createPickerFragment(parseLightStateExtra(getIntent()));
        if (lightPickerFragment == null) {
            return;
        }
        // After recreation the fragment manager already holds the picker under its tag; that
        // restored instance becomes the provider and the freshly built one is discarded, and
        // returning early avoids adding a second copy.
        Fragment restoredFragment = savedInstanceState != null
                ? getSupportFragmentManager().findFragmentByTag((String) lightPickerFragment.second) : null;
        Fragment pickerFragment = restoredFragment != null ? restoredFragment : (Fragment) lightPickerFragment.first;
        if(pickerFragment instanceof LightStateProvider){
            lightStateProvider = (LightStateProvider) pickerFragment;
        }
        if (restoredFragment != null) {
            return;
        }

        getSupportFragmentManager().beginTransaction()
                .add(ViewIds.content, pickerFragment, (String)lightPickerFragment.second)
                .commit();
    }
}
