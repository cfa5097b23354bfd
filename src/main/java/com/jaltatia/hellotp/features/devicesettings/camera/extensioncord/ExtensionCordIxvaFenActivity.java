/*
 * Hosts the extension cable guide pager and answers its pager callbacks. On a fresh start it
 * creates ExtensionCordIxvaFenFragment, registers itself as that fragment's callback target and
 * adds it to the back stack under the IxvaFenMarker tag. After recreation it finds that fragment
 * by tag and only registers again. A back press goes first to the top fragment, then pops the back
 * stack, then finishes. The next, retry and finished callbacks each close the activity.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.extensioncord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.libbaseui.base.utils.FragmentUtils;

import app.activity.BackPressHandler;

import app.onboarding4.PagerCallbacks;
import app.onboarding4.PagerComponent;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import ixvafen.IxvaFenMarker;

/**
 * Shows a camera's extension cable installation guide, opened from its settings.
 */
public class ExtensionCordIxvaFenActivity extends TPActivity implements PagerCallbacks {

    private static final String TAG = ExtensionCordIxvaFenActivity.class.getSimpleName();

    public static final String EXTRA_KEY_DEVICE_ID =
            ExtensionCordIxvaFenActivity.class.getSimpleName() + ".EXTRA_KEY_DEVICE_ID";

    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, ExtensionCordIxvaFenActivity.class);
        intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceId);
        activity.startActivity(intent);
    }

    /**
     * The first pager fragment is on the back stack too, so popping needs more than one entry.
     */
    private boolean hasPreviousFragment() {
        return getSupportFragmentManager().getBackStackEntryCount() > 1;
    }

    private boolean dispatchBackPressToFragment() {
        // Only a fragment in the content container that implements BackPressHandler can consume
        // the press, and it returns true when it did.
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        return fragment instanceof BackPressHandler && ((BackPressHandler) fragment).onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        // After recreation the fragment manager brings back the pager fragment, so it is looked up
        // by tag and given this activity as its callbacks again, instead of a second pager being
        // added.
        Fragment restored = savedInstanceState == null ? null
                : getSupportFragmentManager().findFragmentByTag(IxvaFenMarker.marker);
        if (restored != null) {
            ((PagerComponent) restored).registerCallbacks(this);
            return;
        }
        Fragment fragment = new ExtensionCordIxvaFenFragment();
        ((PagerComponent) fragment).registerCallbacks(this);
        onFragmentShown(fragment, IxvaFenMarker.marker);
    }

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            // A fragment already in the manager is only made visible again. A new one hides the
            // current top fragment and is added with its tag as the back stack entry, so a back
            // press can return to the previous page.
            if (fragment.isAdded()) {
                manager.beginTransaction()
                        .show(fragment)
                        .commit();
            } else {
                FragmentUtils.hideTopFragment(this, fragment)
                        .add(ViewIds.content, fragment, tag)
                        .addToBackStack(tag)
                        .commit();
            }
        } catch (IllegalStateException e) {
            // Committing after the activity state is saved throws IllegalStateException; the error
            // is logged and the fragment simply does not show.
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (dispatchBackPressToFragment()) {
            return;
        }
        // With the pager and one modal on the stack the count is 2, so the modal is popped; with
        // only the pager the count is 1 and the activity finishes.
        if (hasPreviousFragment()) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    public void onNextClicked() {
        finish();
    }

    /**
     * Steps back a page; nothing happens on the first page.
     */
    @Override
    public void onHelpClicked() {
        if (hasPreviousFragment()) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onRetry() {
        finish();
    }

    @Override
    public void onFinished() {
        finish();
    }
}
