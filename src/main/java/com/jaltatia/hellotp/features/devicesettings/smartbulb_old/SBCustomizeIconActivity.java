/*
 * Hosts the icon-customising fragment for the device whose id is in the intent, and closes once
 * that fragment reports completion. A missing, empty or unknown device id closes the screen at
 * once, without adding the fragment.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.customizeicon.CustomizeIconFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class SBCustomizeIconActivity extends TPActivity {

    /**
     * Closes this activity once the fragment reports completion.
     */
    private SetupCompleteListener settingSetupListener = new SetupCompleteListener() {
        @Override
        public void onSetupComplete(DeviceContext context) {
            finish();
        }
    };

    /**
     * Returns null when the extra is absent or empty. Otherwise the device manager's lookup is
     * returned as is, and onCreate treats a null from it the same way.
     */
    private DeviceContext getDeviceContextFromIntent() {
        if (getIntent() != null && getIntent().hasExtra("EXTRA_DEVICE_ID")) {
            String deviceId = getIntent().getStringExtra("EXTRA_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                return app.getDeviceManager().getDeviceContext(deviceId);
            }
        }
        return null;
    }

    /**
     * Started without a result request, so the caller gets nothing back when this screen closes.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, SBCustomizeIconActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base layout supplies the content container that the fragment is added to.
        setContentView(LayoutRes2.activity_base_layout);

        DeviceContext routerDeviceStateHolder = getDeviceContextFromIntent();
        // finish does not stop onCreate by itself, so return before the fragment is created.
        if (routerDeviceStateHolder == null) {
            finish();
            return;
        }

        CustomizeIconFragment customizeIconFragment =
                CustomizeIconFragment.newInstance(routerDeviceStateHolder);
        // The listener is attached before the commit, so the fragment holds it from the moment it
        // is added.
        customizeIconFragment.setListener(settingSetupListener);
        getSupportFragmentManager().beginTransaction().add(ViewIds.content,
                customizeIconFragment).commit();
    }
}
