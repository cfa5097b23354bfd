package com.jaltatia.hellotp.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.jaltatia.hellotp.fragment.BraleRixFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import common.Readiness;

/**
 * Hosts the range extender's location assistant. Callers that measured the uplink before opening
 * it pass the raw RSSI as LOCATION_ASSISTANCE_RSSI_RAW_RSSI; the assistant then shows that
 * reading instead of starting a new check.
 */
public class BraleRixActivity extends TPActivity implements Readiness {
    private static final String TAG = "BraleRixActivity";

    public static final String EXTRA_RAW_RSSI = "LOCATION_ASSISTANCE_RSSI_RAW_RSSI";

    private static final String TAG_LOCATION_ASSISTANT_FRAGMENT = TAG + ".TAG_LOCATION_ASSISTANT_FRAGMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        // After a recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.content, new BraleRixFragment(), TAG_LOCATION_ASSISTANT_FRAGMENT).commit();
        }
    }

    @Override
    public boolean isReady() {
        return getIntent() != null && getIntent().hasExtra(EXTRA_RAW_RSSI);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
