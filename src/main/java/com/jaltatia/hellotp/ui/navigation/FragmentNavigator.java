package com.jaltatia.hellotp.ui.navigation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.fragment.ProgressFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;

/**
 * Shows an activity's screens one at a time in its R.id.content container. The loading screen
 * is shown without a back stack entry, every other screen with one under its tag; going back
 * pops the last screen, or finishes the activity when only one is left.
 */
public class FragmentNavigator {

    private final AppCompatActivity activity;
    private final String tag;

    public FragmentNavigator(AppCompatActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public void showLoading() {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, new ProgressFragment())
                .commit();
    }

    public void showFragment(Fragment fragment, String fragmentTag) {
        AppLog.debug(tag, "showFragment: " + fragmentTag);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commit();
    }

    public Fragment findFragment(String fragmentTag) {
        return activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    public void popBackStack() {
        activity.getSupportFragmentManager().popBackStack();
    }

    public void goBack() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            activity.finish();
        }
    }
}
