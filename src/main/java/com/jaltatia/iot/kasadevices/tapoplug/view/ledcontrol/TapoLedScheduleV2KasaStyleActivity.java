/*
 * An Android screen that edits an LED night-mode schedule and returns it to the caller. The
 * schedule is either a custom start and end clock time, in minutes of the day, or a pair of
 * offsets from sunset and sunrise. initViews seeds the state fields from the incoming bean and
 * picks a layout. The two picker listeners write into those fields, and startSelected decides
 * which end they change. Choosing the sunset radio calls loadLocation, and onLocationReady
 * switches the layout. Back or home always calls saveAndFinish, which turns the active rule into a
 * new bean.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ScheduleTimeFormat;

import com.jaltatia.hellotp.util.LocationCalendarUtils;
import com.jaltatia.iot.base.BaseLocationActivity;
import com.jaltatia.iot.viewmodel.iotplug.LedStatusViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.base.widget.InnerTimeOffsetPicker;
import com.jaltatia.libbaseui.base.widget.InnerTimePicker;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedNightModeBean;

/**
 * This activity allows users to choose between custom time schedule and schedule
 * based on sunrise/sunset offsets.
 */
public class TapoLedScheduleV2KasaStyleActivity extends BaseLocationActivity implements View.OnClickListener {
    private final static String TAG = TapoLedScheduleV2KasaStyleActivity.class.getSimpleName();

    /**
     * The same night-mode key carries the incoming bean in createIntent and the edited bean in
     * saveAndFinish, so the caller reads the result under the key it sent.
     */
    private final static String EXTRA_DEVICE_ID_MD5 = "device_id_md5";
    private final static String EXTRA_NIGHT_MODE_INFO = "night_mode_info";
    /**
     * These strings are written into the bean's night mode type. initViews treats any incoming
     * type other than custom, including null, as sunrise/sunset.
     */
    private final static String RULE_TYPE_CUSTOM = "custom";
    private final static String RULE_TYPE_SUNRISE_SUNSET = "sunrise_sunset";

    /**
     * Values are minutes since midnight: 20*60 = 1200 and 7*60 = 420. Since 1200 > 420, the
     * default range crosses midnight and shows the next-day marker.
     */
    private final static int DEFAULT_CUSTOM_START_TIME_MINUTES = 20 * 60;
    private final static int DEFAULT_CUSTOM_END_TIME_MINUTES = 7 * 60;

    private RadioGroup ruleRadioGroup;
    private TPRadioButton customRb;
    private TPRadioButton sunsetSunriseRb;
    private TextView offsetTextView;
    private TextView timePeriodText;
    private TextView offsetSetText;
    private View offsetDivider;
    private View customChildLayout;
    private TextView sunsetText;
    private TextView sunriseText;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView nextDayText;
    private View startClickView;
    private View endClickView;
    private InnerTimePicker timePicker;
    private InnerTimeOffsetPicker timeOffsetPicker;
    private FrameLayout timePickerContainer;

    private LedNightModeBean nightModeInfo;
    private String deviceIdMd5;

    /**
     * ruleType stays null when no bean is passed and no radio change is handled.
     * buildNightModeBean then takes its else branch and saves a sunrise_sunset bean.
     */
    private String ruleType;
    private int customStartMinute = DEFAULT_CUSTOM_START_TIME_MINUTES;
    private int customEndMinute = DEFAULT_CUSTOM_END_TIME_MINUTES;
    /**
     * An offset of 0 is shown as the no_offset label rather than a formatted value, both here and
     * in updateRuleLayout.
     */
    private int sunsetOffset = 0;
    private int sunriseOffset = 0;

    /**
     * Both pickers use this flag to choose the end they edit: the start pairs with
     * customStartMinute or sunsetOffset, and the end with customEndMinute or sunriseOffset.
     */
    boolean startSelected = true;

    LedStatusViewModel ledViewModel;

    private boolean hasLocationInfo = false;

