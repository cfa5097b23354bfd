/*
 * Shows the network details fragment inside the shared base layout, adding it once under a fixed
 * tag, and treats the toolbar's home button as a back press.
 */
package com.jaltatia.hellotp.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.jaltatia.hellotp.fragment.RENetworkDetailsFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

/**
 * Hosts the range extender's network details, opened from the dashboard.
 */
public class RENetworkDetailsActivity extends TPActivity {
    private static final String TAG = "RENetworkDetailsActivity";

    /**
     * Tag the fragment is added under, built from TAG so it is tied to this activity.
     */
    private static final String TAG_NETWORK_DETAILS_FRAGMENT = TAG + ".TAG_NETWORK_DETAILS_FRAGMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        // After a recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.content, new RENetworkDetailsFragment(), TAG_NETWORK_DETAILS_FRAGMENT).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home, so it acts like the system back
        // button, and returning true marks the item handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
