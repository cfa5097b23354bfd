/*
 * Edits how long a dimmer routine stays asleep or idle, chosen by the mode argument. Modes 0 and 2
 * edit the on and off sleep settings on the routine's manual action, and mode 1 edits the
 * routine's off wait time. Three check items pick the sleep type: by time shows an
 * hours-to-seconds picker, until certain time shows a time-of-day panel, and until next manual
 * action needs no value. onViewCreated wires the views, then updateView checks the item for the
 * stored type and fills its picker. Each later item change, wheel move or minute change is written
 * straight back to the routine.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.TimePickerSlidingPanel;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.TimeHour2SecPickerView;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleWheelView;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.jaltatia.smarthome.model.TpTime;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Schedule;

import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.schedule3.ScheduleWheelValueListener;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;
import app.util3.SmartModeText;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used to display sleep type selection dimmer manual action controls to the user.
 */

public class SleepTypeSelectFragment extends AbstractSwitchOnOffFragment implements TimePickerSlidingPanel.MinutesChangedListener, View.OnClickListener {

    /**
     * Sleep type mode to be shown: 0 sleep on, 1 idle, 2 sleep off.
     */
    private int mode;

    /**
     * Looked up from the device id argument and used only for the device type name in texts. It
     * stays null when the id is empty or missing.
     */
    private DeviceContext deviceContext;

    private LinearLayout byTimeContainer;
    private TimeHour2SecPickerView byTimePicker;

    private LinearLayout certainTimeContainer;
    private TimePickerSlidingPanel certainTimePicker;

    private ControlRow untilNextTimeRow;

    private ListItemViewWithCheckBox byTimeItem;
    private ListItemViewWithCheckBox untilCertainTimeItem;
    private ListItemViewWithCheckBox untilNextManualItem;

    private SingleCheckGroup checkableGroup;
    private TextView untilNextTimeDesc;

    /**
     * Returns the "Until next manual action" item title based on sleep mode.
     */
    private String getUntilNextManualTitle() {
        // Mode 1 gets an empty title, since updateView hides this item in that mode.
        switch (mode) {
            case 0:
                return getString(StringIds.dimmer_setting_sleep_until_next_manual_off);
            case 2:
                return getString(StringIds.dimmer_setting_sleep_until_next_manual_on);
            case 1:
            default:
                return "";
        }
    }

