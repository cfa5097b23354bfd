/*
 * Lets the user set up, start and stop an away-mode rule for one device. onCreate gets an
 * AwayModeViewModel keyed by the device id extra, builds the views and picks state 0 (editable) or
 * 1 (active, read-only) from the view model's flag. It then observes the loaded rule and the
 * operation results and asks the view model to load. A loaded rule is copied into the time fields
 * and views. Time edits come back from SelectAwayModeKasaStyleActivity through onActivityResult
 * into onTimeSelected, which updates the fields and the shared rule together. Start saves a rule
 * built from the fields, and Stop disables the rule through the view model.
 */
package com.jaltatia.iot.kasadevices.common.feature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ScheduleTimeFormat;
import app.accessibility.ThemeColors;
import analytics.AwayModeAnalytics;
import velroto.CreateEditEventListener;
import app.schedule.format2.WeekdayScheduleUtils;

import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleAwayMode;
import com.jaltatia.iot.cloud.enumerate.RuleMode;
import com.jaltatia.iot.cloud.enumerate.RuleTimeType;
import com.jaltatia.iot.kasadevices.common.utils.EnumToolType;
import com.jaltatia.iot.viewmodel.iotcommon.feature.AwayModeViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.WeekdayPickerView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.tprefreshablebutton.TPRefreshableButton;

public class AwayModeKasaStyleActivity extends BaseActivity implements View.OnClickListener {
    private AwayModeViewModel viewModel;

    private TextView instrView;
    private TextView startTimeView, endTimeView;
    private TextView startOffsetView, endOffsetView, nextDayView;
    private WeekdayPickerView weekdayPicker;
    private LinearLayout weekdayRepeatLayout, selectedWeekdayLayout;
    private TextView selectedWeekdayView;
    private TPRefreshableButton startButton;
    private Button stopButton;
    private View startTimeLayout, endTimeLayout, periodLayout;

    /**
     * Start and end are minutes since midnight while their type is a clock time. The defaults end
     * earlier than they start, so the period runs past midnight.
     */
    private int startMinute = 1170; // 19:30
    private int endMinute = 360;  //06:00
    /**
     * Scratch values that only isEndBeforeStart writes, each set to one end of the period resolved
     * to a comparable number.
     */
    private int startTimeValue = 1170;
    private int endTimeValue = 360;
    private RuleTimeType startTimeType = RuleTimeType.NORMAL;
    private RuleTimeType endTimeType = RuleTimeType.NORMAL;
    /**
     * Offsets used in place of the minute values when a type is sun-relative.
     */
    private int startTimeOffset = 0;
    private int endTimeOffset = 0;
    /**
     * Shared rule object that onTimeSelected, buildRule and the Stop button edit in place, and
     * that the observer replaces when a rule loads.
     */
    private ThingRuleAwayMode rule = new ThingRuleAwayMode();

    /**
     * Device id from the "device_id_md5" extra. It keys the view model and is passed to the time
     * picker and to analytics.
     */
    private String deviceIdMd5;

    /**
     * Opens the away mode of a device; its id or id MD5 both find the device.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, AwayModeKasaStyleActivity.class);
        intent.putExtra("device_id_md5", deviceId);
        context.startActivity(intent);
    }

    /**
     * Reuses the shared rule instead of making a new one. For each end it writes either the clock
     * minute or the offset, never both, so the other field keeps whatever value the rule already
     * held.
     */
    private ThingRuleAwayMode buildRule() {
        if (rule == null) rule = new ThingRuleAwayMode();
        rule.setId(null);
        if (isNormalTimeType(startTimeType)) {
            // Null and NONE count as clock types, so they are stored as NORMAL and the saved rule
            // carries an explicit type.
            startTimeType = RuleTimeType.NORMAL;
            rule.setStartTimeMin(viewModel.formatTimeShort(startMinute));
        } else {
            rule.setStartTimeOffset(startTimeOffset);
        }
        if (isNormalTimeType(endTimeType)) {
            endTimeType = RuleTimeType.NORMAL;
            rule.setEndTimeMin(viewModel.formatTimeShort(endMinute));
        } else {
            rule.setEndTimeOffset(endTimeOffset);
        }
        rule.setStartTimeType(startTimeType == null ? RuleTimeType.NORMAL : startTimeType);
        rule.setEndTimeType(endTimeType == null ? RuleTimeType.NORMAL : endTimeType);
        // The picker's weekday value is narrowed to a byte. A value of 0 means no day is picked
        // and selects ONCE below, and any other value selects REPEAT.
        rule.setWeekOfDays((byte) weekdayPicker.getWeekDay());
        rule.setEnable(true);
        rule.setFrequency(5);
        rule.setYear(null);
        rule.setMonth(null);
        rule.setDay(null);

        if (weekdayPicker.getWeekDay() == 0) {
            rule.setMode(RuleMode.ONCE);
        } else {
            rule.setMode(RuleMode.REPEAT);
        }

        return rule;
    }

