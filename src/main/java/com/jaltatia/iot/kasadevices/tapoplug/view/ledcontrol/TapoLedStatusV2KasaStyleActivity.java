/*
 * Shows and edits one device's LED settings: the LED rule (always, auto or never), constant or
 * scheduled brightness, brightness levels, and the night-time window used by scheduled brightness.
 * On create the screen is first filled with local defaults. It is then filled again each time the
 * view model's LED LiveData emits, which stores the result in the shared fields ledRule,
 * brightnessType, ledInfo and nightModeBean. Two child screens return results: request code 17
 * returns a night-mode bean and 16 returns a brightness type. On the toolbar home action or on
 * back, buildLedInfoFromUi turns the current fields and pickers into a new LedInfoBean and hands
 * it to the view model's setLedInfo.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityViewHelper;
import app.accessibility.ScheduleTimeFormat;
import app.accessibility.ThemeColors;
import com.midetec.common.utils.Utils;

import com.jaltatia.hellotp.ui.NumberSeekBarPlus;
import com.jaltatia.hellotp.util.LocationCalendarUtils;
import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.viewmodel.iotplug.LedStatusViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.BrightnessConfigBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedNightModeBean;

import kotlin.Unit;

public class TapoLedStatusV2KasaStyleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Working night-mode settings. The defaults, each LiveData emission and the schedule screen's
     * result all replace or edit this object. buildLedInfoFromUi then edits it and attaches it to
     * the bean it sends.
     */
    private LedNightModeBean nightModeBean = new LedNightModeBean();
    /**
     * Last LED info received from the view model, or the local default. buildLedInfoFromUi builds
     * a new bean and does not read this one.
     */
    private LedInfoBean ledInfo = new LedInfoBean();
    /**
     * Either "scheduled" or something else, which is treated as constant ("overall") brightness.
     * applyDefaultLedSettings sets it during onCreate, so buildLedInfoFromUi can call equals on it
     * without a null check.
     */
    private String brightnessType;
    /**
     * One of "always", "auto" or "never". User radio changes, the defaults and the LiveData
     * observer set it. "never" makes buildLedInfoFromUi leave out the brightness and night-mode
     * data.
     */
    private String ledRule;

    private View brightnessSettingLayout;
    private View overallBrightnessLayout;
    private View dayBrightnessLayout;
    private View nightBrightnessLayout;

    private NumberSeekBarPlus overallBrightnessPicker;
    private NumberSeekBarPlus daytimeBrightnessPicker;
    private NumberSeekBarPlus nightBrightnessPicker;
    private View overallBrightnessDivider;
    private View daytimeBrightnessDivider;
    private View nightBrightnessDivider;

    private RadioGroup ledRuleGroup;
    private TPRadioButton alwaysOnRadio;
    private TPRadioButton turnOffRadio;
    private TPRadioButton autoRadio;

    private ItemSettingLayout2 brightnessSettingItem;
    private ItemSettingLayout2 overallBrightnessItem;
    private ItemSettingLayout2 daytimeBrightnessItem;
    private ItemSettingLayout2 nightBrightnessItem;
    private ItemSettingLayout2 nightTimeItem;

    private LedStatusViewModel viewModel;
    private boolean ledSyncFlag = false;
    private String deviceIdMd5;
    private String nightTimeSummary;
    /**
     * Whether the system used 24-hour time when onCreate ran. onResume compares it with the
     * current setting to decide whether custom times must be formatted again.
     */
    private boolean themeMode;
    /**
     * Amount, in picker progress units, that the accessibility increase and decrease actions move
     * any of the three pickers. Starts at 5 and is replaced by the value the accessibility step
     * callback passes in.
     */
    private int brightnessStep = 5;
    /**
     * One listener shared by all three rule radio buttons. It also receives the synthetic calls
     * from the TalkBack click handlers, which pass fromUser as true.
     */
    private TPRadioButton.OnCheckedStateChangeListener radioCheckListener = (button, isChecked, fromUser) -> onRuleRadioChecked(button, isChecked, fromUser);

    /**
     * Only user-originated changes update ledRule. The isChecked flag is never read, so any call
     * for a button selects that button's rule. Choosing "never" hides the whole brightness
     * section, and the other two rules show it again.
     */
    private void onRuleRadioChecked(CompoundButton button, boolean isChecked, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        int id = button.getId();
        if (id == R.id.always_on_rb) {
            ledRule = "always";
            brightnessSettingLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.auto_rb) {
            ledRule = "auto";
            brightnessSettingLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.turn_off_rb) {
            ledRule = "never";
            brightnessSettingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The MD5 device id is passed under the "device_id_md5" extra. onCreate reads it back to build
     * the view-model factory and later passes it on to the night schedule screen.
     */
    public static void launch(Activity activity, String deviceIdMd5) {
        Intent intent = new Intent(activity, TapoLedStatusV2KasaStyleActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeMode = TimeFormatUtils.is24HourFormat(this);
        Intent intent = getIntent();
        deviceIdMd5 = intent.getStringExtra("device_id_md5");
        // The view model is keyed by the device id from the intent. It must exist before initViews
        // and refreshNightModeSummary run, because ensureCustomNightMode calls into it.
        viewModel = ViewModelProviders.of(this,
                new IoTViewModelFactory(TapoLedStatusV2KasaStyleActivity.this, deviceIdMd5)).get(LedStatusViewModel.class);
        setContentView(R.layout.activity_led_status_old_kasa_style_v2);
        ledSyncFlag = viewModel.hasLocationInfo();
        // The order matters: views must be bound before the defaults write to nightTimeItem, and
        // the defaults are shown before the observer can replace them with device data.
        initViews();
        refreshNightModeSummary();
        observeViewModel();
        setupAccessibility();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Saves the current selections before the base class handles the home action.
            viewModel.setLedInfo(buildLedInfoFromUi());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends the on-screen settings to the view model whenever back is pressed, the same way
        // the home action does.
        viewModel.setLedInfo(buildLedInfoFromUi());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads whether the view model has location info each time the activity comes back to
        // the foreground.
        ledSyncFlag = viewModel.hasLocationInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Request 17 is the night schedule screen launched from onClick. A null bean in the result
        // is ignored and the current night mode is kept.
        if (requestCode == 17) {
            LedNightModeBean nightModeBean1 = (LedNightModeBean) data
                    .getSerializableExtra("night_mode_info");
            if (nightModeBean1 == null) {
                return;
            }

            nightModeBean = nightModeBean1;
            // A custom schedule shows the two formatted clock times. For example, with start 1200
            // and end 420, start is greater than end, so both the annotation and the accessibility
            // summary get the next-day suffix.
            if (TextUtils.equals("custom", nightModeBean1.getNightModeType())) {
                int start = viewModel.getLedStatusDescription(nightModeBean.getStartTime());
                int end = viewModel.getLedStatusDescription(nightModeBean.getEndTime());
                nightTimeItem.setRightAnnotationTv(formatTimeRange(
                        TimeFormatUtils.formatMinutesOfDay(this, start),
                        TimeFormatUtils.formatMinutesOfDay(this, end),
                        start, end));
                nightTimeSummary = AccessibilityUtilsKt.joinStrings(
                        getString(R.string.from_to, ScheduleTimeFormat.formatClockTime(this, start),
                                ScheduleTimeFormat.formatClockTime(this, end)),
                        start > end ? getString(R.string.next_day) : "");
                return;
            }

            // Any type other than "custom" is shown as a sunset-to-sunrise window. The
            // offset-adjusted sunset and sunrise minutes are used only to decide whether the
            // next-day suffix applies.
            int start = viewModel.getLedStatusDescription(
                    LocationCalendarUtils.Companion.getSunsetMinutesWithOffset(nightModeBean.getSunsetOffset()));
            int end = viewModel.getLedStatusDescription(
                    LocationCalendarUtils.Companion.getSunriseMinutesWithOffset(nightModeBean.getSunriseOffset()));
            nightTimeItem.setRightAnnotationTv(formatTimeRange(getString(R.string.sunset), getString(R.string.sunrise), start, end));
            nightTimeSummary = AccessibilityUtilsKt.joinStrings(
                    getString(R.string.from_to, getString(R.string.sunset), getString(R.string.sunrise)),
                    start > end ? getString(R.string.next_day) : "");
            return;
        }

        // Request 16 is the brightness type screen. Other request codes are ignored, and so is an
        // empty type.
        if (requestCode != 16) {
            return;
        }

        String brightnessTypeTmp = data.getStringExtra("BRIGHTNESS_TYPE");
        if (TextUtils.isEmpty(brightnessTypeTmp)) {
            return;
        }
        brightnessType = brightnessTypeTmp;
        // Scheduled brightness hides the overall row and picker and shows the day and night rows
        // and the night-time row. The day and night pickers keep their current visibility until
        // their row is tapped.
        if (brightnessTypeTmp.equals("scheduled")) {
            brightnessSettingItem.setRightAnnotationTv(getString(R.string.text_scheduled));

            overallBrightnessItem.setVisibility(View.GONE);
            overallBrightnessPicker.setVisibility(View.GONE);
            overallBrightnessDivider.setVisibility(View.GONE);

            daytimeBrightnessItem.setVisibility(View.VISIBLE);
            daytimeBrightnessDivider.setVisibility(View.VISIBLE);

            nightBrightnessItem.setVisibility(View.VISIBLE);
            nightBrightnessDivider.setVisibility(View.VISIBLE);

            nightTimeItem.setVisibility(View.VISIBLE);

        } else {
            // Any type other than "scheduled" is treated as constant brightness. Only the overall
            // row, picker and divider are shown, and every scheduled-only view is hidden.
            brightnessSettingItem.setRightAnnotationTv(getString(R.string.text_constant));
            overallBrightnessItem.setVisibility(View.VISIBLE);
            overallBrightnessPicker.setVisibility(View.VISIBLE);
            overallBrightnessDivider.setVisibility(View.VISIBLE);

            daytimeBrightnessItem.setVisibility(View.GONE);
            daytimeBrightnessPicker.setVisibility(View.GONE);
            daytimeBrightnessDivider.setVisibility(View.GONE);

            nightBrightnessItem.setVisibility(View.GONE);
            nightBrightnessPicker.setVisibility(View.GONE);
            nightBrightnessDivider.setVisibility(View.GONE);

            nightTimeItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The custom times are formatted again only when the 24-hour setting differs from the one
        // captured in onCreate. Sunrise/sunset labels do not depend on the clock format, so they
        // are left alone.
        if (themeMode != TimeFormatUtils.is24HourFormat(this)
                && nightModeBean != null
                && TextUtils.equals("custom", nightModeBean.getNightModeType())) {
            int start = viewModel.getLedStatusDescription(nightModeBean.getStartTime());
            int end = viewModel.getLedStatusDescription(nightModeBean.getEndTime());
            nightTimeItem.setRightAnnotationTv(formatTimeRange(TimeFormatUtils.formatMinutesOfDay(this, start),
                    TimeFormatUtils.formatMinutesOfDay(this, end), start, end));
        }
    }

    private void initViews() {
        setToolbarTitle(getString(R.string.led_status_title));
        ledRuleGroup = (RadioGroup) findViewById(R.id.rg_led_rule);
        alwaysOnRadio = (TPRadioButton) findViewById(R.id.always_on_rb);
        turnOffRadio = (TPRadioButton) findViewById(R.id.turn_off_rb);
        autoRadio = (TPRadioButton) findViewById(R.id.auto_rb);
        // Each radio button has two listeners. The check listener covers normal touches, and the
        // click listener lets TalkBack users select a rule.
        alwaysOnRadio.setOnCheckedChangeListener(radioCheckListener);
        alwaysOnRadio.setOnClickListener(view -> onAlwaysOnClick(view));
        turnOffRadio.setOnCheckedChangeListener(radioCheckListener);
        turnOffRadio.setOnClickListener(view -> onTurnOffClick(view));
        autoRadio.setOnCheckedChangeListener(radioCheckListener);
        autoRadio.setOnClickListener(view -> onAutoClick(view));

        brightnessSettingLayout = findViewById(R.id.layout_brightness_setting);
        brightnessSettingItem = findViewById(R.id.item_brightness_setting);
        overallBrightnessItem = findViewById(R.id.item_overall_brightness);
        daytimeBrightnessItem = findViewById(R.id.item_daytime_brightness);
        nightBrightnessItem = findViewById(R.id.item_night_brightness);
        nightTimeItem = findViewById(R.id.item_night_time);
        // The three brightness rows show their percentage in the theme's primary color.
        overallBrightnessItem.setRightAnnotationColor(ThemeColors.getPrimaryColor(this));
        daytimeBrightnessItem.setRightAnnotationColor(ThemeColors.getPrimaryColor(this));
        nightBrightnessItem.setRightAnnotationColor(ThemeColors.getPrimaryColor(this));
        // The activity's own onClick tells the five rows apart by view id.
        brightnessSettingItem.setOnClickListener(this);
        overallBrightnessItem.setOnClickListener(this);
        daytimeBrightnessItem.setOnClickListener(this);
        nightBrightnessItem.setOnClickListener(this);
        nightTimeItem.setOnClickListener(this);

        overallBrightnessPicker = findViewById(R.id.overall_brightness_picker);
        daytimeBrightnessPicker = findViewById(R.id.daytime_brightness_picker);
        nightBrightnessPicker = findViewById(R.id.night_brightness_picker);
        overallBrightnessDivider = findViewById(R.id.overall_brightness_picker_divider);
        daytimeBrightnessDivider = findViewById(R.id.daytime_brightness_picker_divider);
        nightBrightnessDivider = findViewById(R.id.night_brightness_picker_divider);
        overallBrightnessLayout = findViewById(R.id.ll_overall_brightness);
        dayBrightnessLayout = findViewById(R.id.ll_day_brightness);
        nightBrightnessLayout = findViewById(R.id.ll_night_brightness);
        // The pickers are configured before their listeners and starting numbers are set.
        setupBrightnessPicker(overallBrightnessLayout, overallBrightnessPicker);
        setupBrightnessPicker(dayBrightnessLayout, daytimeBrightnessPicker);
        setupBrightnessPicker(nightBrightnessLayout, nightBrightnessPicker);
        // Each picker keeps its row's "N%" annotation in step with the picker number, whether the
        // change comes from a drag, from setNumber or from an accessibility step.
        overallBrightnessPicker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                overallBrightnessItem.setRightAnnotationTv(overallBrightnessPicker.getNumber() + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        daytimeBrightnessPicker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                daytimeBrightnessItem.setRightAnnotationTv(daytimeBrightnessPicker.getNumber() + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        nightBrightnessPicker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                nightBrightnessItem.setRightAnnotationTv(nightBrightnessPicker.getNumber() + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // These starting values match the fallbacks the LiveData observer uses when the device
        // leaves a brightness out: 50 overall, 80 daytime and 25 night.
        overallBrightnessPicker.setNumber(50);
        daytimeBrightnessPicker.setNumber(80);
        nightBrightnessPicker.setNumber(25);
    }

    private void setupBrightnessPicker(View container, NumberSeekBarPlus picker) {
        // Every picker is limited to 1–100 and shows its number.
        picker.setActivated(true);
        picker.setShowNumber(true);
        picker.setDisplayMode(0);
        picker.setMinValue(1);
        picker.setMaxValue(100);
        picker.setMyPadding(0, 14, 0, 0);
        // Registers accessibility increase and decrease actions on the container, which step the
        // picker by brightnessStep. The third callback stores the step value it receives,
        // converted to int. The container's spoken description is read from the picker each time
        // it is requested.
        AccessibilityViewHelper.addBrightnessSteps(container,
                () -> increaseBrightness(picker),
                () -> decreaseBrightness(picker),
                value -> {
                    brightnessStep = (int) value;
                });
        AccessibilityUtilsKt.defaultDelegate(container).description(() -> getBrightnessAccessibilityText(picker));
    }

    private void applyDefaultLedSettings() {
        // Local defaults used until the device data arrives: rule "always", constant brightness at
        // 50, and a night mode that ensureCustomNightMode fills in if it has no known type.
        ledRule = "always";
        ledInfo.setLedRule("always");
        brightnessType = "overall";
        BrightnessConfigBean brightnessConfigBean = new BrightnessConfigBean();
        brightnessConfigBean.setBrightnessType("overall");
        brightnessConfigBean.setOverallBrightness(50);
        ledInfo.setBriConfig(brightnessConfigBean);
        ensureCustomNightMode();
        ledInfo.setNightMode(nightModeBean);
    }

    private void ensureCustomNightMode() {
        // No usable night mode yet: fall back to a custom schedule.
        if (!isCustomNightMode(nightModeBean)) {
            nightModeBean.setNightModeType("custom");
            nightModeBean.setStartTime(viewModel.getLedStatusTitle(20 * 60));
            nightModeBean.setEndTime(viewModel.getLedStatusTitle(7 * 60));
        }
    }

    /**
     * True for both the "custom" and the "sunrise_sunset" types, despite the name.
     * ensureCustomNightMode therefore replaces only a null type or an unknown type.
     */
    private boolean isCustomNightMode(LedNightModeBean nightModeBean) {
        return nightModeBean != null
                && ("custom".equals(nightModeBean.getNightModeType())
                || "sunrise_sunset".equals(nightModeBean.getNightModeType()));
    }

    /**
     * TalkBack description for the night-time row: the "night time" label joined with the current
     * nightTimeSummary.
     */
    private String getNightTimeAccessibilityText() {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.night_time), nightTimeSummary);
    }

    /**
     * Changes the picker's progress by brightnessStep, then announces the resulting picker number.
     * decreaseBrightness does the same with the step subtracted.
     */
    private Unit increaseBrightness(NumberSeekBarPlus picker) {
        picker.setProgress(picker.getProgress() + brightnessStep);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(picker,
                String.format(getString(R.string.process), picker.getNumber()));
        return null;
    }

    private Unit decreaseBrightness(NumberSeekBarPlus picker) {
        picker.setProgress(picker.getProgress() - brightnessStep);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(picker,
                String.format(getString(R.string.process), picker.getNumber()));
        return null;
    }

    /**
     * Spoken brightness text built from the picker's current number.
     */
    private String getBrightnessAccessibilityText(NumberSeekBarPlus picker) {
        return getString(R.string.smart_action_device_brightness, String.valueOf(picker.getNumber()));
    }

    private void refreshNightModeSummary() {
        // Applies the defaults before the summary is drawn, so after ensureCustomNightMode the
        // type is "custom" or "sunrise_sunset" whenever nightModeBean starts without a known type.
        applyDefaultLedSettings();
        if ("custom".equals(nightModeBean.getNightModeType())) {
            int start = viewModel.getLedStatusDescription(nightModeBean.getStartTime());
            int end = viewModel.getLedStatusDescription(nightModeBean.getEndTime());
            nightTimeItem.setRightAnnotationTv(formatTimeRange(TimeFormatUtils.formatMinutesOfDay(this, start),
                    TimeFormatUtils.formatMinutesOfDay(this, end), start, end));
            nightTimeSummary = AccessibilityUtilsKt.joinStrings(
                    getString(R.string.from_to, ScheduleTimeFormat.formatClockTime(this, start),
                            ScheduleTimeFormat.formatClockTime(this, end)),
                    start > end ? getString(R.string.next_day) : "");
        } else if ("sunrise_sunset".equals(nightModeBean.getNightModeType())) {
            int start = viewModel.getLedStatusDescription(
                    LocationCalendarUtils.Companion.getSunsetMinutesWithOffset(nightModeBean.getSunsetOffset()));
            int end = viewModel.getLedStatusDescription(
                    LocationCalendarUtils.Companion.getSunriseMinutesWithOffset(nightModeBean.getSunriseOffset()));
            nightTimeItem.setRightAnnotationTv(formatTimeRange(getString(R.string.sunset), getString(R.string.sunrise), start, end));
            nightTimeSummary = AccessibilityUtilsKt.joinStrings(
                    getString(R.string.from_to, getString(R.string.sunset), getString(R.string.sunrise)),
                    start > end ? getString(R.string.next_day) : "");
        } else {
            // Shown as "always off" when the night mode type is neither custom nor sunrise/sunset.
            nightTimeItem.setRightAnnotationTv(getString(R.string.always_off));
            nightTimeSummary = getString(R.string.always_off);
        }
    }

    /**
     * A new bean is built from ledRule, brightnessType and the picker numbers.
     */
    private LedInfoBean buildLedInfoFromUi() {
        LedInfoBean ledInfoBean = new LedInfoBean();
        ledInfoBean.setLedRule(ledRule);
        BrightnessConfigBean brightnessConfigBean = new BrightnessConfigBean();
        // With the rule "never", the bean carries only the rule, with no brightness config and no
        // night mode.
        if (TextUtils.equals(ledRule, "never")) {
            return ledInfoBean;
        }

        // Scheduled brightness sends the day and night picker numbers. Anything else sends the
        // overall picker number as type "overall".
        if (brightnessType.equals("scheduled")) {
            brightnessConfigBean.setBrightnessType("scheduled");
            brightnessConfigBean.setDayBrightness(daytimeBrightnessPicker.getNumber());
            brightnessConfigBean.setNightBrightness(nightBrightnessPicker.getNumber());
        } else {
            brightnessConfigBean.setBrightnessType("overall");
            brightnessConfigBean.setOverallBrightness(overallBrightnessPicker.getNumber());
        }

        ledInfoBean.setBriConfig(brightnessConfigBean);
        // Only the fields of the selected night-mode type are kept. Custom clears both sun
        // offsets, and the other types clear the start and end times. This changes the shared
        // nightModeBean itself.
        ensureCustomNightMode();
        if (TextUtils.equals(nightModeBean.getNightModeType(), "custom")) {
            nightModeBean.setSunriseOffset(null);
            nightModeBean.setSunsetOffset(null);
        } else {
            nightModeBean.setStartTime(null);
            nightModeBean.setEndTime(null);
        }
        ledInfoBean.setNightMode(nightModeBean);
        return ledInfoBean;
    }

    /**
     * A null or any other non-"never" rule counts as enabled.
     */
    private boolean isLedEnabled(String ledRuleStr) {
        return !TextUtils.equals(ledRuleStr, "never");
    }

    private void observeViewModel() {
        // Runs on each emission while the activity is at least started. A null bean is ignored.
        viewModel.getLedInfoLiveData().observe(TapoLedStatusV2KasaStyleActivity.this, new Observer<LedInfoBean>() {
            @Override
            public void onChanged(LedInfoBean ledInfoBean) {
                if (ledInfoBean == null) {
                    return;
                }

                ledInfo = ledInfoBean;
                // A missing rule falls back to "always". ledRuleToRadioId and isLedEnabled also
                // treat null that way, so the field, the radio group and the brightness section
                // stay consistent.
                ledRule = ledInfoBean.getLedRule() != null ? ledInfoBean.getLedRule() : "always";
                ledRuleGroup.check(ledRuleToRadioId(ledInfoBean.getLedRule()));
                brightnessSettingLayout.setVisibility(isLedEnabled(ledInfoBean.getLedRule()) ? View.VISIBLE : View.GONE);
                // With no brightness config, brightnessType and the pickers keep their earlier
                // values.
                if (ledInfoBean.getBriConfig() != null) {
                    if ("scheduled".equals(ledInfoBean.getBriConfig().getBrightnessType())) {
                        brightnessType = "scheduled";
                        brightnessSettingItem.setRightAnnotationTv(getString(R.string.text_scheduled));

                        // Missing levels fall back to the same numbers initViews gave the pickers.
                        int dayBrightness = Utils.valueOrDefault(ledInfoBean.getBriConfig().getDayBrightness(), 80);
                        int nightBrightness = Utils.valueOrDefault(ledInfoBean.getBriConfig().getNightBrightness(), 25);
                        overallBrightnessItem.setVisibility(View.GONE);
                        overallBrightnessPicker.setVisibility(View.GONE);
                        overallBrightnessDivider.setVisibility(View.GONE);
                        daytimeBrightnessItem.setVisibility(View.VISIBLE);
                        daytimeBrightnessDivider.setVisibility(View.VISIBLE);
                        daytimeBrightnessItem.setRightAnnotationTv(dayBrightness + "%");
                        daytimeBrightnessPicker.setNumber(dayBrightness);
                        nightBrightnessItem.setVisibility(View.VISIBLE);
                        nightBrightnessDivider.setVisibility(View.VISIBLE);
                        nightBrightnessItem.setRightAnnotationTv(nightBrightness + "%");
                        nightBrightnessPicker.setNumber(nightBrightness);

                        nightTimeItem.setVisibility(View.VISIBLE);
                    } else {
                        brightnessType = "overall";
                        brightnessSettingItem.setRightAnnotationTv(getString(R.string.text_constant));
                        int overallBrightness = Utils.valueOrDefault(ledInfoBean.getBriConfig().getOverallBrightness(), 50);
                        overallBrightnessItem.setVisibility(View.VISIBLE);
                        overallBrightnessItem.setRightAnnotationTv(overallBrightness + "%");
                        overallBrightnessPicker.setNumber(overallBrightness);
                        overallBrightnessPicker.setVisibility(View.VISIBLE);
                        overallBrightnessDivider.setVisibility(View.VISIBLE);

                        daytimeBrightnessItem.setVisibility(View.GONE);
                        daytimeBrightnessPicker.setVisibility(View.GONE);
                        daytimeBrightnessDivider.setVisibility(View.GONE);

                        nightBrightnessItem.setVisibility(View.GONE);
                        nightBrightnessPicker.setVisibility(View.GONE);
                        nightBrightnessDivider.setVisibility(View.GONE);

                        nightTimeItem.setVisibility(View.GONE);
                    }
                }

                // A missing night mode keeps the current bean. ensureCustomNightMode then
                // guarantees a custom or sunrise/sunset type before it is drawn.
                if (ledInfoBean.getNightMode() != null) {
                    nightModeBean = ledInfoBean.getNightMode();
                }
                ensureCustomNightMode();

                // Any type other than "custom" is drawn as the sunset-to-sunrise window.
                if (TextUtils.equals("custom", nightModeBean.getNightModeType())) {
                    int start = viewModel.getLedStatusDescription(nightModeBean.getStartTime());
                    int end = viewModel.getLedStatusDescription(nightModeBean.getEndTime());
                    nightTimeItem.setRightAnnotationTv(formatTimeRange(TimeFormatUtils.formatMinutesOfDay(TapoLedStatusV2KasaStyleActivity.this, start),
                            TimeFormatUtils.formatMinutesOfDay(TapoLedStatusV2KasaStyleActivity.this, end), start, end));
                    nightTimeSummary = AccessibilityUtilsKt.joinStrings(
                            getString(R.string.from_to, ScheduleTimeFormat.formatClockTime(TapoLedStatusV2KasaStyleActivity.this, start),
                                    ScheduleTimeFormat.formatClockTime(TapoLedStatusV2KasaStyleActivity.this, end)),
                            start > end ? getString(R.string.next_day) : "");
                } else {
                    int start = viewModel.getLedStatusDescription(
                            LocationCalendarUtils.Companion.getSunsetMinutesWithOffset(nightModeBean.getSunsetOffset()));
                    int end = viewModel.getLedStatusDescription(
                            LocationCalendarUtils.Companion.getSunriseMinutesWithOffset(nightModeBean.getSunriseOffset()));
                    nightTimeItem.setRightAnnotationTv(formatTimeRange(getString(R.string.sunset), getString(R.string.sunrise), start, end));
                    nightTimeSummary = AccessibilityUtilsKt.joinStrings(
                            getString(R.string.from_to, getString(R.string.sunset), getString(R.string.sunrise)),
                            start > end ? getString(R.string.next_day) : "");
                }
            }
        });

        // Each result dismisses the loading dialog. Code -1012 goes to AuthUtils.handleAuthError,
        // -1 shows a generic failure tip, and any other value, including null, shows nothing more.
        viewModel.getLedResultLiveData().observe(TapoLedStatusV2KasaStyleActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                DialogUtils.dismissLoadingDialog();
                if (errorCode != null && errorCode == -1012) {
                    AuthUtils.handleAuthError();
                } else if (errorCode != null && errorCode == -1) {
                    DialogUtils.showTipMessage(TapoLedStatusV2KasaStyleActivity.this,
                            getString(R.string.common_operation_failed));
                }
            }
        });
    }

    /**
     * Adds the next-day suffix when the window wraps past midnight. For example, start 1200 and
     * end 420 give "startText-endText (next day)", while start 420 and end 1200 give just
     * "startText-endText". Equal values get no suffix.
     */
    private String formatTimeRange(String startText, String endText, int start, int end) {
        if (start > end) {
            return startText + "-" + endText + " (" + getString(R.string.next_day) + ")";
        }

        return startText + "-" + endText;
    }

    /**
     * "never" selects turn off and "auto" selects auto. Null and every other value select always
     * on.
     */
    private int ledRuleToRadioId(String ledRule) {
        if (TextUtils.equals(ledRule, "never")) {
            return R.id.turn_off_rb;
        } else if (TextUtils.equals(ledRule, "auto")) {
            return R.id.auto_rb;
        }

        return R.id.always_on_rb;
    }

    /**
     * The brightness and night-time rows are made clickable for accessibility services. The
     * night-time row's description is rebuilt on each request, so it always reflects the latest
     * nightTimeSummary.
     */
    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(overallBrightnessItem).enableClick();
        AccessibilityUtilsKt.defaultDelegate(daytimeBrightnessItem).enableClick();
        AccessibilityUtilsKt.defaultDelegate(nightBrightnessItem).enableClick();
        AccessibilityUtilsKt.defaultDelegate(nightTimeItem)
                .enableClick()
                .description(this::getNightTimeAccessibilityText);
    }

    // With TalkBack on, a click toggles the radio button through the check listener.
    private void onAlwaysOnClick(View view) {
        // Runs only with TalkBack on. Because the listener ignores isChecked, this always sets the
        // rule for this button. It does not by itself check the button in the radio group.
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            radioCheckListener.onCheckedChanged(alwaysOnRadio, !alwaysOnRadio.isChecked(), true);
        }
    }

    private void onTurnOffClick(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            radioCheckListener.onCheckedChanged(turnOffRadio, !turnOffRadio.isChecked(), true);
        }
    }

    private void onAutoClick(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            radioCheckListener.onCheckedChanged(autoRadio, !autoRadio.isChecked(), true);
        }
    }

    /**
     * Tapping a brightness row toggles its picker. The night-time row opens the schedule screen
     * with the current nightModeBean under request 17. The brightness-setting row opens the type
     * screen with the current brightnessType under request 16, and onActivityResult handles both
     * results.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_overall_brightness) {
            changeVisibility(overallBrightnessPicker);
        } else if (view.getId() == R.id.item_daytime_brightness) {
            changeVisibility(daytimeBrightnessPicker);
        } else if (view.getId() == R.id.item_night_brightness) {
            changeVisibility(nightBrightnessPicker);
        } else if (view.getId() == R.id.item_night_time) {
            startActivityForResult(TapoLedScheduleV2KasaStyleActivity.createIntent(this, deviceIdMd5, nightModeBean),
                    17);
        } else if (view.getId() == R.id.item_brightness_setting) {
            Intent brightnessConfigIntent = TapoLedBrightnessTypeActivity.Companion.createIntent(this, brightnessType);
            startActivityForResult(brightnessConfigIntent, 16);
        }
    }

    /**
     * Switches between VISIBLE and GONE. A view that is INVISIBLE also becomes VISIBLE.
     */
    private void changeVisibility(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
