/*
 * Hosts the removal prompt for one device. start and startWithTheme put the device id, and an
 * optional theme resource, into the intent. onCreate applies that theme before setting the content
 * view. On a fresh start, init looks up the device by id, picks a prompt fragment from its type
 * string and pushes it onto the back stack. Back presses and finish are tied to the stack depth,
 * so the activity closes only from its last entry, sliding out downward.
 */
package com.jaltatia.hellotp.features.device.devicedeleter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.devicedeleter.camera.CameraRemovePromptFragment;
import com.jaltatia.hellotp.features.device.devicedeleter.hub.DorviDorRemovePromptFragment;
import com.jaltatia.hellotp.features.device.devicedeleter.smartiotrouter.SRRemovePromptFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;
import app.fragment.FragmentShownListener;
import app.resources4.AnimResources;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class BoundDeviceRemovePromptActivity extends TPActivity implements FragmentShownListener {
    /**
     * Stays null when the intent has no id, the id is empty or the lookup finds nothing. In that
     * case init adds no fragment.
     */
    private DeviceContext device;

    private boolean hasMultipleBackStackEntries() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // True only with two or more entries. The first prompt fragment that init pushes counts as
        // one entry.
        return fragmentManager.getBackStackEntryCount() > 1;
    }

    public static void start(Activity activity, DeviceContext deviceContext){
        // Passing 0 means no theme override, and startWithTheme then leaves the theme extra out.
        startWithTheme(activity, deviceContext, 0);
    }

    public static void startWithTheme(Activity activity, DeviceContext deviceContext, int themeResId) {
        Intent intent = new Intent(activity, BoundDeviceRemovePromptActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        if(themeResId != 0) {
            intent.putExtra("EXTRA_KEY_THEME", themeResId);
        }
        activity.startActivity(intent);
        // The new screen slides in from the bottom while the caller holds still. finish plays the
        // reverse pair.
        activity.overridePendingTransition(AnimResources.slide_in_from_bottom, AnimResources.hold);
    }

    private void init() {
        loadDevice();

        TPFragment fragment;
        String tag;

        if (device != null) {
            // Matching is exact on the type string. For example, "IOT.SMARTBULB" and
            // "IOT.SMARTPLUGSWITCH" both pick SmartDeviceRemovePromptFragment, which is tagged
            // with its LOG_TAG.
            if ("IOT.ROUTER".equals(device.getDeviceType())) {
                fragment = SRRemovePromptFragment.newInstance(device);
                tag = SRRemovePromptFragment.TAG;
            } else if ("IOT.IPCAMERA".equals(device.getDeviceType())) {
                fragment = CameraRemovePromptFragment.newInstance(device);
                tag = CameraRemovePromptFragment.TAG;
            } else if ("IOT.SMARTPLUGSWITCH".equals(device.getDeviceType())
                    || "IOT.SMARTBULB".equals(device.getDeviceType())) {
                fragment = SmartDeviceRemovePromptFragment.newInstance(device);
                tag = SmartDeviceRemovePromptFragment.LOG_TAG;
            } else if ("IOT.HUB".equals(device.getDeviceType())) {
                fragment = DorviDorRemovePromptFragment.newInstance(device);
                tag = DorviDorRemovePromptFragment.TAG;
            } else {
                // Any other type leaves both values null, so init returns without adding a
                // fragment and only the base layout is shown.
                fragment = null;
                tag = null;
            }
        } else {
            fragment = null;
            tag = null;
        }

        if (fragment == null) return;

        onFragmentShown(fragment, tag);
    }

    private int getIntentThemeResId() {
        if (getIntent() == null) {
            return 0;
        }

        // A missing extra and an explicit 0 both give 0, which onCreate treats as keeping the
        // current theme.
        if (!getIntent().hasExtra("EXTRA_KEY_THEME")) {
            return 0;
        }

        return getIntent().getIntExtra("EXTRA_KEY_THEME", 0);
    }

    private void loadDevice() {
        if (getIntent() != null) {
            final AppController appContext = AppController.getInstance();
            final String targetId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
            // A missing or empty id skips the lookup and leaves device as it was.
            if (!TextUtils.isEmpty(targetId)) {
                device = appContext.getDeviceManager().getDeviceContext(targetId);
            }
        }
    }

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // A fragment that is already added is only shown again. Otherwise it goes into
        // ViewIds.content, and its tag doubles as the back-stack entry name.
        if (fragment.isAdded()) { // if the fragment is already in container
            fragmentManager.beginTransaction().show(fragment).commit();
        }
        else { // fragment needs to be added to frame container
            fragmentManager
                    .beginTransaction()
                    .add(ViewIds.content, fragment, tag)
                    .addToBackStack(tag)
                    .commit();

        }
    }

    @Override
    public void finish() {
        // Every finish() call is ignored while two or more entries are stacked, not only calls
        // from onBackPressed.
        if(hasMultipleBackStackEntries()){
            return;
        }

        super.finish();
        // The caller holds still while this screen slides out to the bottom, reversing the entry
        // animation from startWithTheme.
        overridePendingTransition(AnimResources.hold, AnimResources.slide_out_to_bottom);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (hasMultipleBackStackEntries()) {
            // popBackStackImmediate runs synchronously, so the entry count is already reduced when
            // the next back press checks it.
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = getIntentThemeResId();
        // setTheme is called before setContentView so the chosen theme applies to the inflated
        // layout.
        if(theme != 0) {
            setTheme(theme);
        }
        setContentView(LayoutRes2.activity_base_layout);
        // After recreation, the fragment manager restores the stacked fragments, so init runs only
        // on first creation and device is loaded only then.
        if (savedInstanceState == null) {
            init();
        }
    }
}
