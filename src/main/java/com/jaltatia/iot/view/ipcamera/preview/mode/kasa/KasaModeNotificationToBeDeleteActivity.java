/*
 * Hosts the notification settings fragment for one device and manages a fragment back stack inside
 * a single container. A back press is offered first to the visible fragment, then pops one stack
 * entry, and finishes the activity only when a single entry remains. A listener compares the stack
 * count with the previously seen count so that, after a pop, the newly exposed fragment can be
 * told it is on top again. finish is suppressed while more than one entry exists.
 */
package com.jaltatia.iot.view.ipcamera.preview.mode.kasa;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.R;
import com.midetec.iot.devices.DeviceContext;

import app.activity.BackPressHandler;
import app.fragment.BackStackPopListener;
import device.notification.NotificationFragmentFactory;
import device.notification.NotificationKeys;
import devices.app.AppDeviceUtils;

public class KasaModeNotificationToBeDeleteActivity extends TPActivity {

    private static final String TAG = "KasaModeNotificationToBeDeleteActivity";

    /**
     * The last count seen by onBackStackChanged; a drop below it means the change was a pop, not a
     * push.
     */
    private int lastBackStackCount = 0;

    private boolean detectionHomeMode = false;

    private DeviceContext deviceContext;

    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * Created once so that the listener registered in init is a single stable instance.
     */
    public KasaModeNotificationToBeDeleteActivity() {
        backStackListener = this::onBackStackChanged;
    }

    /**
     * Returns true only when the fragment in the content container implements BackPressHandler and
     * reports that it consumed the press. A null or any other fragment gives false.
     */
    private boolean dispatchFragmentBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (currentFragment == null || !(currentFragment instanceof BackPressHandler)) {
            return false;
        }

        return ((BackPressHandler) currentFragment).onBackPressed();
    }

    /**
     * With one entry this is false, so the last fragment is never popped by back; the activity
     * finishes instead.
     */
    private boolean hasMultipleBackStackEntries() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        return backStackCount > 1;
    }

    /**
     * For example, going from a count of 2 to 1 marks a pop, and the new top fragment gets
     * onBackStackPopped. Going from 1 to 2 only records the new count.
     */
    private void onBackStackChanged() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        boolean stackWasPopped = lastBackStackCount > backStackCount;
        AppLog.debug(TAG, "BackStack count lastKnown = " + lastBackStackCount + " latest = " + backStackCount);
        lastBackStackCount = backStackCount;

        Fragment topFragment = getTopBackStackFragment();

        if (topFragment != null && stackWasPopped) {
            try {
                if (topFragment instanceof BackStackPopListener) {
                    ((BackStackPopListener) topFragment).onBackStackPopped();
                }
            } catch (ClassCastException ex) {
                AppLog.warn(TAG, Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * A fragment already added is only shown again and adds no stack entry. Otherwise the tag
     * serves as both the fragment tag and the back stack entry name, which getTopBackStackFragment
     * depends on.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            fragmentManager.beginTransaction().add(R.id.content, fragment, tag).addToBackStack(tag).commit();
        }
    }

    /**
     * The listener is registered before any fragment is added, so the first push is counted from
     * zero.
     */
    private void init() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(backStackListener);

        detectionHomeMode = getIntent().getBooleanExtra("detection_home_mode", false);
        // A missing or empty id leaves deviceContext null, and the container stays empty.
        String deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        if (!TextUtils.isEmpty(deviceId)) {
            deviceContext = AppDeviceUtils.getDeviceContext(deviceId);
        }

        if (deviceContext != null) {
            Fragment fragment = NotificationFragmentFactory.createForDevice(deviceContext);
            // The tag check stops a second copy being added when the fragment manager has already
            // restored the fragment after recreation.
            if (fragment != null && fragmentManager.findFragmentByTag(NotificationKeys.KEY) == null) {
                showFragment(fragment, NotificationKeys.KEY);
            }
        }
    }

    /**
     * Finds the top fragment by the name of the latest stack entry. This works only because
     * showFragment gives entries the same name as the fragment tag.
     */
    private Fragment getTopBackStackFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            return manager.findFragmentByTag(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName());
        } else {
            return null;
        }
    }

    /**
     * With two or more entries, a call to finish returns without closing the activity.
     */
    @Override
    public void finish() {
        boolean multipleBackStackEntries = hasMultipleBackStackEntries();
        if (multipleBackStackEntries) {
            return;
        }

        super.finish();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * The fragment handler runs first so a fragment can take over back. Only if it declines is the
     * stack popped or the activity finished.
     */
    @Override
    public void onBackPressed() {
        boolean dispatched = dispatchFragmentBackPressed();

        if (dispatched) {
            return;
        }

        boolean multipleBackStackEntries = hasMultipleBackStackEntries();

        if (multipleBackStackEntries) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init so the content container exists for the fragment
        // transaction.
        setContentView(com.jaltatia.kasa_android.R.layout.activity_base_layout);
        init();
    }

}
