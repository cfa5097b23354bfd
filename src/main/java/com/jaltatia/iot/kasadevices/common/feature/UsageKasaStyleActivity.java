/*
 * Shows runtime and energy usage for one device in a RuntimeUsageView. onCreate reads the device
 * id from the intent, builds the view models through the factory, finds the view and registers
 * observers. onResume then asks detailViewModel for usage and energy data. The two LiveData
 * streams arrive independently, so each handler stores its own value in a field and hands the view
 * the latest value from the other stream. The observers must be registered before the first
 * onResume so that the results of the first fetch are delivered.
 */
package com.jaltatia.iot.kasadevices.common.feature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsageDetail;
import com.jaltatia.iot.kasadevices.common.view.RuntimeUsageView;
import com.jaltatia.iot.viewmodel.iotplug.PlugDetailViewModel;
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult;
import com.midetec.iot.devices.DeviceContext;

import devices.app.AppDeviceUtils;

import analytics.AnalyticsHelper;

import app.logging2.AppLog;

public class UsageKasaStyleActivity extends BaseActivity{
    public static final String TAG = "UsageKasaStyleActivity";

    /**
     * Intent extra key under which launch stores the device id, and from which onCreate and
     * initDeviceContext read it back.
     */
    private static final String EXTRA_KEY_SMARTPLUG = UsageKasaStyleActivity.class.getSimpleName() + ".EXTRA_KEY_EXTENDER_SMARTPLUG";

    private RuntimeUsageView runtimeUsageView;

    private String energyRange = "day_energy";
    /**
     * past7Usage is filled by the usage stream and currentPower by the energy stream; each handler
     * passes the other field to the view, so until that stream has delivered, the view receives 0.
     */
    private int past7Usage = 0;
    private int currentPower = 0;

    private PlugDetailViewModel detailViewModel;
    private PlugEnergyMonitorViewModel energyMonitorViewModel;
    private EnergyUsageResult energyUsageResult;
    private ThingUsage thingUsage;

    private String deviceId;

    DeviceContext deviceContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.logKeyed(TAG,"on Create");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_kasa_style);
        deviceId = getIntent().getStringExtra(EXTRA_KEY_SMARTPLUG);
        // Both view models are built with a factory keyed by the same device id, and this activity
        // is the owner scope, so both keep their data across configuration changes.
        detailViewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceId)).get(PlugDetailViewModel.class);
        energyMonitorViewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceId)).get(PlugEnergyMonitorViewModel.class);
        initView();
        // Observers are bound to this activity's lifecycle, so results of the fetches started in
        // onResume reach the handlers only while the screen is active.
        observeViewModels();
        AnalyticsHelper.trackScreenView();
    }

    private void initDeviceContext() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra(EXTRA_KEY_SMARTPLUG);
        }
        deviceContext = AppDeviceUtils.getDeviceContext(deviceId);
    }

    private void initView() {
        initDeviceContext();
        // With a null or empty device id, initView returns before setting the toolbar title and
        // looking up runtimeUsageView.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        setToolbarTitle(R.string.device_detail_usage);
        runtimeUsageView = findViewById(R.id.energy_monitoring_view);
    }

    /**
     * Entry point for other screens: packs the device id under EXTRA_KEY_SMARTPLUG and starts this
     * activity from the given context.
     */
    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, UsageKasaStyleActivity.class);
        intent.putExtra(EXTRA_KEY_SMARTPLUG, deviceId);
        context.startActivity(intent);
    }

    private void observeViewModels() {
        detailViewModel.getDeviceUsageLiveData().observe(this, new Observer<ThingUsage>() {
            @Override
            public void onChanged(ThingUsage thingUsage) {
                handleThingUsage(thingUsage);
            }
        });

        detailViewModel.getEnergyDataLiveData().observe(this, new Observer<EnergyUsageResult>() {
            @Override
            public void onChanged(EnergyUsageResult energyUsageResult) {
                handleEnergyResult(energyUsageResult);
            }
        });
    }

    private void handleThingUsage(ThingUsage thingUsage) {
        if (thingUsage != null) {
            this.thingUsage = thingUsage;
            // Only the past-7 value of the time usage is kept; it is reused when energy results
            // arrive later.
            ThingUsageDetail timeUsage = thingUsage.getTimeUsage();
            thingUsage.getEnergyUsage();
            past7Usage = timeUsage.getPast7();
            // The whole usage object goes to the view together with the power last seen from the
            // energy stream (0 if none yet).
            runtimeUsageView.updateUsage(this.thingUsage, currentPower);
        }
    }

    private void handleEnergyResult(EnergyUsageResult energyUsageResult) {
        // Energy results are dropped when the device does not support energy monitoring, so
        // currentPower then stays 0 for the usage updates.
        if (!detailViewModel.isSupportEnergyMonitoring() || energyUsageResult == null) {
            return;
        }

        this.energyUsageResult = energyUsageResult;
        this.currentPower = this.energyUsageResult.getCurrentPower();
        runtimeUsageView.updateFromResult(this.energyUsageResult, past7Usage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fetches run on every resume, so returning to the screen refreshes the data; results
        // come back through the observers registered in observeViewModels.
        detailViewModel.fetchDeviceUsage();
        detailViewModel.fetchEnergyData();
    }
}
