/*
 * Drives a device's LED settings screen, where the user picks one LED rule ("always", "never" or
 * "night_mode") and, for night mode, sees the off-time schedule. Device state arrives through the
 * LedStatusViewModel LED-info LiveData, which checks the matching radio button and fills in the
 * schedule row; a user choice goes the other way through selectRule and buildLedInfo to
 * viewModel.setLedInfo, with a loading dialog that the write-result observer dismisses. The
 * nightMode field is shared state: the observer replaces it, ensureNightModeDefaults may rebuild
 * it, buildLedInfo clears fields on it, and the schedule row passes it to the schedule editor.
 */
package com.jaltatia.iot.kasadevicefeature.led;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ScheduleTimeFormat;
import app.accessibility.ThemeColors;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol.TapoLedScheduleV2KasaStyleActivity;
import com.jaltatia.iot.viewmodel.iotplug.LedStatusViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedNightModeBean;

/**
 * LED status settings screen.
 */
public class KasaLedStatusActivity extends BaseActivity implements TPRadioButton.CheckStateListener, View.OnClickListener {
    /**
     * Rule string sent to the device; selectRule sets it to "night_mode", "never" or "always", and
     * it is null until the user picks a rule.
     */
    private String ledRule;
    /**
     * Schedule used for the night-mode rule; starts empty so ensureNightModeDefaults fills it with
     * a default before first display.
     */
    private LedNightModeBean nightMode = new LedNightModeBean();
    private LedStatusViewModel viewModel;
    /**
     * Last start and end texts given to formatScheduleSpan, kept so getOffTimeDescription can
     * build the spoken description from the text on screen.
     */
    private String startTimeText;
    private String endTimeText;

    private RadioGroup ruleGroup;
    private View scheduleLayout;
    private ItemSettingLayout nightModeScheduleItem;
    private TPRadioButton turnOnRadioButton;

    private String deviceId;
    /**
     * 24-hour setting read in onCreate; onResume compares it with the current setting to decide
     * whether to reformat custom times.
     */
    private boolean initialConfigFlag;

    /**
     * Location support from the view model, read in onCreate and again in onRestart; combined with
     * viewModel.isSupportSunriseSunset it decides whether a sunrise/sunset schedule may be kept or
     * chosen.
     */
    private boolean sunriseSunsetSupported = false;

    /**
     * Maps a radio id to a rule, shows the schedule block only for night mode, then writes the
     * full LED info and shows loading until the result observer runs. An unknown id leaves ledRule
     * unchanged but still sends a write.
     */
    private void selectRule(int rbId) {
        if (rbId == R.id.rb_night_mode) {
            ledRule = "night_mode";
            scheduleLayout.setVisibility(View.VISIBLE);
        } else if (rbId == R.id.turn_off_rb) {
            ledRule = "never";
            scheduleLayout.setVisibility(View.GONE);
        } else if (rbId == R.id.turn_on_rb) {
            ledRule = "always";
            scheduleLayout.setVisibility(View.GONE);
        }
        viewModel.setLedInfo(buildLedInfo());
        DialogUtils.showLoading(this);
    }

    /**
     * Reverse of selectRule; any rule other than "never" or "night_mode", including null, maps to
     * the turn-on button.
     */
    private int ruleToRadioId(String rule) {
        if (TextUtils.equals(rule, "never")) {
            return R.id.turn_off_rb;
        } else if (TextUtils.equals(rule, "night_mode")) {
            return R.id.rb_night_mode;
        } else {
            return R.id.turn_on_rb;
        }
    }

    /**
     * Builds the TalkBack text for the schedule row. For a custom schedule it speaks the times
     * through ScheduleTimeFormat and adds the lowercased "next day" string when the visible text
     * contains "+1"; otherwise it reads the row text as shown.
     */
    private String getOffTimeDescription() {
        String offTimeName = getString(R.string.led_off_time);
        boolean isCustomSchedule = TextUtils.equals("custom", nightMode.getNightModeType());
        if (isCustomSchedule) {
            String timeDes = String.format(getString(R.string.led_off_time_interval_desc),
                    ScheduleTimeFormat.formatPastMidnight(startTimeText), ScheduleTimeFormat.formatPastMidnight(endTimeText));
            String nextDayText = nightModeScheduleItem.getItemInfoTextView().getText().toString().contains("+1")
                    ? getString(R.string.next_day).toLowerCase() : "";
            return AccessibilityUtilsKt.joinStrings(offTimeName,
                    AccessibilityUtilsKt.joinWithOptionalSpace(new String[]{timeDes.trim(), nextDayText.trim()}, Boolean.TRUE));
        } else {
            return AccessibilityUtilsKt.joinStrings(offTimeName,
                    nightModeScheduleItem.getItemInfoTextView().getText().toString());
        }
    }