    @Override
    protected void updateView() {
        switch (mode) {
            case 0: {
                // A null stored type counts as 0, which is by time.
                int type = routine.getManualAction().getOnSleepType() != null ?
                        routine.getManualAction().getOnSleepType() : 0;

                switch (type) {
                    case 0: {
                        byTimeItem.setChecked(true);
                        // Shows at least 5 seconds: null gives 5, a stored 3 gives 5, and 120
                        // stays 120. The raised value is only shown here; the routine is not
                        // written until the wheel reports a change.
                        byTimePicker.setSecs(
                                Math.max(routine.getManualAction().getOnSleepSeconds() != null ?
                                        routine.getManualAction().getOnSleepSeconds() : 5, 5));
                        break;
                    }
                    case 1: {
                        untilCertainTimeItem.setChecked(true);
                        // The panel is set up again from the stored minutes after midnight each
                        // time this branch runs, and it reports edits to onMinutesChanged.
                        Schedule schedule = new Schedule();
                        schedule.setMin(routine.getManualAction().getOnSleepCertainTime());
                        certainTimePicker.initWithScheduleAndListener(false,
                                false, schedule, null, this::onMinutesChanged, false);
                        break;
                    }
                    // Any stored type other than 0 and 1 checks until next manual action.
                    default: {
                        untilNextManualItem.setChecked(true);
                        break;
                    }
                }
                break;
            }
            case 1: {
                // Idle offers only the by-time choice, so the other two items are hidden and by
                // time is always checked.
                untilCertainTimeItem.setVisibility(View.GONE);
                untilNextManualItem.setVisibility(View.GONE);

                byTimeItem.setChecked(true);
                byTimePicker.setSecs(Math.max(routine.getOffWaitTime(), 5));
                break;
            }
            case 2: {
                int type = routine.getManualAction().getOffSleepType() != null ?
                        routine.getManualAction().getOffSleepType() : 0;

                switch (type) {
                    case 0: {
                        byTimeItem.setChecked(true);
                        byTimePicker.setSecs(
                                Math.max(routine.getManualAction().getOffSleepSeconds() != null ?
                                        routine.getManualAction().getOffSleepSeconds() : 5, 5));
                        break;
                    }
                    case 1: {
                        untilCertainTimeItem.setChecked(true);
                        Schedule schedule = new Schedule();
                        schedule.setMin(routine.getManualAction().getOffSleepCertainTime());
                        certainTimePicker.initWithScheduleAndListener(false,
                                false, schedule, null, this::onMinutesChanged, false);
                        break;
                    }
                    default: {
                        untilNextManualItem.setChecked(true);
                        break;
                    }
                }
                break;
            }
        }

        // Container visibility follows whichever item ended up checked, so these lines run after
        // the switch for every mode.
        certainTimeContainer.setVisibility(untilCertainTimeItem.isChecked() ? View.VISIBLE : View.GONE);
        byTimeContainer.setVisibility(byTimeItem.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_manual_controls_sleep;
    }

    @Override
    public void onClick(View v) {
        
        // Each row toggles its own picker open and shut. Clicks from the parent view or the root
        // fall to the last branch and close both pickers.
        if (v.getId() == ViewIds.view_row_by_time) {
            byTimePicker.setVisibility(byTimePicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v.getId() == ViewIds.view_row_until_time) {
            certainTimePicker.setVisibility(certainTimePicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            byTimePicker.setVisibility(View.GONE);
            certainTimePicker.setVisibility(View.GONE);
        }
    }

    private void initViews(View root) {
        TextView title = root.findViewById(ViewIds.text_title);
        // Mode 1 uses the idle texts, whose description names the device type; any other mode uses
        // the sleep texts.
        title.setText(mode == 1 ? getString(StringIds.idle) : getString(StringIds.sleep));
        TextView descriptionText = root.findViewById(ViewIds.sleep_settings_description);
        descriptionText.setText(mode == 1 ? getString(StringIds.dimmer_setting_idle_description, SmartModeText.getDeviceTypeName(getContext(), deviceContext)) : getString(StringIds.device_setting_sleep_description));

        List<View> checkables = new ArrayList<>();

        byTimeItem = root.findViewById(ViewIds.by_time);
        byTimeItem.setItemTitle(getString(StringIds.dimmer_setting_sleep_by_time));

        untilCertainTimeItem = root.findViewById(ViewIds.until_certain_time);
        untilCertainTimeItem.setItemTitle(getString(StringIds.dimmer_setting_sleep_until_certain_time));

        untilNextTimeDesc = root.findViewById(ViewIds.tv_until_next_time_desc);
        String deviceTypeName = SmartModeText.getDeviceTypeName(getContext(), deviceContext);
        // Mode 0 gets the on message, and every other mode gets the off message.
        untilNextTimeDesc.setText(mode == 0
                ? getString(StringIds.dimmer_setting_sleep_on_until_next_time_msg, deviceTypeName)
                : getString(StringIds.dimmer_setting_sleep_off_until_next_time_msg, deviceTypeName));

        untilNextManualItem = root.findViewById(ViewIds.until_next_manual_action);
        untilNextManualItem.setItemTitle(getUntilNextManualTitle());

        checkables.add(byTimeItem);
        checkables.add(untilCertainTimeItem);
        checkables.add(untilNextManualItem);

        byTimeContainer = root.findViewById(ViewIds.layout_by_time_picker_view);
        View byTimeRow = root.findViewById(ViewIds.view_row_by_time);
        // Both rows are bound with this fragment as their click listener, which routes their taps
        // to onClick.
        ControlRow byTimeControlRow = new ControlRow(byTimeRow);
        byTimeControlRow.bind(new ControlRowModel.Builder()
                .setClickListener(this)
                .setName(getString(StringIds.usage_time))
                .build());
        byTimePicker = root.findViewById(ViewIds.by_time_picker);
        // Each wheel move refreshes the row text as hours, minutes and seconds and stores the
        // picker's seconds in the field for the current mode.
        byTimePicker.addWheelListener(new ScheduleWheelValueListener() {

            @Override
            public void onWheelValueChanged(ScheduleWheelView wheel, int oldValue, int newValue) {
                byTimeControlRow.setValueText(SmartModeText.formatHms(byTimePicker.getSecs()));
                if (mode == 0) {
                    routine.getManualAction().setOnSleepSeconds(byTimePicker.getSecs());
                } else if (mode == 1) {
                    routine.setOffWaitTime(byTimePicker.getSecs());
                } else if (mode == 2) {
                    routine.getManualAction().setOffSleepSeconds(byTimePicker.getSecs());
                }
            }

        });
        certainTimeContainer = root.findViewById(ViewIds.layout_certain_time_picker);
        View untilTimeRow = root.findViewById(ViewIds.view_row_until_time);
        untilNextTimeRow = new ControlRow(untilTimeRow);
        untilNextTimeRow.bind(new ControlRowModel.Builder()
                .setClickListener(this)
                .setName(getString(StringIds.dimmer_setting_sleep_until_the_next))
                .build());
        certainTimePicker = root.findViewById(ViewIds.certain_time_picker);

        // The group reports item changes to onModeChanged.
        checkableGroup = new SingleCheckGroup(checkables.toArray(new View[0]));

        checkableGroup.setListener(this::onModeChanged);

        // Taps outside the two rows reach onClick's last branch and collapse both pickers.
        root.findViewById(ViewIds.parent_view).setOnClickListener(this);
        root.setOnClickListener(this);
    }

    /**
     * Maps the checked item to stored type 0, 1 or 2 and saves it for modes 0 and 2; mode 1 stores
     * no type. It then calls updateView so the matching picker is filled and shown.
     */
    private void onModeChanged(Checkable checkable, boolean checked) {
        int type = 0;
        if (byTimeItem.isChecked()) {
            type = 0;
        } else if (untilCertainTimeItem.isChecked()) {
            type = 1;
        } else if (untilNextManualItem.isChecked()) {
            type = 2;
        }

        if (mode == 0) {
            routine.getManualAction().setOnSleepType(type);
        } else if (mode == 2) {
            routine.getManualAction().setOffSleepType(type);
        }
        updateView();
    }

    public static SleepTypeSelectFragment newInstance(int routinePosition, int sleepTypeMode, String deviceId) {
        Bundle arguments = new Bundle();
        SleepTypeSelectFragment fragment = new SleepTypeSelectFragment();
        arguments.putInt("EXTRA_ROUTINE_POSITION", routinePosition);
        arguments.putInt("SleepTypeSelectFragment.EXTRA_SLEEP_TYPE_MODE", sleepTypeMode);
        arguments.putString("SleepTypeSelectFragment.EXTRA_DEVICE_ID", deviceId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because updateView uses the items and pickers it finds. Mode
        // and deviceContext must already be set, since the texts and the fields written depend on
        // them.
        initViews(view);
        updateView();
    }

    @Override
    public void onMinutesChanged(int minAfterMidnight) {
        // Shows the chosen time on the row in the locale's clock format, then stores the minutes
        // for modes 0 and 2. Mode 1 has no certain time, so nothing is stored for it.
        TpTime tpTime = TpTime.fromMinutesForLocale(minAfterMidnight, getContext());
        untilNextTimeRow.setValueText(tpTime.toClockString(getContext()));

        if (mode == 0) {
            routine.getManualAction().setOnSleepCertainTime(minAfterMidnight);
        } else if (mode == 2) {
            routine.getManualAction().setOffSleepCertainTime(minAfterMidnight);
        }
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        Bundle arguments = getArguments();
        // Both keys must be present; otherwise mode stays 0 and deviceContext stays null.
        if (arguments != null && arguments.containsKey("SleepTypeSelectFragment.EXTRA_SLEEP_TYPE_MODE") &&
                arguments.containsKey("SleepTypeSelectFragment.EXTRA_DEVICE_ID")) {
            mode = arguments.getInt("SleepTypeSelectFragment.EXTRA_SLEEP_TYPE_MODE", 0);
            String deviceId = arguments.getString("SleepTypeSelectFragment.EXTRA_DEVICE_ID", "");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
            }
        }
    }
}
