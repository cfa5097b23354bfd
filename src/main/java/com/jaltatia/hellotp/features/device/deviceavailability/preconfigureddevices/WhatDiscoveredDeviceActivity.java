package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class WhatDiscoveredDeviceActivity extends TPActivity {

    private static final String TAG = WhatDiscoveredDeviceActivity.class.getSimpleName();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WhatDiscoveredDeviceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * Calling finish() after super ensures the activity closes even when the back press only pops
     * the fragment back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        // On a fresh start the fragment is new, so isAdded() is false and it is added and put on
        // the back stack. After recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            addFragment(new WhatDiscoveredDeviceFragment(), WhatDiscoveredDeviceFragment.TAG);
        }
    }

    /**
     * Add fragment to the target activity
     *
     * @param fragment fragment to be added
     * @param fragmentTag tag of the fragment to be added
     */
    public void addFragment(Fragment fragment, String fragmentTag) {

        // A commit after the state has been saved throws IllegalStateException. That case is
        // logged and the fragment is not shown, instead of crashing.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();

            if (fragment.isAdded()) { // if the fragment is already in container
                fragmentManager.beginTransaction().show(fragment).commit();
            }
            else { // fragment needs to be added to frame container

                fragmentManager
                        .beginTransaction()
                        .add(ViewIds.content, fragment, fragmentTag)
                        .addToBackStack(fragmentTag)
                        .commit();
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }


}
