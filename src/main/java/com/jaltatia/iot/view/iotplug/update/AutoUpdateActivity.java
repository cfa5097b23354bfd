/*
 * Lets the user switch automatic firmware updates on or off and pick a start hour, and saves both
 * through AutoUpdateViewMode. The activity shows defaults, fetches the device's setting, and fills
 * the views once the loaded bean arrives. That bean is kept on the view model as the baseline. The
 * save button is enabled only when the switch or hour differs from the baseline. A save result of
 * 0 closes the screen and -1 shows a failure tip, while the updating event shows or hides the
 * loading view.
 */
package com.jaltatia.iot.view.iotplug.update;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.view.ipcamera.setting.firmware.AutoUpdateTimePickerDialog;
import com.jaltatia.iot.viewmodel.iotplug.AutoUpdateViewMode;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.PickerOptions;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.AutoUpdateBean;

/**
 * A plug's automatic firmware update window: on/off and the start hour, saved through
 * AutoUpdateViewMode. Opened from KasaIoTFirmwareUpdateActivity with the device id md5.
 */
public class AutoUpdateActivity extends BaseActivity implements AutoUpdateTimePickerDialog.OnTimeSelectedListener {

    private AutoUpdateViewMode viewModel;
    private ToolBar toolBar;
    private TPSwitchCompat autoUpdateSwitch;
    private View updateTimeLayout;
    private TextView updateTimeText;
    private CameraLoadingView loadingView;
    private AutoUpdateTimePickerDialog timePickerDialog;
    /**
     * Hour labels indexed by the value toHourIndex returns. They are picked once in onCreate, in
     * 24-hour or AM/PM form.
     */
    private String[] timeRanges;
    // Minutes after midnight; 180 (03:00) until the device's value arrives.
    private int startTimeMinutes = 180;
    private boolean is24Hour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_auto_update);
        String deviceIdMd5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5)).get(AutoUpdateViewMode.class);
        is24Hour = TimeFormatUtils.is24HourFormat(this);
        // Both of these must be set before initViews, which reads timeRanges and passes is24Hour
        // to the picker.
        timeRanges = is24Hour ? PickerOptions.getHourRanges() : PickerOptions.getHourRangesWithAmPm();
        initViews();
        observeViewModel();
        viewModel.fetchAutoUpdate();
    }

    private void initViews() {
        toolBar = findViewById(R.id.tool_bar);
        autoUpdateSwitch = findViewById(R.id.auto_update_switch);
        updateTimeLayout = findViewById(R.id.layout_update_time);
        updateTimeText = findViewById(R.id.tv_update_time);
        loadingView = findViewById(R.id.loading_view);
        // Saves the current switch state and start minutes, whether or not isChanged enabled the
        // button.
        toolBar.setOnRightClickListener(v -> viewModel.setAutoUpdate(autoUpdateSwitch.isChecked(), startTimeMinutes));
        autoUpdateSwitch.setOnCheckedChangeListener(this::onEnabledChanged);
        // Before data arrives this shows the default 180 minutes, which is hour index 3.
        updateTimeText.setText(timeRanges[toHourIndex(startTimeMinutes)]);
        updateTimeText.setOnClickListener(v -> showTimePickerDialog());
        findViewById(R.id.tv_hub_tip).setVisibility(viewModel.isHubDevice() ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unchecked")
    private void observeViewModel() {
        // The LiveData values are untyped, so they are cast here.
        viewModel.getAutoUpdateLiveData().observe(this, bean -> onAutoUpdateLoaded((AutoUpdateBean) bean));
        viewModel.getUpdateResultEvent().observe(this, result -> onOperationResult((Integer) result));
        viewModel.getUpdatingEvent().observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                loadingView.show();
            } else {
                loadingView.hide();
            }
        });
    }

    @Override
    public void onTimeSelected(int startTimeIndex) {
        // The picker index is a whole hour. For example, index 5 becomes 300 minutes, and
        // isChanged then compares that value with the loaded time.
        startTimeMinutes = startTimeIndex * 60;
        updateTimeText.setText(timeRanges[startTimeIndex]);
        toolBar.setRightEnabled(isChanged());
    }

    private void onEnabledChanged(CompoundButton buttonView, boolean checked) {
        // Only user touches count; values set from loaded data do not enable saving.
        if (!buttonView.isPressed()) {
            return;
        }
        toolBar.setRightEnabled(isChanged());
        // The time row follows the switch only for user touches. For loaded data,
        // onAutoUpdateLoaded sets it.
        updateTimeLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    private int toHourIndex(int minutes) {
        // Partial hours are dropped and the hour wraps at 24. For example, 90 minutes gives 1 and
        // 1500 minutes gives 1.
        return (minutes / 60) % 24;
    }

    /**
     * With no loaded bean, everything counts as changed. Otherwise, for example, a bean that is
     * enabled at 180 with the switch on and index 3 picked is unchanged, so the save button stays
     * disabled.
     */
    private boolean isChanged() {
        AutoUpdateBean loaded = viewModel.autoUpdateBean;
        return !(loaded != null && loaded.isEnable() == autoUpdateSwitch.isChecked() && loaded.getTime() == startTimeMinutes);
    }

    private void showTimePickerDialog() {
        // Prevents a second picker from stacking on top of one that is still visible.
        if (timePickerDialog == null || !timePickerDialog.isVisible()) {
            timePickerDialog = AutoUpdateTimePickerDialog.newInstance(startTimeMinutes, is24Hour);
            timePickerDialog.setListener(this);
            timePickerDialog.show(getSupportFragmentManager(), null);
        }
    }

    private void onAutoUpdateLoaded(AutoUpdateBean autoUpdateBean) {
        if (autoUpdateBean == null) {
            return;
        }
        // Stores the bean as the baseline that isChanged compares against.
        viewModel.autoUpdateBean = autoUpdateBean;
        startTimeMinutes = autoUpdateBean.getTime();
        // The switch is not pressed here, so onEnabledChanged returns early, and the time row
        // visibility is set just below.
        autoUpdateSwitch.setChecked(autoUpdateBean.isEnable());
        updateTimeText.setText(timeRanges[toHourIndex(startTimeMinutes)]);
        updateTimeLayout.setVisibility(autoUpdateBean.isEnable() ? View.VISIBLE : View.GONE);
    }

    private void onOperationResult(Integer result) {
        // Result codes other than 0 and -1 leave the screen as it is.
        if (result == null) {
            return;
        }
        // 0: saved, close; -1: failed, tell the user.
        if (result == 0) {
            finish();
        } else if (result == -1) {
            DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
        }
    }
}
