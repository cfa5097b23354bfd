/*
 * Hosts the smart bulb settings screens in one container and moves between them with its own stack
 * of fragment records. init registers the bulb in the shared RuleManager holder, shows the
 * settings list and pushes its record. showFragmentByTag maps a tag to a new fragment and hands it
 * to the inherited showFragment. A back press rebuilds the screen below the top record, and closes
 * the activity when one record or fewer is left.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.devicesettings.DeviceSettingSetNameFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.context.DeviceContextImpl;

import app.config.RuleManager;
import app.devicealias2.AliasResultCallback;
import app.device.util.AppIotUtils;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

/**
 * Activity for showing various device settings. Manages how navigation happens between setting fragments.
 */
public class SBDeviceSettingActivity extends TPActivity implements
    AliasResultCallback {

    /**
     * Set in init from the intent and used whenever the settings or name fragment is rebuilt.
     */
    String deviceId;

    public static Intent newIntent(Context context, String deviceId) {
        Intent intent = new Intent(context, SBDeviceSettingActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceId);
        return intent;
    }

    private void init() {
        deviceId = getDeviceIdFromIntent();
        // The default-state and preset screens opened from here read the bulb from the shared holder.
        RuleManager.getInstance().setDeviceContext(AppIotUtils.findSavedDevice(app.getAppManager(), deviceId));
        SBDeviceSettingFragment fragment = SBDeviceSettingFragment.newInstance(deviceId);
        // The first record is pushed by hand because this fragment is added directly rather than
        // through showFragment; the record carries no arguments.
        fragmentStack.push(new FragmentRecord("SBPowerUsageActivity.TAG_DEVICE_SETTINGS_FRAGMENT", null));
        getSupportFragmentManager().beginTransaction()
                .add(ViewIds.content, fragment, "SBPowerUsageActivity.TAG_DEVICE_SETTINGS_FRAGMENT")
                .commit();
    }

    private DeviceSettingSetNameFragment createSetNameFragment() {
        // The saved device is looked up again and marked as a smart bulb before the name fragment
        // receives it; the cast throws if the lookup returns another context type.
        DeviceContextImpl routerDeviceStateHolder = (DeviceContextImpl)
                AppIotUtils.findSavedDevice(app.getAppManager(), deviceId);
        routerDeviceStateHolder.setDeviceType("IOT.SMARTBULB");
        return DeviceSettingSetNameFragment.newInstance(routerDeviceStateHolder);
    }

    private String getDeviceIdFromIntent() {
        // getStringExtra gives null when the extra is absent; the empty string is returned only
        // when there is no intent.
        if (getIntent() != null) {
            return getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        }
        return "";
    }

    public void showFragmentByTag(String tag, Bundle arguments) {
        AppLog.info("SBDeviceSettingActivity", "showing fragment: " + tag);
        // Null arguments become an empty bundle before showFragment is called.
        if (arguments == null) {
            arguments = new Bundle();
        }

        Fragment fragment = null;

        // Only these two tags are known; any other tag leaves fragment null, and it is still
        // passed on.
        if (tag.equals("SBPowerUsageActivity.TAG_DEVICE_SETTINGS_FRAGMENT")) {
            fragment = SBDeviceSettingFragment.newInstance(deviceId);
        } else if(tag.equals("SBPowerUsageActivity.TAG_SET_NAME_FRAGMENT")) {
            fragment = createSetNameFragment();
        }

        showFragment(fragment, tag, arguments);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onAliasResult(Fragment calledByFragment, String alias) {
        // The alias string is passed in the tag position, and no arguments are passed.
        showFragment(calledByFragment, alias, null);
    }

    @Override
    public void onBackPressed() {
        AppLog.info("SBDeviceSettingActivity", "onBackPressed");

        // One record or fewer means the root settings screen is showing, so back closes the
        // activity.
        if(fragmentStack.size() <= 1) {
            finish();
            return;
        }

        // Since we want to show the fragment at the top of the stack. Need to pop one here
        if(!fragmentStack.isEmpty()) {
            Log.i("SBDeviceSettingActivity", "popping page stack: " + ((FragmentRecord) fragmentStack.peek()).tag);
            // For example, with records [settings, set-name], the top set-name record is popped
            // here, then the settings record is popped next and rebuilt through showFragmentByTag.
            fragmentStack.remove(fragmentStack.pop());

            // Get the name at the new peek and show the fragment for it
            FragmentRecord fragmentRecord = (FragmentRecord) fragmentStack.pop();
            showFragmentByTag(fragmentRecord.tag, fragmentRecord.getArguments());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("SBDeviceSettingActivity","on Create");
        super.onCreate(savedInstanceState);
        // The content view must be set before init adds the first fragment to its container.
        setContentView(LayoutRes2.activity_base_layout);
        init();
    }


}