    /**
     * Fills the schedule row before any device data arrives, using the defaulted nightMode; the
     * schedule block stays hidden until a rule or device update makes it visible.
     */
    private void refreshScheduleInfo() {
        scheduleLayout.setVisibility(View.GONE);
        ensureNightModeDefaults();
        boolean isCustomSchedule = TextUtils.equals("custom", nightMode.getNightModeType());
        if (isCustomSchedule) {
            // getLedStatusDescription turns the stored time into minutes of the day, e.g. the
            // default start 20 * 60 gives 1200 and end 7 * 60 gives 420.
            int startTimeMinutes = viewModel.getLedStatusDescription(nightMode.getStartTime());
            int endTimeMinutes = viewModel.getLedStatusDescription(nightMode.getEndTime());
            nightModeScheduleItem.setItemInfo(formatScheduleSpan(
                    TimeFormatUtils.formatMinutesOfDay(this, startTimeMinutes),
                    TimeFormatUtils.formatMinutesOfDay(this, endTimeMinutes),
                    crossesMidnight(startTimeMinutes, endTimeMinutes)));
        } else {
            nightModeScheduleItem.setItemInfo(formatScheduleSpan(
                    getString(R.string.sunset), getString(R.string.sunrise), false));
        }
    }

    // ---- Lifecycle ----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasa_led_status);
        // Captured before anything is shown so onResume can detect a 24-hour setting change made
        // while the screen was away.
        initialConfigFlag = TimeFormatUtils.is24HourFormat(this);
        deviceId = KasaLedStatusActivity.this.getIntent().getStringExtra("device_id_md5");

        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceId))
                .get(LedStatusViewModel.class);
        // Must be read before refreshScheduleInfo, because ensureNightModeDefaults uses it to
        // choose the default schedule type.
        sunriseSunsetSupported = viewModel.hasLocationInfo();

        // Order matters: views and the hub label need viewModel, the schedule row needs bound
        // views, and the observers write into those views.
        bindViews();
        refreshScheduleInfo();
        observeViewModel();
        setupAccessibility();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-read on each restart so later default choices use the current location state.
        sunriseSunsetSupported = viewModel.hasLocationInfo();
    }

    // ---- Initialization ----

    private void bindViews() {
        ruleGroup = findViewById(R.id.rg_led_rule);
        scheduleLayout = findViewById(R.id.ll_schedule);
        nightModeScheduleItem = findViewById(R.id.item_night_mode_schedule);
        nightModeScheduleItem.setOnClickListener(this);

        turnOnRadioButton = findViewById(R.id.turn_on_rb);
        TPRadioButton turnOffRadioButton = findViewById(R.id.turn_off_rb);
        TPRadioButton nightModeRadioButton = findViewById(R.id.rb_night_mode);
        turnOnRadioButton.setOnCheckedChangeListener(this);
        turnOffRadioButton.setOnCheckedChangeListener(this);
        nightModeRadioButton.setOnCheckedChangeListener(this);

        // Needs viewModel already created, which onCreate ensures.
        applyHubLabel();
    }

    private void applyHubLabel() {
        BaseALIoTDevice baseALIoTDevice = viewModel.getBaseALIoTDevice();
        if (baseALIoTDevice != null && baseALIoTDevice.isTapoProtocolHub()) {
            turnOnRadioButton.setText(R.string.common_on);
        }
    }

    /**
     * A window whose end is earlier than its start ends on the next day: start 1200 (20:00) and
     * end 420 (07:00) gives true, so "+1" is appended.
     */
    private boolean crossesMidnight(int startTimeMinutes, int endTimeMinutes) {
        return (endTimeMinutes < startTimeMinutes);
    }

    private void observeViewModel() {
        // ---- LED info from the device ----
        viewModel.getLedInfoLiveData().observe(this, new Observer<LedInfoBean>() {
            @Override
            public void onChanged(LedInfoBean ledInfoBean) {
                if (ledInfoBean == null) {
                    return;
                }
                // The group listener is removed while the device's rule is checked, so a device
                // update does not trigger onRuleChecked and send the same rule back.
                ruleGroup.setOnCheckedChangeListener(null);
                ruleGroup.check(ruleToRadioId(ledInfoBean.getLedRule()));
                ruleGroup.setOnCheckedChangeListener(
                        KasaLedStatusActivity.this::onRuleChecked);

                scheduleLayout.setVisibility(
                        ruleToRadioId(ledInfoBean.getLedRule()) != R.id.rb_night_mode
                                ? View.GONE : View.VISIBLE);

                // nightMode is replaced only when the device reports a schedule type; otherwise
                // the local schedule, possibly a default, stays.
                if (ledInfoBean.getNightMode() != null
                        && !TextUtils.isEmpty(ledInfoBean.getNightMode().getNightModeType())) {
                    nightMode = ledInfoBean.getNightMode();
                    ensureNightModeDefaults();
                    boolean isCustomSchedule = TextUtils.equals("custom", nightMode.getNightModeType());
                    if (isCustomSchedule) {
                        int startTimeMinutes = viewModel.getLedStatusDescription(nightMode.getStartTime());
                        int endTimeMinutes = viewModel.getLedStatusDescription(nightMode.getEndTime());
                        nightModeScheduleItem.setItemInfo(formatScheduleSpan(
                                TimeFormatUtils.formatMinutesOfDay(KasaLedStatusActivity.this, startTimeMinutes),
                                TimeFormatUtils.formatMinutesOfDay(KasaLedStatusActivity.this, endTimeMinutes),
                                crossesMidnight(startTimeMinutes, endTimeMinutes)));
                    } else {
                        nightModeScheduleItem.setItemInfo(formatScheduleSpan(
                                getString(R.string.sunset), getString(R.string.sunrise), false));
                    }
                }
            }
        });

        // ---- Write result ----
        viewModel.getLedResultLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errCode) {
                // Every result closes the loading dialog from selectRule; -1012 goes to the auth
                // handler, -1 shows a failure tip, and any other code, including null, shows
                // nothing more.
                DialogUtils.dismissLoadingDialog();
                if (errCode != null && errCode == -1012) {
                    AuthUtils.handleAuthError();
                } else if (errCode != null && errCode == -1) {
                    DialogUtils.showTipMessage(KasaLedStatusActivity.this,
                            getString(R.string.common_operation_failed));
                }
            }
        });
    }

    // ---- Business rules ----

    private void onRuleChecked(RadioGroup radioGroup, int checkedId) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            selectRule(checkedId);
        }
    }

    /**
     * True only for the two schedule types this screen knows; null or any other type counts as not
     * configured.
     */
    private static boolean isScheduleConfigured(LedNightModeBean bean) {
        return bean != null
                && ("custom".equals(bean.getNightModeType())
                || "sunrise_sunset".equals(bean.getNightModeType()));
    }

    /**
     * Keeps a custom schedule as it is and keeps a sunrise/sunset one only when both location info
     * and device support are present. In every other case it replaces nightMode with a new bean:
     * sunrise/sunset with zero offsets when supported, else custom 20:00 to 07:00.
     */
    private void ensureNightModeDefaults() {
        if (isScheduleConfigured(nightMode)) {
            if ("sunrise_sunset".equals(nightMode.getNightModeType())
                    && (!sunriseSunsetSupported || !viewModel.isSupportSunriseSunset())) {
                // sunrise/sunset unavailable → fall through to replace with default custom
            } else {
                return; // already a valid schedule, no change needed
            }
        }
        nightMode = new LedNightModeBean();
        if (sunriseSunsetSupported && viewModel.isSupportSunriseSunset()) {
            nightMode.setNightModeType("sunrise_sunset");
            nightMode.setSunriseOffset(0);
            nightMode.setSunsetOffset(0);
        } else {
            nightMode.setNightModeType("custom");
            nightMode.setStartTime(viewModel.getLedStatusTitle(20 * 60));
            nightMode.setEndTime(viewModel.getLedStatusTitle(7 * 60));
        }
    }

    /**
     * Attaches a schedule only for the night-mode rule. The fields of the unused schedule type are
     * set to null on the shared nightMode, so a custom schedule is sent without offsets and a
     * sunrise/sunset schedule without times.
     */
    private LedInfoBean buildLedInfo() {
        LedInfoBean ledInfoBean = new LedInfoBean();
        ledInfoBean.setLedRule(ledRule);
        if (TextUtils.equals(ledRule, "night_mode")) {
            ensureNightModeDefaults();
            if (TextUtils.equals(nightMode.getNightModeType(), "custom")) {
                nightMode.setSunriseOffset(null);
                nightMode.setSunsetOffset(null);
            } else {
                nightMode.setStartTime(null);
                nightMode.setEndTime(null);
            }
            ledInfoBean.setNightMode(nightMode);
        }
        return ledInfoBean;
    }

    // ---- Accessibility ----

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(nightModeScheduleItem);
        AccessibilityUtilsKt.defaultDelegate(nightModeScheduleItem)
                .description(this::getOffTimeDescription);
        // Sets accessibility delegates on the rule group's radio buttons.
        AccessibilityUtilsKt.setRadioButtonsDelegates(ruleGroup);
    }

    // ---- Helpers ----

    private SpannableString formatScheduleSpan(String startTimeText,
                                                String endTimeText,
                                                boolean showNextDay) {
        // Stored for getOffTimeDescription, which reads them later when TalkBack asks for the row
        // description.
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;

        String formatStr = String.format(
                getString(R.string.led_off_time_interval_desc),
                startTimeText, endTimeText);
        String plusOneText = getString(R.string.smart_action_motion_sensing_create_plus_one_day);
        if (showNextDay) {
            formatStr = formatStr + " " + plusOneText;
        }
        SpannableString spannable = new SpannableString(formatStr);
        // Each time text is located by its first occurrence in the formatted string and colored
        // with the primary color; the optional "+1" suffix is colored with the error color.
        int startIndex = formatStr.indexOf(startTimeText);
        int endIndex = formatStr.indexOf(endTimeText);
        spannable.setSpan(new ForegroundColorSpan(ThemeColors.getPrimaryColor(this)),
                startIndex, startIndex + startTimeText.length(),
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ThemeColors.getPrimaryColor(this)),
                endIndex, endIndex + endTimeText.length(),
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        if (showNextDay) {
            int plusOneIndex = formatStr.indexOf(plusOneText);
            spannable.setSpan(new ForegroundColorSpan(ThemeColors.getErrorColor(this)),
                    plusOneIndex, plusOneIndex + plusOneText.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    // ---- Listener implementations ----

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked, boolean fromUser) {
        // Only a check made by the user sends a write; checks made in code are ignored here.
        if (fromUser && checked) {
            selectRule(button.getId());
        }
        // A checked button stops taking clicks, so tapping the current rule again does nothing,
        // and an unchecked one takes clicks again.
        button.setClickable(!checked);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_night_mode_schedule) {
            // Opens the schedule editor with the current nightMode, which may be a default from
            // ensureNightModeDefaults and not yet saved to the device.
            startActivity(TapoLedScheduleV2KasaStyleActivity.createIntent(this, deviceId, nightMode));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initialConfigFlag is not updated here, so after a change every later resume reformats
        // again; only custom times depend on the clock format, so sunrise/sunset labels are left
        // as they are.
        if (initialConfigFlag != TimeFormatUtils.is24HourFormat(this)) {
            if (nightMode != null
                    && TextUtils.equals("custom", nightMode.getNightModeType())) {
                int startTimeMinutes = viewModel.getLedStatusDescription(nightMode.getStartTime());
                int endTimeMinutes = viewModel.getLedStatusDescription(nightMode.getEndTime());
                nightModeScheduleItem.setItemInfo(formatScheduleSpan(
                        TimeFormatUtils.formatMinutesOfDay(this, startTimeMinutes),
                        TimeFormatUtils.formatMinutesOfDay(this, endTimeMinutes),
                        crossesMidnight(startTimeMinutes, endTimeMinutes)));
            }
        }
    }
}
