/*
 * Stacks two fragments in a scroll view built in code, the energy one above the power one, each
 * created from the device MD5 id. The two containers get ids generated at runtime. Those ids are
 * saved in the instance state and reused on recreation, so the fragments the FragmentManager
 * restores find their containers again. The fragments are added only on first creation.
 */
package com.jaltatia.iot.view.iotplug.energymonitor;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.jaltatia.libbaseui.base.core.BaseActivity;

/**
 * Hosts a plug's energy monitoring and power monitoring fragments one above the other. Opened from
 * PlugDetailActivity with the device id md5; each fragment loads its own data from that id.
 */
public class EnergyPowerMonitoringActivity extends BaseActivity {

    /**
     * Bundle keys that carry the generated container ids across recreation.
     */
    private static final String KEY_ENERGY_CONTAINER_ID = "energy_container_id";
    private static final String KEY_POWER_CONTAINER_ID = "power_container_id";

    private int energyContainerId;
    private int powerContainerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceIdMd5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);
        NestedScrollView scrollView = new NestedScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        FrameLayout energyContainer = new FrameLayout(this);
        // On recreation the saved id is reused instead of a new one. Restored fragments are put
        // back into the view whose id they were attached to, so a newly generated id would leave
        // them with no container.
        energyContainerId = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_ENERGY_CONTAINER_ID) : View.generateViewId();
        energyContainer.setId(energyContainerId);
        FrameLayout powerContainer = new FrameLayout(this);
        powerContainerId = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_POWER_CONTAINER_ID) : View.generateViewId();
        powerContainer.setId(powerContainerId);
        content.addView(energyContainer);
        content.addView(powerContainer);
        scrollView.addView(content);
        setContentView(scrollView);
        // After recreation the FragmentManager has already restored both fragments, so adding them
        // again would duplicate them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(energyContainer.getId(), EnergyMonitoringFragment.Companion.newInstance(deviceIdMd5))
                    .replace(powerContainer.getId(), PowerMonitoringFragment.Companion.newInstance(deviceIdMd5))
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both ids must be saved here so that onCreate can rebuild the containers with the same
        // ids.
        outState.putInt(KEY_ENERGY_CONTAINER_ID, energyContainerId);
        outState.putInt(KEY_POWER_CONTAINER_ID, powerContainerId);
    }
}