    /**
     * In the editable state the start and end rows are separate accessibility targets and the
     * combined period row is hidden. In the active state this is reversed, so a screen reader
     * reads one summary of the period.
     */
    private void setTimeLayoutsAccessible(boolean accessible) {
        startTimeLayout.setImportantForAccessibility(accessible
                ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        endTimeLayout.setImportantForAccessibility(accessible
                ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        periodLayout.setImportantForAccessibility(accessible
                ? View.IMPORTANT_FOR_ACCESSIBILITY_NO
                : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * The time texts are fixed when this runs, and the lambdas only add labels to them, so this
     * must run again after any time, type, offset or next-day change. The end text includes the
     * next-day flag, so callers set nextDayView first.
     */
    private void updateAccessibilityDescriptions() {
        final String startDescription = ScheduleTimeFormat.describeRuleTime(
                this,
                startMinute,
                startTimeType,
                startTimeOffset,
                false
        );
        final String endDescription = ScheduleTimeFormat.describeRuleTime(
                this,
                endMinute,
                endTimeType,
                endTimeOffset,
                nextDayView.getVisibility() == View.VISIBLE
        );
        AccessibilityUtilsKt.defaultDelegate(startTimeLayout).asButton().description(
                () -> startTimeDescription(startDescription));
        AccessibilityUtilsKt.defaultDelegate(endTimeLayout).asButton().description(
                () -> endTimeDescription(endDescription));
        AccessibilityUtilsKt.defaultDelegate(periodLayout).description(
                () -> periodDescription(startDescription, endDescription));
    }

    /**
     * Reads viewModel, so onCreate must create the view model before calling this.
     */
    private void initViews() {
        setToolbarTitle(getString(R.string.plug_away_mode));
        instrView = findViewById(R.id.tv_away_mode_instr);

        startTimeView = findViewById(R.id.tv_period_start_time);
        endTimeView = findViewById(R.id.tv_period_end_time);

        startOffsetView = findViewById(R.id.tv_start_offset);
        endOffsetView = findViewById(R.id.tv_end_offset);
        nextDayView = findViewById(R.id.tv_next_day);

        selectedWeekdayView = findViewById(R.id.selected_weekday_display);
        weekdayPicker = findViewById(R.id.weekday_picker_view);
        weekdayPicker.setDescriptionVisibility(true);
        startButton = findViewById(R.id.btn_start);
        stopButton = findViewById(R.id.btn_stop);

        startTimeLayout = findViewById(R.id.ll_start_time);
        endTimeLayout = findViewById(R.id.ll_end_time);
        periodLayout = findViewById(R.id.ll_period);

        startTimeView.setOnClickListener(this);
        startOffsetView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        endOffsetView.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        selectedWeekdayView.setOnClickListener(this);

        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);

        weekdayRepeatLayout = findViewById(R.id.layout_weekday_repeat_display);
        weekdayRepeatLayout.setVisibility(viewModel.isAwayModeEnabled() ? View.GONE : View.VISIBLE);
        selectedWeekdayLayout = findViewById(R.id.layout_selected_weekday_display);
        selectedWeekdayLayout.setVisibility(
                viewModel.isAwayModeEnabled() ? View.VISIBLE : View.GONE);

        startTimeView.setText(TimeFormatUtils.formatRuleTime(this, startMinute, startTimeType));
        endTimeView.setText(TimeFormatUtils.formatRuleTime(this, endMinute, endTimeType));
        // The start offset uses INVISIBLE, which keeps its space, while the end offset below uses
        // GONE, which removes it.
        startOffsetView.setVisibility(!isNormalTimeType(startTimeType)
                ? View.VISIBLE : View.INVISIBLE);
        startOffsetView.setText(TimeFormatUtils.formatOffsetSpaced(this, startTimeOffset));
        endOffsetView.setVisibility(!isNormalTimeType(endTimeType)
                ? View.VISIBLE : View.GONE);
        endOffsetView.setText(TimeFormatUtils.formatOffsetSpaced(this, endTimeOffset));
        // Shown without a check because the default times end before they start, at 360 against
        // 1170.
        nextDayView.setVisibility(View.VISIBLE);
        selectedWeekdayView.setText(WeekdayScheduleUtils.describeSchedule(
                this,
                weekdayPicker.getWeekDay()
        ));
        // With the defaults both types are clock times and 1170 differs from 360, so Start begins
        // enabled.
        startButton.setEnabled(isPeriodChanged());
        updateAccessibilityDescriptions();
    }

    /**
     * Despite the name, this reports whether start and end differ. If both are clock times the
     * minutes are compared: 1170 against 360 gives true, and 600 against 600 gives false.
     * Otherwise only the types are compared, so SUNRISE to SUNSET gives true and SUNRISE to
     * SUNRISE gives false whatever the offsets.
     */
    private boolean isPeriodChanged() {
        if (isNormalTimeType(startTimeType) && isNormalTimeType(endTimeType)) {
            return startMinute != endMinute;
        }

        return startTimeType != endTimeType;
    }

    /**
     * Compares the rule's end time with its start time.
     *
     * @return true if there is no rule or the end time is earlier than the start time.
     */
    private boolean isEndBeforeStart() {
        if (rule == null) return true;

        // Reads types and values from the shared rule, not from the fields. Callers must bring the
        // rule up to date before this runs.
        if (isNormalTimeType(rule.getStartTimeType())) {
            startTimeValue = viewModel.formatTimeLong(rule.getStartTimeMin());
        } else {
            // Any sun-relative type other than SUNRISE takes the sunset branch.
            if (rule.getStartTimeType() == RuleTimeType.SUNRISE) {
                startTimeValue = viewModel.formatTimeLong(
                        viewModel.getSunriseMinutes(rule.getStartTimeOffset()));
            } else {
                startTimeValue = viewModel.formatTimeLong(
                        viewModel.getSunsetMinutes(rule.getStartTimeOffset()));
            }
        }

        if (isNormalTimeType(rule.getEndTimeType())) {
            endTimeValue = viewModel.formatTimeLong(rule.getEndTimeMin());
        } else {
            if (rule.getEndTimeType() == RuleTimeType.SUNRISE) {
                endTimeValue = viewModel.formatTimeLong(
                        viewModel.getSunriseMinutes(rule.getEndTimeOffset()));
            } else {
                endTimeValue = viewModel.formatTimeLong(
                        viewModel.getSunsetMinutes(rule.getEndTimeOffset()));
            }
        }

        // Example: start 1170 and end 360 resolve through the same formatTimeLong call, and if the
        // end stays below the start the next-day label is shown.
        return endTimeValue < startTimeValue;
    }

    /**
     * Null, NONE and NORMAL all mean a clock time. Every other type is treated as sun-relative,
     * with an offset.
     */
    private boolean isNormalTimeType(RuleTimeType type) {
        return type == null ||
                type == RuleTimeType.NONE ||
                type == RuleTimeType.NORMAL;
    }

    private String startTimeDescription(String startTime) {
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.common_start_time), startTime);
    }

    private String endTimeDescription(String endTime) {
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.common_end_time), endTime);
    }

    /**
     * The weekday text is read when the description is built, so it follows later changes to the
     * schedule summary.
     */
    private String periodDescription(String start, String end) {
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.common_start_time), start,
                getString(R.string.common_end_time), end,
                selectedWeekdayView.getText().toString());
    }

    /**
     * State 0 is the editable setup and state 1 is the active, read-only view. Any other value
     * only refreshes the accessibility descriptions.
     */
    private void updateUiForState(int state) {
        if (state == 0) {
            instrView.setText(getString(R.string.away_mode_common_create_instr));
            startTimeView.setEnabled(true);
            endTimeView.setEnabled(true);
            startOffsetView.setEnabled(true);
            endOffsetView.setEnabled(true);

            startTimeView.setTextColor(ThemeColors.getPrimaryColor(this));
            endTimeView.setTextColor(ThemeColors.getPrimaryColor(this));

            weekdayRepeatLayout.setVisibility(View.VISIBLE);
            // Re-enables the weekday picker in the editable state, since it can be used again to
            // choose the days.
            weekdayPicker.setEnableWeekDayTime(127, true);
            selectedWeekdayLayout.setVisibility(View.GONE);

            stopButton.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.VISIBLE);
            setTimeLayoutsAccessible(true);
        } else if (state == 1) {
            // In the active state the time views are disabled and the day picker is hidden, so
            // only Stop can change the rule.
            instrView.setText(getString(R.string.away_mode_is_active)
                    + getString(R.string.away_mode_common_active_instr));
            startTimeView.setEnabled(false);
            endTimeView.setEnabled(false);
            startOffsetView.setEnabled(false);
            endOffsetView.setEnabled(false);

            startTimeView.setTextColor(getResources().getColor(R.color.color_252525));
            endTimeView.setTextColor(getResources().getColor(R.color.color_252525));

            weekdayRepeatLayout.setVisibility(View.GONE);
            selectedWeekdayLayout.setVisibility(View.VISIBLE);

            startButton.setVisibility(View.INVISIBLE);
            stopButton.setVisibility(View.VISIBLE);
            setTimeLayoutsAccessible(false);
        }
        updateAccessibilityDescriptions();
    }

    private void observeViewModel() {
        viewModel.getAwayModes().observe(this, new Observer<ThingRuleAwayMode>() {
            @Override
            public void onChanged(ThingRuleAwayMode thingRuleAwayMode) {
                // The rule is stored in the field before applyRule runs, because applyRule's
                // next-day check reads the field, not its argument.
                if (thingRuleAwayMode != null) {
                    DialogUtils.dismissLoadingDialog();
                    rule = thingRuleAwayMode;
                    applyRule(rule);

                    if (thingRuleAwayMode.isEnable()) {
                        updateUiForState(1);
                    } else {
                        updateUiForState(0);
                    }
                } else {
                    // With no rule loaded, the fields and the rule keep their current values and
                    // only the editable state is shown.
                    updateUiForState(0);
                }
            }
        });

        viewModel.getResultEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                handleOperationState(result);
            }
        });
    }

    /**
     * buildRule writes minutes through formatTimeShort, and here the rule's minutes are read back
     * through formatTimeLong. Both minute values are read whatever the types are.
     */
    private void applyRule(ThingRuleAwayMode rule) {
        startMinute = viewModel.formatTimeLong(rule.getStartTimeMin());
        endMinute = viewModel.formatTimeLong(rule.getEndTimeMin());
        startTimeType = rule.getStartTimeType();
        endTimeType = rule.getEndTimeType();
        startTimeOffset = rule.getStartTimeOffset();
        endTimeOffset = rule.getEndTimeOffset();
        weekdayPicker.setWeekDay(rule.getWeekOfDays());

        startTimeView.setText(TimeFormatUtils.formatRuleTime(this, startMinute, startTimeType));
        endTimeView.setText(TimeFormatUtils.formatRuleTime(this, endMinute, endTimeType));
        startOffsetView.setVisibility(!isNormalTimeType(startTimeType) ?
                View.VISIBLE : View.INVISIBLE);
        startOffsetView.setText(TimeFormatUtils.formatOffsetSpaced(this, startTimeOffset));
        endOffsetView.setVisibility(!isNormalTimeType(endTimeType) ? View.VISIBLE : View.GONE);
        endOffsetView.setText(TimeFormatUtils.formatOffsetSpaced(this, endTimeOffset));
        nextDayView.setVisibility(isEndBeforeStart() ? View.VISIBLE : View.GONE);
        selectedWeekdayView.setText(WeekdayScheduleUtils.describeSchedule(
                this,
                weekdayPicker.getWeekDay()
        ));
        startButton.setEnabled(isPeriodChanged());
        updateAccessibilityDescriptions();
    }

    /**
     * A state of 1 means an operation is running: the Start button spins and the time views lock.
     * Any other non-null state ends it. The time views unlock only while away mode is not enabled,
     * -1 shows a retry tip, and 10000 shows the away-mode toast for 2000 ms. A null state is
     * ignored.
     */
    private void handleOperationState(Integer state) {
        if (state != null) {
            if (state == 1) {
                startButton.startRefresh();
                startTimeView.setEnabled(false);
                endTimeView.setEnabled(false);
            } else {
                // Also closes the loading dialog that the Stop button opens.
                DialogUtils.dismissLoadingDialog();
                startButton.stopRefresh();
                boolean enabled = viewModel.isAwayModeEnabled();
                startTimeView.setEnabled(!enabled);
                endTimeView.setEnabled(!enabled);
                if (state == -1) {
                    DialogUtils.showTipRes(this, R.string.operation_failed_try_again);
                } else if (state == 10000) {
                    DialogUtils.showToastWithDuration(
                            this,
                            CreateEditEventListener.getMessage(EnumToolType.AWAYMODE), null,
                            2000L
                    );
                }
            }
        }
    }

    /**
     * Gives the picker the value it starts from: the passed clock minute for clock types,
     * otherwise the rule's stored offset. For example, a SUNSET end with offset 30 returns 30
     * whatever endTime is. The type is read from the rule, which onTimeSelected and applyRule keep
     * in line with endTimeType.
     */
    public int resolveEndTime(int endTime) {
        if (isNormalTimeType(rule.getEndTimeType())) {
            return endTime;
        } else {
            return rule.getEndTimeOffset();
        }
    }

    /**
     * Get start time by the rule's start time type.
     *
     * @param startTime start time
     * @return startTime if the rule's start time type is normal, else the start offset in rule.
     */
    public int resolveStartTime(int startTime) {
        if (isNormalTimeType(rule.getStartTimeType())) {
            return startTime;
        } else {
            return rule.getStartTimeOffset();
        }
    }

    /**
     * Action 1 edits the start and action 2 edits the end. The result is clock minutes for clock
     * types and an offset otherwise. Each branch updates the field and the shared rule together,
     * because isEndBeforeStart and the resolve methods read the rule. Any other action changes
     * nothing and only recomputes the shared display below.
     */
    public void onTimeSelected(int action, int result, RuleTimeType timeType) {
        if (action == 1) {
            startTimeType = timeType;
            if (!isNormalTimeType(timeType)) {
                rule.setStartTimeOffset(result);
                startOffsetView.setText(TimeFormatUtils.formatOffsetSpaced(this, result));
                startTimeOffset = result;
            } else {
                rule.setStartTimeMin(result);
                startMinute = result;
                startOffsetView.setVisibility(View.INVISIBLE);
            }

            rule.setStartTimeType(timeType);
            startTimeView.setText(TimeFormatUtils.formatRuleTime(this, result, timeType));
        } else if (action == 2) {
            endTimeType = timeType;
            if (!isNormalTimeType(timeType)) {
                rule.setEndTimeOffset(result);
                endTimeOffset = result;
            } else {
                rule.setEndTimeMin(result);
                endMinute = result;
                endOffsetView.setVisibility(View.GONE);
            }

            rule.setEndTimeType(timeType);
            endTimeView.setText(TimeFormatUtils.formatRuleTime(this, result, timeType));
        }
        // Offset visibility is recomputed from the rule's types so that both ends are right
        // whichever end was edited. The next-day label is set before the descriptions because the
        // end description reads it.
        startButton.setEnabled(isPeriodChanged());
        startOffsetView.setVisibility(!isNormalTimeType(rule.getStartTimeType())
                ? View.VISIBLE : View.INVISIBLE);
        endOffsetView.setVisibility(!isNormalTimeType(rule.getEndTimeType()) ?
                View.VISIBLE : View.GONE);
        nextDayView.setVisibility(isEndBeforeStart() ? View.VISIBLE : View.GONE);
        updateAccessibilityDescriptions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 match the action values that onClick passes to the picker for the
        // start and the end.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The picker's single value extra carries clock minutes or an offset, depending on
                // the returned type, and defaults to 0 when absent. A null type counts as a clock
                // time in onTimeSelected.
                startTimeOffset = data.getIntExtra("tag_sunset_offset", 0);
                startTimeType = (RuleTimeType) data.getSerializableExtra("tag_mode");
                onTimeSelected(1, startTimeOffset, startTimeType);
            } else if (requestCode == 2) {
                endTimeOffset = data.getIntExtra("tag_sunset_offset", 0);
                endTimeType = (RuleTimeType) data.getSerializableExtra("tag_mode");
                onTimeSelected(2, endTimeOffset, endTimeType);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_period_start_time:
            case R.id.tv_start_offset:
            case R.id.ll_start_time: {
                // The picker opens on the current type and on either the start minute or the start
                // offset, as resolveStartTime chooses.
                SelectAwayModeKasaStyleActivity.start(this, deviceIdMd5, 1, startTimeType, resolveStartTime(startMinute));
                break;
            }

            case R.id.tv_period_end_time:
            case R.id.tv_end_offset:
            case R.id.ll_end_time: {
                SelectAwayModeKasaStyleActivity.start(this, deviceIdMd5, 2, endTimeType, resolveEndTime(endMinute));
                break;
            }
            case R.id.btn_start: {
                // This local shadows the field, but buildRule returns the shared rule object, so
                // both point to the same object.
                ThingRuleAwayMode rule = buildRule();
                viewModel.saveAwayMode(rule);
                AwayModeAnalytics.logAwayModeStarted(
                        deviceIdMd5,
                        rule,
                        viewModel.isDeviceLocalTimeSupported(),
                        viewModel.getRegion()
                );
                break;
            }

            case R.id.btn_stop:
                // The shared rule is changed before the request, and the loading dialog stays up
                // until the rule observer or a non-1 operation result closes it.
                rule.setEnable(false);
                rule.setYear(null);
                rule.setMonth(null);
                rule.setDay(null);
                DialogUtils.showLoading(this);
                viewModel.disableAwayMode();
                AwayModeAnalytics.logAwayModeStopped(deviceIdMd5);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_away_mode_kasa_style);

        // Without an intent the screen keeps its bare layout and no view model is created.
        if (getIntent() == null) return;

        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");

        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5))
                .get(AwayModeViewModel.class);

        initViews();
        // The first state comes from the view model's flag, and the observer below corrects it
        // when the loaded rule arrives.
        updateUiForState(viewModel.isAwayModeEnabled() ? 1 : 0);
        observeViewModel();
        viewModel.loadAwayMode();
        AwayModeAnalytics.logAwayModeViewed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-renders the four time texts from the fields each time the screen resumes.
        startTimeView.setText(TimeFormatUtils.formatRuleTime(this, startMinute, startTimeType));
        endTimeView.setText(TimeFormatUtils.formatRuleTime(this, endMinute, endTimeType));
        startOffsetView.setText(TimeFormatUtils.formatOffsetSpaced(this, startTimeOffset));
        endOffsetView.setText(TimeFormatUtils.formatOffsetSpaced(this, endTimeOffset));
    }
}