    /**
     * Both radio buttons share this listener. The TalkBack click handlers also call it directly,
     * passing true as the user flag.
     */
    private TPRadioButton.OnCheckedStateChangeListener ruleCheckedListener = (buttonView, isCheckedAfter, fromUser) -> onRuleCheckedChanged(buttonView, isCheckedAfter, fromUser);

    private InnerTimePicker.OnTimeChangeListener timePickerListener = new InnerTimePicker.OnTimeChangeListener() {
        @Override
        public void onTimeChanged() {
            // The picked minute replaces the start or end value, then the next-day marker and
            // period text are rebuilt from both values. For example, a start of 1320 with an end
            // of 360 gives 1320 > 360, so the marker shows.
            int selectedTime = timePicker.getMinutesOfDay();
            if (startSelected) {
                customStartMinute = selectedTime;
                startTimeText.setText(TimeFormatUtils.formatMinutesOfDay(getApplicationContext(), customStartMinute));
            } else {
                customEndMinute = selectedTime;
                endTimeText.setText(TimeFormatUtils.formatMinutesOfDay(getApplicationContext(), customEndMinute));
            }
            nextDayText.setVisibility(customStartMinute > customEndMinute ? View.VISIBLE : View.INVISIBLE);
            timePeriodText.setText(buildTimeRange(TimeFormatUtils.formatMinutesOfDay(getApplicationContext(), customStartMinute),
                    TimeFormatUtils.formatMinutesOfDay(getApplicationContext(), customEndMinute),
                    customStartMinute > customEndMinute));
        }

        public void onTimeChangeFinished() {
        }
    };

    private final InnerTimeOffsetPicker.OnTimePickerChangeListener offsetPickerListener = new InnerTimeOffsetPicker.OnTimePickerChangeListener() {
        @Override
        public void onTimeOffsetChanged(int hourOfDay) {
            // The hourOfDay argument is not used; the offset is read back from the picker instead.
            int selectedOffset = timeOffsetPicker.getTimeOffset();

            if (startSelected) {
                sunsetOffset = selectedOffset;
                startTimeText.setText(sunsetOffset == 0 ? getString(R.string.no_offset) : TimeFormatUtils
                        .formatOffsetCompact(getApplicationContext(), sunsetOffset));
            } else {
                sunriseOffset = selectedOffset;
                endTimeText.setText(sunriseOffset == 0 ? getString(R.string.no_offset) : TimeFormatUtils
                        .formatOffsetCompact(getApplicationContext(), sunriseOffset));
            }

            // The label reads no_offset only when both offsets are zero; one non-zero offset
            // switches it to offset.
            offsetTextView.setText((sunsetOffset == 0 && sunriseOffset == 0) ? getString(R.string.no_offset) : getString(R.string.offset));

            // The next-day check compares real times, not offsets. Each sun time plus its offset
            // comes from LocationCalendarUtils, then getLedStatusDescription turns it into an int,
            // the same call initViews uses on stored times.
            int sunsetTimeMinute = ledViewModel.getLedStatusDescription(LocationCalendarUtils.Companion.getSunsetMinutesWithOffset(sunsetOffset));
            int sunRiseTimeMinute = ledViewModel.getLedStatusDescription(LocationCalendarUtils.Companion.getSunriseMinutesWithOffset(sunriseOffset));
            nextDayText.setVisibility(sunsetTimeMinute > sunRiseTimeMinute ? View.VISIBLE : View.INVISIBLE);
        }
    };


