/*
 * The screen is opened through launch, which puts the device id into the intent. onCreate builds
 * the detail view model for that id and observes its usage data, passing each non-null value to
 * the runtime view. onResume asks the model to fetch usage, so every return to the screen triggers
 * a refresh whose result arrives through that observer.
 */
package com.jaltatia.iot.kasadevices.common.feature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.iot.kasadevices.common.view.RuntimeUsageView;
import com.jaltatia.iot.viewmodel.iotplug.PlugDetailViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

/**
 * Runtime of a device without energy monitoring: the same usage view as UsageKasaStyleActivity,
 * fed with the device usage alone (no current power).
 */
public class RuntimeKasaStyleActivity extends BaseActivity {

    /**
     * The key is prefixed with the class's simple name so it does not clash with other extras;
     * launch and onCreate must both use this constant.
     */
    private static final String EXTRA_KEY_DEVICE_ID = RuntimeKasaStyleActivity.class.getSimpleName() + ".EXTRA_KEY_DEVICE_ID";

    private PlugDetailViewModel detailViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_kasa_style);
        setToolbarTitle(R.string.runtime_title);
        String deviceId = getIntent().getStringExtra(EXTRA_KEY_DEVICE_ID);
        // The factory receives the id read from the intent; if the extra is missing, it receives
        // null.
        detailViewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceId)).get(PlugDetailViewModel.class);
        RuntimeUsageView runtimeUsageView = findViewById(R.id.energy_monitoring_view);
        detailViewModel.getDeviceUsageLiveData().observe(this, thingUsage -> {
            if (thingUsage != null) {
                // Null values are skipped, so the view keeps the last usage it showed; 0 goes
                // where a current power reading would go.
                runtimeUsageView.updateUsage((ThingUsage) thingUsage, 0);
            }
        });
    }

    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, RuntimeKasaStyleActivity.class);
        intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate. The observer is
        // already registered by then, so the first result is shown.
        detailViewModel.fetchDeviceUsage();
    }
}
