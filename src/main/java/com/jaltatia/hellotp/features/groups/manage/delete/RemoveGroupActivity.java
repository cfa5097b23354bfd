/*
 * Hosts the remove-group prompt as a full-screen activity that slides up from the bottom and
 * slides back down when closed. start packs the device id into the intent, and onCreate reads it
 * back and pushes a RemoveGroupPromptFragment onto the back stack, flagged so that a delete closes
 * the activity. While the fragment back stack holds more than one entry, back presses pop it and
 * finish calls are ignored, so the activity only closes once a single entry is left.
 */
package com.jaltatia.hellotp.features.groups.manage.delete;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;

import app.fragment.FragmentShownListener;

import app.resources4.AnimResources;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

/**
 * Used to wrap the remove group flow
 */
public class RemoveGroupActivity extends TPActivity implements FragmentShownListener {

    private String deviceId;

    /**
     * Holds the caller in place so the new screen slides in over it; finish plays the reverse pair
     * when the activity closes.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, RemoveGroupActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceId);
        activity.startActivity(intent);
        activity.overridePendingTransition(AnimResources.slide_in_from_bottom, AnimResources.hold);
    }

    private void init() {
        readDeviceIdFromIntent();
        RemoveGroupPromptFragment f = RemoveGroupPromptFragment.newInstance(deviceId);
        f.setFinishOnDelete(true);
        // Goes through onFragmentShown so the prompt is pushed under PROMPT_TAG, the tag onCreate
        // uses to find it again after recreation.
        onFragmentShown(f, RemoveGroupPromptFragment.PROMPT_TAG);
    }

    private void readDeviceIdFromIntent() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        }
    }

    private boolean hasMultipleBackStackEntries() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.getBackStackEntryCount() > 1;
    }

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // An already-added fragment is only made visible again, while a new one is added and
        // pushed under its tag, which raises the back stack count by one.
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().
                    show(fragment).
                    commit();
        } else {
            fragmentManager.
                    beginTransaction().
                    add(ViewIds.content, fragment, tag).
                    addToBackStack(tag).
                    commit();
        }
    }

    @Override
    public void finish() {
        // With two or more entries the call is dropped, so finish calls, including the prompt's
        // own call after a delete, have no effect while more than one entry is stacked.
        if (hasMultipleBackStackEntries()){
            return;
        }
        super.finish();
        overridePendingTransition(AnimResources.hold, AnimResources.slide_out_to_bottom);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // When only the prompt's entry is left, back finishes the activity instead of popping to
        // an empty container.
        if (hasMultipleBackStackEntries()){
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        // On recreation the fragment manager restores the prompt by itself, so init runs only on
        // first creation to avoid a second copy; finishOnDelete is a plain field that is not
        // restored and has to be set again here.
        if (savedInstanceState == null) {
            init();
        } else {
            Fragment f = getSupportFragmentManager().findFragmentByTag(RemoveGroupPromptFragment.PROMPT_TAG);
            if (f instanceof RemoveGroupPromptFragment) {
                ((RemoveGroupPromptFragment) f).setFinishOnDelete(true);
            }
        }
    }
}
