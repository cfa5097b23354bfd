package com.jaltatia.hellotp.ui.container;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a configure screen's single fragment into the activity's content frame.
 */
public class ConfigurePresenter {

    private final FragmentActivity activity;
    private final String tag;

    public ConfigurePresenter(FragmentActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    /**
     * Removes a fragment restored under the tag after the activity was re-created; it lost its
     * listener with the old activity.
     */
    public void start() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment restored = fragmentManager.findFragmentByTag(tag);
        if (restored != null) {
            fragmentManager.beginTransaction().remove(restored).commit();
        }
    }

    public void attachFragment(Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, tag)
                .commit();
    }
}
