/*
 * Launcher puts only the device id into the intent. onCreate looks the device up again by that id
 * and closes at once when it is not found. Otherwise it adds the playback fragment into the
 * content container.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.hellotp.activity.TPActivity;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import devices.app.AppDeviceUtils;

/**
 * Hosts the CVR playback of one camera.
 */
public class CameraCVRActivity extends TPActivity {

    public static final Launcher LAUNCHER = new Launcher();

    private static final String EXTRA_KEY_DEVICE_ID = "EXTRA_KEY_DEVICE_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        // The lookup runs on every create, including after a restore, so a device that is no
        // longer known closes the screen.
        DeviceContext deviceContext = AppDeviceUtils.getDeviceContext(getIntent().getStringExtra(EXTRA_KEY_DEVICE_ID));
        if (deviceContext == null) {
            finish();
            return;
        }
        // After a restore the fragment manager re-adds the saved playback itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.content, KasaPlaybackFragment.Companion.newInstance(deviceContext, null))
                    .commit();
        }
    }

    public static class Launcher {
        public void start(Activity activity, DeviceContext deviceContext) {
            Intent intent = new Intent(activity, CameraCVRActivity.class);
            // Only the id travels in the extra, so the device must still be known to
            // AppDeviceUtils when onCreate runs.
            intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceContext.getDeviceId());
            activity.startActivity(intent);
        }
    }
}