    /**
     * The bean goes in as a Serializable extra, matching the getSerializableExtra read in
     * onCreate. The caller should start this screen for a result.
     */
    public static Intent createIntent(Activity activity, String deviceIdMd5, LedNightModeBean info) {
        Intent intent = new Intent(activity, TapoLedScheduleV2KasaStyleActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMd5);
        intent.putExtra(EXTRA_NIGHT_MODE_INFO, info);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.grey_97));
        deviceIdMd5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);

        // The view model is keyed by the device id through the factory. It must exist before
        // initViews, which calls it while seeding and laying out.
        ledViewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5)).get(LedStatusViewModel.class);
        setContentView(R.layout.activity_led_schedule_v2_old_kasa_style);
        // The bean may be null. initViews then keeps the default minutes and zero offsets and
        // checks neither radio button.
        nightModeInfo = (LedNightModeBean) getIntent().getSerializableExtra(EXTRA_NIGHT_MODE_INFO);

        hasLocationInfo = ledViewModel.hasLocationInfo();

        setToolbarTitle(getString(R.string.night_time));

        initViews();
    }

    /**
     * Enables the back-pressed callback, so that back saves and finishes.
     */
    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * Save and finish when the toolbar home button is clicked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home saves like back does, so this screen has no exit path that discards edits.
        switch (item.getItemId()) {
            case android.R.id.home:
                saveAndFinish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back never cancels: each exit returns RESULT_OK with whatever the fields hold.
        saveAndFinish();
    }

    @Override
    public void onClick(View v) {
        // The picker container is shown for every click. For the start and end views, the picker
        // is then loaded with that end's stored value before the highlight changes.
        timePickerContainer.setVisibility(View.VISIBLE);
        switch (v.getId()) {
            case R.id.tv_start_time:
            case R.id.tv_click_start:
                startSelected = true;
                updatePickerForSelection();
                break;
            case R.id.tv_end_time:
            case R.id.tv_click_end:
                startSelected = false;
                updatePickerForSelection();
                break;
        }
        // The text and its click area are highlighted together. The accessibility selected
        // callbacks read the text views, so the two must stay in step.
        startTimeText.setSelected(startSelected);
        endTimeText.setSelected(!startSelected);
        startClickView.setSelected(startSelected);
        endClickView.setSelected(!startSelected);
    }

    @Override
    public void onLocationReady() {
        //Dont need to do anything if location is not set up.
        if (isLocationSetUp(deviceIdMd5)) {
            updateRuleLayout(true);
        }
    }

    /**
     * Returns a new bean holding only the active rule's fields. Custom passes each minute value
     * through getLedStatusTitle for the start and end time; otherwise only the two offsets are
     * set.
     */
    private LedNightModeBean buildNightModeBean() {
        LedNightModeBean info = new LedNightModeBean();
        if (TextUtils.equals(ruleType, RULE_TYPE_CUSTOM)) {
            info.setNightModeType(RULE_TYPE_CUSTOM);

            info.setStartTime(ledViewModel.getLedStatusTitle(customStartMinute));
            info.setEndTime(ledViewModel.getLedStatusTitle(customEndMinute));
        } else {
            info.setNightModeType(RULE_TYPE_SUNRISE_SUNSET);
            info.setSunriseOffset(sunriseOffset);
            info.setSunsetOffset(sunsetOffset);
        }

        return info;
    }

    /**
     * With nextDay true, this yields start, a dash, end, then the next_day string in brackets.
     * With nextDay false, it is just start-end.
     */
    private String buildTimeRange(String start, String end, boolean nextDay) {
        return nextDay ? start + "-" + end + " (" + getString(R.string.next_day) + ")" : start + "-" + end;
    }

    /**
     * Descriptions and selected states are given as lambdas, so each is read when accessibility
     * asks and reflects the current fields.
     */
    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(offsetSetText).withClassName(TextView.class.getName());
        timePicker.setAccessibilityContentDescription(getString(R.string.common_oclock), getString(R.string.common_oclock),
                getString(R.string.time_minute), getString(R.string.time_minutes), true);
        timeOffsetPicker.setAccessibilityContentDescription(getString(R.string.common_hour), getString(R.string.common_hours),
                getString(R.string.time_minute), getString(R.string.time_minutes), "", true);
        AccessibilityUtilsKt.defaultDelegate(startClickView)
                .asButton()
                .description(() -> startTimeDescription())
                .selected(() -> startTimeSelected());
        AccessibilityUtilsKt.defaultDelegate(endClickView)
                .asButton()
                .description(() -> endTimeDescription())
                .selected(() -> endTimeSelected());
        AccessibilityUtilsKt.defaultDelegate(timePeriodText)
                .description(() -> periodDescription());
    }

    private void initViews() {
        ruleRadioGroup = findViewById(R.id.rg_led_rule);
        customRb = findViewById(R.id.custom_rb);
        sunsetSunriseRb = findViewById(R.id.sunset_sunrise_rb);

        // Checked changes drive the layout. The click handlers only matter when TalkBack is on.
        customRb.setOnCheckedChangeListener(ruleCheckedListener);
        sunsetSunriseRb.setOnCheckedChangeListener(ruleCheckedListener);

        customRb.setOnClickListener(v -> onCustomRadioClicked(v));
        sunsetSunriseRb.setOnClickListener(v -> onSunsetRadioClicked(v));

        offsetTextView = findViewById(R.id.tv_offset);
        timePeriodText = findViewById(R.id.tv_time_period);
        // The period is first built from the default minutes. updateRuleLayout(false) rewrites it
        // once a custom bean has been read.
        timePeriodText.setText(buildTimeRange(TimeFormatUtils.formatMinutesOfDay(this, customStartMinute),
                TimeFormatUtils.formatMinutesOfDay(this, customEndMinute),
                customStartMinute > customEndMinute));
        offsetSetText = findViewById(R.id.tv_offset_set);
        offsetDivider = findViewById(R.id.offset_divider);
        customChildLayout = findViewById(R.id.ll_item_custom_child);
        sunsetText = findViewById(R.id.tv_sunset);
        sunriseText = findViewById(R.id.tv_sunrise);
        startTimeText = findViewById(R.id.tv_start_time);
        endTimeText = findViewById(R.id.tv_end_time);
        startClickView = findViewById(R.id.tv_click_start);
        endClickView = findViewById(R.id.tv_click_end);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        startClickView.setOnClickListener(this);
        endClickView.setOnClickListener(this);
        nextDayText = findViewById(R.id.tv_next_day);
        timePicker = findViewById(R.id.time_picker);
        timePicker.setTextColor(Color.BLACK);
        timeOffsetPicker = findViewById(R.id.time_offset_picker);
        timeOffsetPicker.setTextColor(Color.BLACK);
        timePickerContainer = findViewById(R.id.fl_time_picker);
        // The pickers stay hidden until a start or end view is tapped.
        timePickerContainer.setVisibility(View.GONE);

        if (nightModeInfo != null) {
            if (TextUtils.equals(RULE_TYPE_CUSTOM, nightModeInfo.getNightModeType())) {
                ruleType = RULE_TYPE_CUSTOM;
                ruleRadioGroup.check(R.id.custom_rb);

                // Stored times are turned into minutes with getLedStatusDescription. A null time
                // falls back to the default.
                customStartMinute = nightModeInfo.getStartTime() == null ? DEFAULT_CUSTOM_START_TIME_MINUTES : ledViewModel.getLedStatusDescription(nightModeInfo.getStartTime());
                customEndMinute = nightModeInfo.getEndTime() == null ? DEFAULT_CUSTOM_END_TIME_MINUTES : ledViewModel.getLedStatusDescription(nightModeInfo.getEndTime());

                updateRuleLayout(false);
            } else {
                ruleType = RULE_TYPE_SUNRISE_SUNSET;
                ruleRadioGroup.check(R.id.sunset_sunrise_rb);

                // Offsets are copied as stored; the custom minutes keep their defaults in this
                // branch.
                sunriseOffset = nightModeInfo.getSunriseOffset();
                sunsetOffset = nightModeInfo.getSunsetOffset();

                updateRuleLayout(true);
            }
        }

        // Initial values are set before the listeners are attached, so seeding the pickers does
        // not pass through the listeners.
        timePicker.setMinuteOfDay(customStartMinute);
        timePicker.setOnTimePickerChangeListener(timePickerListener);
        timeOffsetPicker.setOnTimePickerChangeListener(offsetPickerListener);
        // The offset picker starts on the sunset offset because startSelected starts true.
        timeOffsetPicker.setOffsetTime(sunsetOffset, false, -1);

        // Without a set-up location, only the layout is forced to custom. The checked radio and
        // ruleType keep the values taken from the bean.
        if (!isLocationSetUp(deviceIdMd5)) {
            updateRuleLayout(false);
        }

        setupAccessibility();
    }

    /**
     * The rule shown comes from the checked radio button, not from ruleType.
     */
    private String startTimeDescription() {
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.common_start_time),
                ruleRadioGroup.getCheckedRadioButtonId() == R.id.custom_rb
                        ? ScheduleTimeFormat.formatClockTime(this, customStartMinute)
                        : ScheduleTimeFormat.describeSunOffset(this, sunsetOffset, false)
        );
    }

    private Boolean startTimeSelected() {
        return startTimeText.isSelected();
    }

    /**
     * The next_day word follows nextDayText's visibility, so it matches whichever rule last set
     * that marker.
     */
    private String endTimeDescription() {
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.common_end_time),
                ruleRadioGroup.getCheckedRadioButtonId() == R.id.custom_rb
                        ? ScheduleTimeFormat.formatClockTime(this, customEndMinute)
                        : ScheduleTimeFormat.describeSunOffset(this, sunriseOffset, true),
                nextDayText.getVisibility() == View.VISIBLE ? getString(R.string.next_day) : ""
        );
    }

    private Boolean endTimeSelected() {
        return endTimeText.isSelected();
    }

    /**
     * The result is built from current fields only. Nothing is sent to the device here; the caller
     * receives the bean.
     */
    private void saveAndFinish() {
        LedNightModeBean resultInfo = buildNightModeBean();
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_NIGHT_MODE_INFO, resultInfo);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Only the custom minutes are used, matching timePeriodText, which is visible only in the
     * custom layout.
     */
    private String periodDescription() {
        return AccessibilityUtilsKt.joinStrings(
                getString(
                        R.string.from_to,
                        ScheduleTimeFormat.formatClockTime(this, customStartMinute),
                        ScheduleTimeFormat.formatClockTime(this, customEndMinute)
                ),
                customStartMinute > customEndMinute ? getString(R.string.next_day) : ""
        );
    }

    /**
     * With TalkBack on, a click is forwarded as a user change with the inverted checked state.
     * onRuleCheckedChanged ignores that state and reapplies the custom rule.
     */
    private void onCustomRadioClicked(View v) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            ruleCheckedListener.onCheckedChanged(customRb, !customRb.isChecked(), true);
        }
    }

    private void onSunsetRadioClicked(View v) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            ruleCheckedListener.onCheckedChanged(sunsetSunriseRb, !sunsetSunriseRb.isChecked(), true);
        }
    }

    /**
     * Changes reported with callFromListener false are ignored. isCheckedAfter is never read, so
     * the rule of the reported button is applied either way.
     */
    private void onRuleCheckedChanged(CompoundButton buttonView, boolean isCheckedAfter, boolean callFromListener) {
        if (callFromListener) {
            switch (buttonView.getId()) {
                case R.id.custom_rb:
                    // The custom layout is applied at once, while sunset/sunrise waits for
                    // location.
                    updateRuleLayout(false);
                    ruleType = RULE_TYPE_CUSTOM;
                    break;
                case R.id.sunset_sunrise_rb:
                    // The layout does not switch here; onLocationReady does it once location is
                    // loaded and set up, though ruleType changes at once.
                    loadLocation(deviceIdMd5);
                    ruleType = RULE_TYPE_SUNRISE_SUNSET;
                    break;
            }
        }
    }

    /**
     * Loads the clock picker with the end being edited, so the picker opens on that end's stored
     * value.
     */
    private void updateCustomPicker() {
        if (startSelected) {
            timePicker.setMinuteOfDay(customStartMinute);
        } else {
            timePicker.setMinuteOfDay(customEndMinute);
        }
    }

    /**
     * Dispatches by the checked radio button; if neither is checked, no picker is loaded.
     */
    private void updatePickerForSelection() {
        switch (ruleRadioGroup.getCheckedRadioButtonId()) {
            case R.id.custom_rb:
                updateCustomPicker();
                break;
            case R.id.sunset_sunrise_rb:
                updateOffsetPicker();
                break;
        }
    }

    private void updateOffsetPicker() {
        if (startSelected) {
            timeOffsetPicker.setOffsetTime(sunsetOffset, false, -1);
        } else {
            timeOffsetPicker.setOffsetTime(sunriseOffset, false, -1);
        }
    }

    /**
     * Every layout change hides the pickers and clears both highlights, so the user must tap start
     * or end again before editing.
     */
    private void updateRuleLayout(boolean isSunSetSunRise) {
        customChildLayout.setVisibility(View.VISIBLE);
        timePickerContainer.setVisibility(View.GONE);
        startTimeText.setSelected(false);
        endTimeText.setSelected(false);
        startClickView.setSelected(false);
        endClickView.setSelected(false);

        // The sun layout shows the offset views and sun labels and hides the clock picker. The
        // custom layout does the reverse.
        if (isSunSetSunRise) {
            timeOffsetPicker.setVisibility(View.VISIBLE);
            timePicker.setVisibility(View.GONE);
            offsetTextView.setVisibility(View.VISIBLE);

            offsetTextView.setText((sunsetOffset == 0 && sunriseOffset == 0) ? getString(R.string.no_offset) : getString(R.string.offset));
            // The view model decides whether hidden views collapse (GONE) or keep their space
            // (INVISIBLE).
            timePeriodText.setVisibility(ledViewModel.shouldCollapseHiddenViews() ? View.GONE : View.INVISIBLE);
            offsetSetText.setVisibility(View.VISIBLE);
            offsetDivider.setVisibility(View.VISIBLE);
            sunsetText.setVisibility(View.VISIBLE);
            sunriseText.setVisibility(View.VISIBLE);

            // The start shows the sunset offset and the end shows the sunrise offset, matching the
            // pairing that startSelected uses in the listeners.
            startTimeText.setText(sunsetOffset == 0 ? getString(R.string.no_offset) : TimeFormatUtils
                    .formatOffsetCompact(this, sunsetOffset));
            endTimeText.setText(sunriseOffset == 0 ? getString(R.string.no_offset) : TimeFormatUtils
                    .formatOffsetCompact(this, sunriseOffset));

            int sunsetTimeMinute = ledViewModel.getLedStatusDescription(LocationCalendarUtils.Companion.getSunsetMinutesWithOffset(sunsetOffset));
            int sunRiseTimeMinute = ledViewModel.getLedStatusDescription(LocationCalendarUtils.Companion.getSunriseMinutesWithOffset(sunriseOffset));
            nextDayText.setVisibility(sunsetTimeMinute > sunRiseTimeMinute ? View.VISIBLE : View.INVISIBLE);
        } else {
            timeOffsetPicker.setVisibility(View.GONE);
            timePicker.setVisibility(View.VISIBLE);
            // offsetTextView and offsetSetText follow the same collapse-or-keep-space rule as
            // timePeriodText in the sun layout.
            offsetTextView.setVisibility(ledViewModel.shouldCollapseHiddenViews() ? View.GONE : View.INVISIBLE);
            timePeriodText.setVisibility(View.VISIBLE);
            sunsetText.setVisibility(View.GONE);
            sunriseText.setVisibility(View.GONE);
            offsetSetText.setVisibility(ledViewModel.shouldCollapseHiddenViews() ? View.GONE : View.INVISIBLE);
            offsetDivider.setVisibility(View.GONE);

            // Start, end and period text are refreshed from the minute fields, so values seeded
            // from the bean appear even before the picker is used.
            startTimeText.setText(TimeFormatUtils.formatMinutesOfDay(this, customStartMinute));
            endTimeText.setText(TimeFormatUtils.formatMinutesOfDay(this, customEndMinute));
            timePeriodText.setText(buildTimeRange(TimeFormatUtils.formatMinutesOfDay(this, customStartMinute),
                    TimeFormatUtils.formatMinutesOfDay(this, customEndMinute),
                    customStartMinute > customEndMinute));
            nextDayText.setVisibility(customStartMinute > customEndMinute ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
