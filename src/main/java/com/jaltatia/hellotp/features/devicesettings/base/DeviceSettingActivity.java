/*
 * Hosts device settings fragments in one content container and adds each of them to the back
 * stack. It reads the device id and an optional type from its intent, builds the first fragment
 * through a factory and shows it; later fragments arrive through onAliasResult. A back stack
 * listener compares entry counts to detect pops, hides lower entries from accessibility and
 * notifies the new top fragment when it implements BackStackPopListener. A back press goes first
 * to the current fragment, then pops the stack, and finishes the activity only when one entry is
 * left.
 */
package com.jaltatia.hellotp.features.devicesettings.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import resources.LayoutIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.fragment.BackStackPopListener;

import app.activity.BackPressHandler;

import app.devicealias2.AliasResultCallback;
import app.common.ConstantsHolder;

/**
 * Host activity for all device setting ui
 */
public class DeviceSettingActivity extends TPActivity implements AliasResultCallback {

    private static final String TAG = "DeviceSettingActivity";

    private DeviceContext deviceContext;

    private DeviceType deviceType;

    /**
     * Entry count seen at the last change; comparing it with the new count tells a pop, such as 2
     * to 1, apart from a push.
     */
    private int backStackCount = 0;

    private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            int latestCount = getSupportFragmentManager().getBackStackEntryCount();
            boolean isPop = backStackCount > latestCount;
            AppLog.debug(TAG, "BackStack count lastKnown = " + backStackCount
                    + " latest = " + latestCount);
            backStackCount = latestCount;
            hideBackStackFromAccessibility();

            Fragment fragment = findTopFragment();
            if (null != fragment && isPop) {
                try {
                    if (fragment instanceof BackStackPopListener) {
                        ((BackStackPopListener) fragment).onBackStackPopped();
                    }
                } catch (ClassCastException e) {
                    AppLog.warn(TAG, Log.getStackTraceString(e));
                }
            }
        }
    };

    private void parseIntent() {
        if (getIntent() != null) {
            AppController appController = AppController.getInstance();

            // Set device context
            String deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = appController.getDeviceManager().getDeviceContext(deviceId);
            }

            // Set device type
            String type = getIntent().getStringExtra("EXTRA_KEY_DEVICE_TYPE");
            if (!TextUtils.isEmpty(type)) {
                deviceType = DeviceType.fromValue(type);
            }

            // Falls back to the context's own type when the intent carries no type or an unknown
            // one.
            if (deviceType == null || deviceType == DeviceType.UNKNOWN) {
                deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
            }
        }
    }

    public static void start(Activity activity, DeviceContext deviceContext) {
        startWithIndex(activity, deviceContext, 0);
    }

    public static void startWithIndex(Activity activity, DeviceContext deviceContext, int index) {
        Intent intent = new Intent(activity, DeviceSettingActivity.class);
        // Only the device id travels in the intent; parseIntent looks the context up again from
        // the device manager.
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        activity.startActivity(intent);
    }

    private void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment that is already added is only shown; otherwise it is added with its tag as
        // both fragment tag and back stack name, which lets findTopFragment and
        // hideBackStackFromAccessibility find it by entry name.
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            fragmentManager.beginTransaction()
                    .add(ViewIds.content, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    private void init() {
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        parseIntent();

        Fragment fragment = null;
        if (deviceContext != null) {
            fragment = DeviceSettingsFragmentFactory.create(deviceContext);
        }

        // Without a resolvable device or a factory result nothing is added, and the container
        // stays empty.
        if (fragment == null) {
            return;
        }

        showFragment(fragment, ConstantsHolder.defaultName);
    }

    /**
     * Finds the top fragment by the name of the last back stack entry, matching the tag given in
     * showFragment; with an empty stack it returns null.
     */
    private Fragment findTopFragment() {
        Fragment topFragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            String tag = fragmentManager
                    .getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            topFragment = fragmentManager.findFragmentByTag(tag);
        }

        if (topFragment != null && topFragment.getView() != null) {
            topFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        return topFragment;
    }

    private boolean dispatchBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        // Returns true only when the fragment in the container implements BackPressHandler and
        // consumes the press.
        if (null != fragment && fragment instanceof BackPressHandler) {
            return ((BackPressHandler) fragment).onBackPressed();
        }
        return false;
    }

    private boolean hasMultipleEntries() {
        return getSupportFragmentManager().getBackStackEntryCount() > 1;
    }

    /**
     * Every entry below the top has its view and all descendants hidden from accessibility
     * services, so focus cannot reach the screens underneath.
     */
    private void hideBackStackFromAccessibility() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        if (backStackCount > 1) {
            for (int i = 0; i < backStackCount - 1; i++) {
                String tag = fragmentManager.getBackStackEntryAt(i).getName();
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment != null && fragment.getView() != null) {
                    fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }
            }
        }
    }

    @Override
    public void finish() {
        // While more than one entry remains, finish does nothing, so the activity closes only once
        // the stack is down to its last fragment.
        if (hasMultipleEntries()) {
            return;
        }

        super.finish();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onAliasResult(Fragment fragment, String from) {
        showFragment(fragment, from);
    }

    @Override
    public void onBackPressed() {
        if (dispatchBackPressed()) {
            return;
        }

        if (hasMultipleEntries()) {
            // popBackStackImmediate can throw IllegalStateException, for example after the state
            // has been saved; finish is then attempted instead.
            try {
                getSupportFragmentManager().popBackStackImmediate();
            } catch (IllegalStateException e) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init because fragments are added into its content container.
        setContentView(LayoutIds.activity_base_layout);
        init();
    }
}
