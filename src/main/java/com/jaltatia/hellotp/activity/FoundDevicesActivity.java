/*
 * Shows one list of found devices on a screen closed with a close icon, and an intent extra
 * decides whether the list is filtered. onCreate reads the extra and sets up the action bar. On a
 * first launch it adds the list fragment under a fixed tag. getDeviceListFragment reuses a
 * fragment already held under that tag or creates one, then passes the filter flag to it.
 */
package com.jaltatia.hellotp.activity;

import android.os.Bundle;

import com.jaltatia.hellotp.fragment.FoundDevicesListFragment;
import com.jaltatia.kasa_android.R;

public class FoundDevicesActivity extends TPActivity {

    /**
     * Used both to add and to find the list fragment, so a lookup returns the instance added here.
     */
    private static final String FRAG_TAG_DEVICE_LIST = "FoundDevicesActivity.TAG_DEVICE_LIST_FRAGMENT";
    public static final String ARGS_SHOW_FILTERED_DEVICES = "FoundDevicesActivity.ARGS_SHOW_FILTERED_DEVICES";

    /**
     * Defaults to true; onCreate changes it only from the intent extras.
     */
    private boolean showFilteredDevices = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_devices);

        // Without the key, with or without other extras, filtered devices are shown.
        if (getIntent().getExtras() != null) {
            showFilteredDevices = getIntent().getExtras().getBoolean(ARGS_SHOW_FILTERED_DEVICES, true);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close);
        getSupportActionBar().setTitle(R.string.preconfig_title);

        // After recreation the fragment manager restores the list fragment itself, so adding it
        // again would put a second copy in the container.
        if (null == savedInstanceState) {
            showDeviceListFragment();
        }
    }

    /**
     * Adds the Found Devices List Fragment to the activity.
     */
    private void showDeviceListFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, getDeviceListFragment(), FRAG_TAG_DEVICE_LIST).commit();
    }

    private FoundDevicesListFragment getDeviceListFragment() {
        FoundDevicesListFragment fragment = (FoundDevicesListFragment) getSupportFragmentManager()
                .findFragmentByTag(FRAG_TAG_DEVICE_LIST);

        if (null == fragment) {
            fragment = new FoundDevicesListFragment();
        }
        // The flag is applied every time, to a reused fragment as well as a new one.
        fragment.setShowFilteredDevices(showFilteredDevices);
        return fragment;
    }
}
