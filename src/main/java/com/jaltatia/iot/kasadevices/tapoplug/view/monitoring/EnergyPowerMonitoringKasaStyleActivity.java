package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltatia.libbaseui.base.core.BaseActivity;

/**
 * Classic-style host of a plug's power monitoring fragment. Opened from
 * TapoPlugDetailKasaStyleActivity with the device id md5.
 */
public class EnergyPowerMonitoringKasaStyleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceIdMd5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), PowerMonitoringKasaStyleFragment.Companion.newInstance(deviceIdMd5))
                    .commit();
        }
    }
}
