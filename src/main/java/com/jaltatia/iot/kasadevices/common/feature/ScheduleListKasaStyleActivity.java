/*
 * launch puts the device id and a colour flag into the intent. onCreate builds the schedule view
 * model for that id, works out whether daylight saving is in effect in the device's region now,
 * and hands both to the adapter. The adapter reports deletes, updates, taps and toggles back
 * through the listener methods, which forward them to the view model. A delete result and every
 * resume both trigger reloadSchedules, and the reloaded rules reach the adapter through the rules
 * observer.
 */
package com.jaltatia.iot.kasadevices.common.feature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltatia.iot.adapter.feature.ScheduleAdapter;
import com.jaltatia.iot.databinding.ActivityScheduleListKasaStyleBinding;
import com.jaltatia.iot.viewmodel.iotcommon.feature.ScheduleViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.ScheduleRuleBean;

import java.util.Date;
import java.util.List;

/**
 * Classic-style list of a device's schedules: each rule can be switched on or off, or deleted; the
 * list is reloaded whenever the screen comes back and after a delete.
 */
public class ScheduleListKasaStyleActivity extends BaseActivity implements ScheduleAdapter.ScheduleActionListener {

    private static final String EXTRA_MULTI_COLOR = "extra_multi_color";

    private String deviceIdMd5;
    private ScheduleViewModel viewModel;

    /**
     * @param isMultiColor whether the rules show a colour tint, as for colour bulbs
     */
    public static void launch(Context context, String deviceIdMd5, boolean isMultiColor) {
        Intent intent = new Intent(context, ScheduleListKasaStyleActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMd5);
        intent.putExtra(EXTRA_MULTI_COLOR, isMultiColor);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityScheduleListKasaStyleBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_list_kasa_style);
        setToolbarTitle(R.string.device_detail_schedule);
        deviceIdMd5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);
        // If the extra is absent, the flag defaults to false.
        boolean isMultiColor = getIntent().getBooleanExtra(EXTRA_MULTI_COLOR, false);
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5)).get(ScheduleViewModel.class);

        String region = viewModel.getRegion();
        // This is worked out once, when the activity is created, from the current time. A screen
        // left open across a daylight saving change keeps the old value until it is recreated.
        boolean isDst = TimeZoneUtils.getTimeZone(region).inDaylightTime(new Date());
        ScheduleAdapter adapter = new ScheduleAdapter(this, viewModel.ioTDevice, isMultiColor,
                viewModel.brightnessSupported, isDst, region, deviceIdMd5);
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        viewModel.getScheduleRules().observe(this, rules -> adapter.setRules((List) rules));
        // The result value is not read, so the list is reloaded after every delete result the
        // model posts.
        viewModel.getDeleteResultLiveData().observe(this, result -> viewModel.reloadSchedules());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the first resume follows onCreate, this also serves as the initial load.
        viewModel.reloadSchedules();
    }

    @Override
    public void onRuleDeleted(ScheduleRuleBean scheduleRuleBean) {
        viewModel.deleteSchedule(scheduleRuleBean);
    }

    @Override
    public void onRuleUpdated(ScheduleRuleBean scheduleRuleBean, int adapterPosition) {
        // The rule goes straight to the view model; the list changes only when the rules observer
        // receives new data.
        viewModel.updateSchedule(scheduleRuleBean);
    }

    /** The list has no rule editor of its own; a tap leaves the rule as it is. */
    @Override
    public void onRuleClicked(ScheduleRuleBean scheduleRuleBean) {
    }

    @Override
    public void onRuleToggled(ScheduleRuleBean scheduleRuleBean) {
        // The rule's current enable flag is read as the state to set: true calls enableSchedule,
        // false calls disableSchedule. The device id is passed explicitly, even though the model
        // was built with the same id.
        if (scheduleRuleBean.isEnable()) {
            viewModel.enableSchedule(deviceIdMd5, scheduleRuleBean);
        } else {
            viewModel.disableSchedule(deviceIdMd5, scheduleRuleBean);
        }
    }
}
