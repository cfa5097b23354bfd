/*
 * Hosts a preset selection screen for one device. Callers start it through startPresetSelection,
 * which stores the device id as an intent extra. onCreate resolves that id to a device context
 * through the app manager, inflates the base layout and adds whatever fragment the factory builds
 * for that device. Activity results are reposted on the main-thread event bus, so subscribers
 * outside the activity also receive them.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset_old;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.detail.light.preset_old.SysaRiaSelectionFragment;
import com.midetec.iot.devices.DeviceContext;

import app.activity.ActivityResult;
import app.activity.MainThreadEventBus;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

/**
 * Activity for selecting an item from the preset device carousel
 */
public class PresetSelectionActivity extends TPActivity {

    /**
     * The key is the class's simple name plus a fixed suffix, giving
     * "PresetSelectionActivity_EXTRA_KEY_DEVICE_ID".
     */
    private static final String deviceIdExtraKey = PresetSelectionActivity.class.getSimpleName() + "_EXTRA_KEY_DEVICE_ID";

    private DeviceContext deviceContext;

    /**
     * Leaves deviceContext null when there is no intent or no id extra; otherwise it stores
     * whatever the app manager lookup returns.
     */
    private void loadDeviceFromIntent(){
        if(getIntent() != null && getIntent().hasExtra(deviceIdExtraKey)){
            final String deviceId = getIntent().getStringExtra(deviceIdExtraKey);
            deviceContext = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
        }
    }

    public static void startPresetSelection(Activity activity, DeviceContext deviceContext){
        if(activity == null)
            return;
        Intent intent = new Intent(activity, PresetSelectionActivity.class);
        intent.putExtra(deviceIdExtraKey, deviceContext.getDeviceId());
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. The request code, result code and data are then wrapped in one event
        // and posted to every bus subscriber.
        MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadDeviceFromIntent();

        setContentView(LayoutRes2.activity_base_layout);

        Fragment content = PresetFragmentFactory.create(deviceContext);
        // After recreation, savedInstanceState is non-null and the fragment manager restores the
        // earlier fragment itself, so adding again would stack a second copy. A null factory
        // result adds nothing.
        if (content != null && savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(ViewIds.content, content, SysaRiaSelectionFragment.TAG)
                    .commit();
        }
    }
}
