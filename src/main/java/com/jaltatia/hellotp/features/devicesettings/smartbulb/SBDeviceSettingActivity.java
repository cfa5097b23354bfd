/*
 * Hosts the smart bulb settings screens as fragments in one activity and keeps its own page stack
 * for back navigation. onCreate shows the settings fragment for the device id from the launching
 * Intent and pushes its tag onto pageStack. showFragment rebuilds a fragment from a tag, creating
 * either the settings fragment or a set-name fragment whose device context comes from the app
 * config with the type set to "IOT.SMARTBULB". On back, the activity finishes when at most one
 * page remains; otherwise it pops the top entry and the one beneath and re-shows the latter.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.devicesettings.DeviceSettingNavigator;
import com.jaltatia.hellotp.features.devicesettings.DeviceSettingSetNameFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.sdk_shim.ContextConverter;
import com.midetec.iot.context.DeviceContextImpl;

public class SBDeviceSettingActivity extends TPActivity implements DeviceSettingNavigator {

    /**
     * Set in showSettingsFragment and later read by showFragment and createSetNameFragment, so
     * those rely on onCreate having run.
     */
    String deviceId;

    /**
     * The extra key must match the one readDeviceId reads.
     */
    public static Intent createIntent(Context context, String deviceId) {
        Intent intent = new Intent(context, SBDeviceSettingActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceId);
        return intent;
    }


    private void showSettingsFragment() {
        deviceId = readDeviceId();
        SBDeviceSettingFragment sbDeviceSettingFragment = SBDeviceSettingFragment.newInstance(deviceId);
        // The initial entry has no bundle, and its tag must equal the one showFragment recognises
        // for the settings page.
        pageStack.push(new BackStackEntry("SBPowerUsageActivity.TAG_DEVICE_SETTINGS_FRAGMENT", null));
        h().a().a(R.id.content, sbDeviceSettingFragment, "SBPowerUsageActivity.TAG_DEVICE_SETTINGS_FRAGMENT").c();
    }

    private String readDeviceId() {
        // With no Intent the id is empty; when the Intent lacks the extra, getStringExtra returns
        // null.
        return getIntent() != null ? getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID") : "";
    }

    private DeviceSettingSetNameFragment createSetNameFragment() {
        // The cast assumes ContextConverter yields a DeviceContextImpl; the device type is then
        // set explicitly before the fragment is created.
        DeviceContextImpl context = (DeviceContextImpl) ContextConverter.toDeviceContext(deviceManager.getAppConfig(), deviceId);
        context.setDeviceType("IOT.SMARTBULB");
        return DeviceSettingSetNameFragment.newInstance(context);
    }

    @Override
    public void pushFragment(Fragment fragment, String tag) {
        // Delegates with null arguments; only showFragment substitutes an empty Bundle.
        replaceFragment(fragment, tag, null);
    }

    public void showFragment(String tag, Bundle args) {
        AppLog.info("SBDeviceSettingActivity", "showing fragment: " + tag);
        Fragment fragment = null;
        // A null args is replaced with an empty Bundle before replaceFragment is called.
        if (args == null) {
            args = new Bundle();
        }

        // Only the settings tag and the set-name tag are recognised.
        if (tag.equals("SBPowerUsageActivity.TAG_DEVICE_SETTINGS_FRAGMENT")) {
            fragment = SBDeviceSettingFragment.newInstance(deviceId);
        } else if (tag.equals("SBPowerUsageActivity.TAG_SET_NAME_FRAGMENT")) {
            fragment = createSetNameFragment();
        }
        replaceFragment(fragment, tag, args);
    }


    @Override
    public void onBackPressed() {
        AppLog.info("SBDeviceSettingActivity", "onBackPressed");
        // With one page or none left, back closes the activity, for example when on the first
        // settings page.
        if (pageStack.size() <= 1) {
            finish();
        } else {
            if (!pageStack.isEmpty()) {
                Log.i("SBDeviceSettingActivity", "popping page stack: " + pageStack.peek().tag);
                // Discards the current page, then pops the page beneath so showFragment can show
                // it again; a stack of [settings, setName] gives settings re-shown.
                pageStack.remove(pageStack.pop());
                BackStackEntry entry = pageStack.pop();
                showFragment(entry.tag, entry.getBundle());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("SBDeviceSettingActivity", "on Create");
        super.onCreate(savedInstanceState);
        // The layout must be set before showSettingsFragment so the R.id.content container exists.
        setContentView(R.layout.activity_base_layout);
        showSettingsFragment();
    }
}
