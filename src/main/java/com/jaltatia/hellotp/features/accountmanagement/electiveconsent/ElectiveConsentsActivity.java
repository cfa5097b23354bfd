/*
 * Shows the elective consents fragment inside a base layout. onCreate builds the fragment with the
 * returning-user flag set to true, hands it to a BackStackController created for that screen name,
 * and shows it through onFragmentShown. Back presses are ignored, so the user leaves only when the
 * fragment finishes this activity after consent is saved.
 */
package com.jaltatia.hellotp.features.accountmanagement.electiveconsent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.TPActivity;

import app.fragment.BackStackController;
import app.fragment.FragmentShownListener;
import app.resources4.LayoutRes2;

public class ElectiveConsentsActivity extends TPActivity implements FragmentShownListener {

    private BackStackController presenter;

    /**
     * Starts this screen without extras; the fragment's returning-user flag is fixed in onCreate,
     * not read from the intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ElectiveConsentsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        String screenToShow = ElectiveConsentsFragment.TAG;

        Fragment fragment = ElectiveConsentsFragment.newInstance(true);

        // presenter must be assigned before onFragmentShown below, which calls it directly.
        presenter = new BackStackController(this, screenToShow);
        presenter.registerBackStackListener();
        onFragmentShown(fragment, screenToShow);
    }

    @Override
    public void onBackPressed() {
        // Swallowing the back button navigation from this Activity.
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onFragmentShown(Fragment fragment, String screenName) {
        presenter.showFragment(fragment, screenName);
    }
}
