/*
 * Hosts the firmware update flow in one content container. On first creation it adds the update
 * fragment, and showFragment switches between the update and progress fragments by tag string.
 * Both getters reuse a fragment already registered under that tag and create a new one only when
 * none is found. Back presses are ignored while the progress fragment occupies the container, and
 * the toolbar home button goes through the same check.
 */
package com.jaltatia.hellotp.features.device.firmwareupdate;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.AppLog;

import app.notify.PendingEvent;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class FirmwareUpdateActivity extends TPActivity {

    private FirmwareUpdateProgressFragment getProgressFragment() {
        // Reuses an existing instance found under the tag, with its state, and creates a new one
        // only when the lookup returns null.
        FirmwareUpdateProgressFragment firmwareUpdateProgressFragment = (FirmwareUpdateProgressFragment)getSupportFragmentManager().findFragmentByTag("FirmwareUpdateActivity.TAG_FIRMWARE_UPDATE_PROGRESS_FRAGMENT");
        if(firmwareUpdateProgressFragment == null) {
            firmwareUpdateProgressFragment = new FirmwareUpdateProgressFragment();
        }

        return firmwareUpdateProgressFragment;
    }

    /**
     * Adds {@link FirmwareUpdateFragment} as the {@link FirmwareUpdateActivity}'s main content.
     */
    private void addFirmwareUpdateFragment() {
        AppLog.info(FirmwareUpdateActivity.class.getSimpleName(),"Add FirmwareUpdateFragment");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        FirmwareUpdateFragment firmwareUpdateFragment = getFirmwareUpdateFragment();
        // commit is asynchronous, so the fragment is attached when the transaction runs, not on
        // return from this method.
        fragmentTransaction.add(ViewIds.content, firmwareUpdateFragment)
                .commit();
    }

    private FirmwareUpdateFragment getFirmwareUpdateFragment() {
        FirmwareUpdateFragment firmwareUpdateFragment = (FirmwareUpdateFragment) getSupportFragmentManager().findFragmentByTag("FirmwareUpdateActivity.TAG_FIRMWARE_UPDATE_FRAGMENT");
        if(firmwareUpdateFragment == null) {
            firmwareUpdateFragment = new FirmwareUpdateFragment();
        }
        return firmwareUpdateFragment;
    }

    public void showFragment(String fragmentTag, Bundle args) {
        AppLog.info(FirmwareUpdateActivity.class.getSimpleName(), "showing fragment: " + fragmentTag);
        if (args == null) {
            // Callers such as the failure dialog pass null, so an empty bundle is used instead.
            args = new Bundle();
        }

        TPFragment fragment = null;
        if(fragmentTag.equals("FirmwareUpdateActivity.TAG_FIRMWARE_UPDATE_FRAGMENT")) {
            fragment = getFirmwareUpdateFragment();
        }
        else if(fragmentTag.equals("FirmwareUpdateActivity.TAG_FIRMWARE_UPDATE_PROGRESS_FRAGMENT")) {
            fragment = getProgressFragment();
        }

        // An unrecognized tag leaves fragment null, and that null is passed on unchanged to the
        // inherited three-argument showFragment.
        showFragment(fragment, fragmentTag, args);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        //I'm handling back press button here in in activity, so I am enabling the back pressed callback for this activity
        return true;
    }

    @Override
    public void onBackPressed() {
        AppLog.info(FirmwareUpdateActivity.class.getSimpleName(), "onBackPressed()");
        FragmentManager fragmentManager = getSupportFragmentManager();
        TPFragment fragment = (TPFragment)fragmentManager.findFragmentById(ViewIds.content);

        // Keeps the user on the progress screen during an update; an empty container gives null,
        // which fails instanceof, so default back handling runs.
        if(fragment instanceof FirmwareUpdateProgressFragment) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        // On recreation the fragment manager restores the fragments that were already added, so
        // adding again would stack a second update fragment in the container.
        if(savedInstanceState == null) {
            addFirmwareUpdateFragment();
        }
    }

    public void onEventMainThread(PendingEvent pendingEvent) {
        throw null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Routes the toolbar up button through onBackPressed, so it is also ignored while
                // the progress fragment is shown.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
