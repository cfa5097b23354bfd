/*
 * Hosts the force-update screen. onCreate sets the base layout and, on a fresh start only, adds an
 * AppForceUpdateFragment into the content container. The fragment is added under the log tag
 * constant of PostSetupFirmwareUpdateFragment.
 */
package com.jaltatia.hellotp.features.appforceupdate;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.fragment.PostSetupFirmwareUpdateFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class AppForceUpdateActivity extends TPActivity
{
    private void init()
    {
        Fragment forceUpdateFragment = new AppForceUpdateFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(ViewIds.content,
                forceUpdateFragment,
                PostSetupFirmwareUpdateFragment.LOG_TAG)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.activity_base_layout);

        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null)
        {
            init();
        }
    }
}
