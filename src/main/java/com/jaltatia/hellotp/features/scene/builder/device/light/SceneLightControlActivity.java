/*
 * Hosts a scene light-control fragment for one device and returns the light state chosen in it to
 * the caller. A caller starts it with launchForResult, which passes a device id and an optional
 * current state as JSON extras. onCreate resolves the device, then builds the general fragment or,
 * for four listed models, a separate fragment, and keeps a reference to it when it provides a
 * light state. Results that reach this activity are reposted on the main-thread event bus so the
 * fragment can react to them. On finish the fragment's selection is written back as the result,
 * under the same extra keys the static readers use.
 */
package com.jaltatia.hellotp.features.scene.builder.device.light;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonSyntaxException;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.detail.light.picker.LightPickerActivity;
import app.activity.MainThreadEventBus;
import app.activity.ActivityResult;
import widgetutil.RequestCodes;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

public class SceneLightControlActivity extends TPActivity {
    /**
     * Request code passed to startActivityForResult; callers match it against the code their
     * onActivityResult receives.
     */
    public static final int requestCode = RequestCodes.next();
    private static final String tagLog = "SceneLightControlActivity";
    /**
     * Extra keys are prefixed with this class's simple name and are shared by the launch intent
     * and the result intent, so the static readers below parse either one.
     */
    private static final String deviceIdExtraKey =
            SceneLightControlActivity.class.getSimpleName() + "_EXTRA_KEY_DEVICE_ID";
    private static final String lightStateExtraKey =
            SceneLightControlActivity.class.getSimpleName() + "_EXTRA_KEY_LIGHT_STATE";

    private DeviceContext deviceContext;
    private LightPickerActivity.LightStateProvider pickerListener;

    public static void launchForResult(Activity activity, String deviceId,
            LightState currentLightState) {
        // A null activity makes this a no-op. A null state leaves the state extra out, which the
        // readers turn back into null.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, SceneLightControlActivity.class);
        intent.putExtra(deviceIdExtraKey, deviceId);
        if (currentLightState != null) {
            String json = Utils.toJson(currentLightState);
            intent.putExtra(lightStateExtraKey, json);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static LightState getLightStateFromIntent(Intent intent) {
        return parseLightStateExtra(intent);
    }

    public static String getDeviceIdFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(deviceIdExtraKey)) {
            return null;
        }

        return intent.getStringExtra(deviceIdExtraKey);
    }

    /**
     * Returns null when the intent is null, lacks the extra or holds JSON Gson cannot parse; parse
     * errors are logged, not thrown.
     */
    private static LightState parseLightStateExtra(Intent intent) {
        LightState lightState = null;

        if (intent == null || !intent.hasExtra(lightStateExtraKey)) {
            return lightState;
        }

        String json = intent.getStringExtra(lightStateExtraKey);
        try {
            lightState = Utils.fromJson(json, LightState.class);
        } catch (JsonSyntaxException e) {
            Logger2.e(tagLog, Log.getStackTraceString(e));
        }
        return lightState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before createContentFragment, which reads the device id and model from
        // deviceContext.
        loadDevice();

        setContentView(R.layout.activity_base_layout);

        Pair<Fragment, String> fragmentPair =
                createContentFragment(parseLightStateExtra(getIntent()));
        if (fragmentPair == null) {
            return;
        }
        // After a configuration change the fragment manager has already restored the fragment
        // under the same tag. The freshly built one is dropped in favour of it, so pickerListener
        // points to the instance on screen and no second copy is added.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(fragmentPair.second);
        if (restored != null) {
            fragmentPair = new Pair<>(restored, fragmentPair.second);
        }
        if (fragmentPair.first instanceof LightPickerActivity.LightStateProvider) {
            pickerListener = (LightPickerActivity.LightStateProvider) fragmentPair.first;
        }
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragmentPair.first, fragmentPair.second).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from here, such as the light picker, land in this method;
        // posting them lets the registered fragment handle them in onEventMainThread.
        MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
    }

    private Pair<Fragment, String> createContentFragment(LightState lightState) {
        // The general fragment is the default; four model strings swap in the other fragment with
        // its own tag. onCreate uses that tag to find a restored instance.
        Pair<Fragment, String> p =
                new Pair<>(SceneLightControlFragment.newInstance(deviceContext.getDeviceId(),
                        lightState), SceneLightControlFragment.tagLog);
        // Light strip models use their own control fragment
        if ("KL430".equals(deviceContext.getModel()) || "KL400L5".equals(deviceContext.getModel())
                || "KL400L10".equals(deviceContext.getModel()) || "KL420L5".equals(deviceContext.getModel())) {
            p = new Pair<>(SceneVeldeRixControlFragment.Companion.newInstance(
                    deviceContext.getDeviceId(), lightState),
                    SceneVeldeRixControlFragment.Companion.getTAG());
        }
        return p;
    }

    private void loadDevice() {
        if (getIntent() != null && getIntent().hasExtra(deviceIdExtraKey)) {
            String deviceId = getIntent().getStringExtra(deviceIdExtraKey);
            deviceContext = ((TPApplication) getApplication()).getAppManager().findDeviceContext(deviceId);
        }
    }

    @Override
    public void finish() {
        // The result has to be set before super.finish(), or the caller never receives it.
        returnSelectedLightState();
        super.finish();
    }

    private void returnSelectedLightState() {
        // With no provider or no selection the result is left as it was, which by default reaches
        // the caller as a cancel.
        if (pickerListener == null || pickerListener.currentLightState() == null) {
            return;
        }
        String json = Utils.toJson(pickerListener.currentLightState());

        Intent data = new Intent();
        data.putExtra(lightStateExtraKey, json);
        data.putExtra(deviceIdExtraKey, deviceContext.getDeviceId());
        setResult(Activity.RESULT_OK, data);
    }
}
