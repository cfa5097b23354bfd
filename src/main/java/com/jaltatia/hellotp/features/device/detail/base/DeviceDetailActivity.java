/*
 * Concrete device detail activity reached through the router path. It launches with a device id
 * and an optional theme resource in the intent. onCreate applies that theme, inflates the base
 * layout, runs the shared init, and records a visit keyed by an MD5 hex of the device id.
 */
package com.jaltatia.hellotp.features.device.detail.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import app.util2.Codec;
import com.jaltatia.iot.Utils.DeviceVisitRecorder;
import app.resources4.LayoutRes2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.midetec.iot.devices.DeviceContext;

@Route(path= "/kasaplug/plugDetail")
public class DeviceDetailActivity extends NoMvpDetailActivity {
    /**
     * Zero means no theme override, both when the extra is missing and as its default.
     */
    private int readThemeExtra() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("EXTRA_KEY_THEME")) {
            return intent.getIntExtra("EXTRA_KEY_THEME", 0);
        }
        return 0;
    }

    private void applyThemeFromIntent() {
        int theme = readThemeExtra();

        if (theme != 0) {
            setTheme(theme);
        }
    }

    public static void launch(Activity activity, DeviceContext deviceContext) {
        launchWithTheme(activity, deviceContext, 0);
    }

    /**
     * Only the device id travels in the intent. The base activity looks the context up again from
     * it, and a theme of 0 is left out.
     */
    public static void launchWithTheme(Activity activity,
                                       DeviceContext deviceContext,
                                       int theme) {

        Intent intent = new Intent(activity, DeviceDetailActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());

        if (theme != 0) {
            intent.putExtra("EXTRA_KEY_THEME", theme);
        }

        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is a process-wide AppCompat switch, set on create and cleared in onDestroy.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Applied before setContentView so the inflated layout uses the chosen theme.
        applyThemeFromIntent();
        setContentView(LayoutRes2.activity_base_layout);
        init();
        if (deviceContext != null && deviceContext.getDeviceId() != null) {
            DeviceVisitRecorder.record(this, Codec.md5Hex(deviceContext.getDeviceId()));
        }
    }

    @Override
    protected void onDestroy() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);

        super.onDestroy();
    }
}
