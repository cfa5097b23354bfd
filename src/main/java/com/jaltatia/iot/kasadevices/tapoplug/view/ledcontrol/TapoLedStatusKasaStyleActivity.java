/*
 * Lets the user choose whether a device's LED stays on or is off, and for off, shows and edits a
 * night-mode schedule that is either a custom time window or sunset-to-sunrise. LedStatusViewModel
 * is the only link to the device. Its LED-info LiveData drives the radios, row visibility and
 * schedule summary. Each user choice is built into a LedInfoBean and passed to setLedInfo, and a
 * loading dialog shows until the result LiveData fires. The fields ledInfo, nightMode and ledRule
 * are shared by the observer, the radio handlers and the schedule-page result, and resetNightMode
 * keeps nightMode in one of two valid shapes before it is shown or sent.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ScheduleTimeFormat;

import app.logging2.AppLog;

import com.jaltatia.hellotp.util.LocationCalendarUtils;
import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.viewmodel.iotplug.LedStatusViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedNightModeBean;

/**
 * Implements OnClickListener only for the night-mode schedule row; the radios get their own
 * listeners in initViews.
 */
public class TapoLedStatusKasaStyleActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = TapoLedStatusKasaStyleActivity.class.getSimpleName();
    private RadioGroup ledRuleGroup;
    private ItemSettingLayout2 nightModeScheduleLayout;
    private TPRadioButton turnOnRadio;
    private TPRadioButton turnOffRadio;
    private TextView autoOffText;
    private View scheduleDivider;
    private LedStatusViewModel viewModel;

    /**
     * Night mode that is shown and sent. It starts empty and is replaced by the server's value in
     * the observer or by the schedule page's result. resetNightMode and buildLedInfo change it in
     * place.
     */
    private LedNightModeBean nightMode = new LedNightModeBean();
    /**
     * Last LED info received from the view model; the off radio reads its rule to choose between
     * "night_mode" and "never".
     */
    private LedInfoBean ledInfo = new LedInfoBean();

    /**
     * Rule that buildLedInfo sends; it stays null until a radio click or a schedule result sets
     * it.
     */
    private String ledRule;
    private String deviceIdMd5;
    /**
     * True when the view model has location info; together with isSupportSunriseSunset it decides
     * whether sunrise_sunset is allowed. It is set in onCreate and again in onRestart.
     */
    private boolean sunriseSunsetSupported = false;
    /**
     * The 24-hour setting captured in onCreate. onResume compares against it and never updates it,
     * so every resume after the setting changes reformats the custom range again.
     */
    private boolean initial24HourFormat;
    /**
     * Spoken schedule summary for the schedule row; it stays empty until the observer sees a
     * "never" rule or a night mode with a type.
     */
    private String accessibilitySummaryText = "";

    /**
     * One listener shared by both radios, so a change on either goes to onRadioCheckedChanged
     * together with the fromClick flag.
     */
    private TPRadioButton.CheckedChangeListener checkedChangeListener = (buttonView, isChecked, fromClick) -> onRadioCheckedChanged(buttonView, isChecked, fromClick);

    /**
     * Passes the device id under "device_id_md5", the key onCreate reads to build the view-model
     * factory.
     */
    public static void start(Activity parent, String deviceIdMd5) {
        Intent intent = new Intent(parent, TapoLedStatusKasaStyleActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);

        parent.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initial24HourFormat = TimeFormatUtils.is24HourFormat(this);
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        IoTViewModelFactory mIotFactory = new IoTViewModelFactory(this, deviceIdMd5);
        viewModel = ViewModelProviders.of(this, mIotFactory).get(LedStatusViewModel.class);
        // Tapo switches and strips get the older layout; both layouts must provide every id that
        // initViews looks up, or the listener calls on the null views fail.
        if (viewModel.isTapoSwitchOrStrip()) {
            setContentView(R.layout.activity_led_status_old_kasa_style);
        } else {
            setContentView(R.layout.activity_led_status_kasa_style);
        }
        // Must be set before initViews and updateScheduleSummary, because resetNightMode reads it
        // to pick the default night mode.
        sunriseSunsetSupported = viewModel.hasLocationInfo();
        initViews();
        // Runs after initViews because it touches the schedule row. It hides the row until the
        // observer shows it for an off rule, and fills the summary from the default night mode.
        updateScheduleSummary();
        // Observers are attached last so their callbacks find the views already bound.
        observeViewModel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads location availability on return to this screen, so the next resetNightMode can
        // allow or drop sunrise_sunset; the summary is not redrawn here.
        sunriseSunsetSupported = viewModel.hasLocationInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-format the custom time range when the 24-hour setting changed meanwhile
        if (initial24HourFormat != TimeFormatUtils.is24HourFormat(this) && nightMode != null && TextUtils.equals(nightMode.getNightModeType(), "custom")) {
            // Same conversion as updateScheduleSummary: the stored start and end become ints that
            // go both to formatMinutesOfDay and to the next-day check in formatTimeRange.
            int start = viewModel.getLedStatusDescription(nightMode.getStartTime());
            int end = viewModel.getLedStatusDescription(nightMode.getEndTime());
            nightModeScheduleLayout.setRightAnnotationTv(formatTimeRange(TimeFormatUtils.formatMinutesOfDay(this, start), TimeFormatUtils.formatMinutesOfDay(this, end), start, end));
        }
    }

    private void initViews() {
        setToolbarTitle(getString(R.string.led_status_title));
        ledRuleGroup = findViewById(R.id.rg_led_rule);
        scheduleDivider = findViewById(R.id.dvider_schedule);
        nightModeScheduleLayout = findViewById(R.id.item_night_mode_schedule);
        nightModeScheduleLayout.setOnClickListener(this);
        turnOnRadio = findViewById(R.id.turn_on_rb);
        turnOffRadio = findViewById(R.id.turn_off_rb);
        turnOnRadio.setOnCheckedChangeListener(checkedChangeListener);
        turnOffRadio.setOnCheckedChangeListener(checkedChangeListener);
        turnOnRadio.setOnClickListener(v -> onTurnOnClick(v));
        turnOffRadio.setOnClickListener(v -> onTurnOffClick(v));
        autoOffText = findViewById(R.id.tv_turn_on);
        // Protocol switches get their own auto-off text; every other device uses the Tapo text.
        if (viewModel.isTapoProtocolSwitch()) {
            autoOffText.setText(getString(R.string.switch_led_auto_off_text));
        } else {
            autoOffText.setText(getString(R.string.tapo_led_auto_off_text));
        }
        updateTapoHubLabel();

        // The accessibility delegates use turnOnRadio, ledRuleGroup and nightModeScheduleLayout,
        // so this runs after they are bound.
        setupAccessibility();
    }

    /**
     * Tapo Hub: rename the first radio button to "On"
     */
    private void updateTapoHubLabel() {
        BaseALIoTDevice device = viewModel.getBaseALIoTDevice();
        if (device != null && device.isTapoProtocolHub()) {
            turnOnRadio.setText(R.string.common_on);
        }
    }

    /**
     * Only "custom" and "sunrise_sunset" count; null, empty or any other type is invalid.
     */
    private boolean isValidNightMode(LedNightModeBean nm) {
        return nm != null && ("custom".equals(nm.getNightModeType()) || "sunrise_sunset".equals(nm.getNightModeType()));
    }

    /**
     * Keeps nightMode when it is custom, or when it is sunrise_sunset and both location info and
     * device support allow that. Otherwise it replaces nightMode with a default: sunset-to-sunrise
     * with zero offsets when allowed, else a custom window built from 20*60 = 1200 and 7*60 = 420
     * through getLedStatusTitle. Afterwards the type is always custom or sunrise_sunset. Example:
     * a stored sunrise_sunset mode on a phone without location info fails the check and becomes
     * the custom default.
     */
    private void resetNightMode() {
        if (isValidNightMode(nightMode) && (!"sunrise_sunset".equals(nightMode.getNightModeType()) || (sunriseSunsetSupported && viewModel.isSupportSunriseSunset()))) {
            return;
        }
        nightMode = new LedNightModeBean();
        if (sunriseSunsetSupported && viewModel.isSupportSunriseSunset()) {
            nightMode.setNightModeType("sunrise_sunset");
            nightMode.setSunsetOffset(0);
            nightMode.setSunriseOffset(0);
        } else {
            nightMode.setNightModeType("custom");
            nightMode.setStartTime(viewModel.getLedStatusTitle(20 * 60));
            nightMode.setEndTime(viewModel.getLedStatusTitle(7 * 60));
        }
    }

    /**
     * Builds a new bean that carries ledRule. Only for "night_mode" is the night mode attached,
     * after it is normalised and the other type's fields are cleared, so custom sends just start
     * and end and sunrise_sunset sends just the two offsets. The clearing happens on the shared
     * nightMode field itself.
     */
    private LedInfoBean buildLedInfo() {
        LedInfoBean ledInfo = new LedInfoBean();
        ledInfo.setLedRule(ledRule);
        if (TextUtils.equals(ledRule, "night_mode")) {
            resetNightMode();
            if (TextUtils.equals(nightMode.getNightModeType(), "custom")) {
                nightMode.setSunriseOffset(null);
                nightMode.setSunsetOffset(null);
            } else {
                nightMode.setStartTime(null);
                nightMode.setEndTime(null);
            }
            ledInfo.setNightMode(nightMode);
        }
        return ledInfo;
    }

    /**
     * Sets the summary text from nightMode after normalising it. The row and divider are hidden
     * here, and only the LED-info observer shows them again.
     */
    private void updateScheduleSummary() {
        nightModeScheduleLayout.setVisibility(View.GONE);
        scheduleDivider.setVisibility(View.GONE);
        resetNightMode();
        if (TextUtils.equals("custom", nightMode.getNightModeType())) {
            int start = viewModel.getLedStatusDescription(nightMode.getStartTime());
            int end = viewModel.getLedStatusDescription(nightMode.getEndTime());
            nightModeScheduleLayout.setRightAnnotationTv(formatTimeRange(TimeFormatUtils.formatMinutesOfDay(this, start), TimeFormatUtils.formatMinutesOfDay(this, end), start, end));
        } else if (TextUtils.equals("sunrise_sunset", nightMode.getNightModeType())) {
            // Sunset and sunrise minutes come from LocationCalendarUtils with the stored offsets.
            // They only decide the next-day suffix, while the text shows the sunset and sunrise
            // words.
            int start = viewModel.getLedStatusDescription(LocationCalendarUtils.Companion.getSunsetMinutesWithOffset(nightMode.getSunsetOffset()));
            int end = viewModel.getLedStatusDescription(LocationCalendarUtils.Companion.getSunriseMinutesWithOffset(nightMode.getSunriseOffset()));
            nightModeScheduleLayout.setRightAnnotationTv(formatTimeRange(getString(R.string.sunset), getString(R.string.sunrise), start, end));
        } else {
            nightModeScheduleLayout.setRightAnnotationTv(getString(R.string.always_off));
        }
    }

    /**
     * Appends the next-day suffix when start is after end. Example: startMin 1200 and endMin 420
     * give "start-end (next_day text)"; 420 and 1200, or equal values, give a plain "start-end".
     */
    private String formatTimeRange(String start, String end, int startMin, int endMin) {
        return startMin > endMin ? start + "-" + end + " (" + getString(R.string.next_day) + ")" : start + "-" + end;
    }

    private void observeViewModel() {
        viewModel.getLedInfoLiveData().observe(this, new Observer<LedInfoBean>() {
            @Override
            public void onChanged(LedInfoBean info) {
                // A null update leaves the screen as it is.
                if (info != null) {
                    ledInfo = info;

                    // Both radios are also set by hand. The on radio ends up checked for "always"
                    // and for any rule other than "never" or "night_mode", including null.
                    ledRuleGroup.check(ruleToRadioId(info.getLedRule()));
                    turnOnRadio.setChecked(ruleToRadioId(info.getLedRule()) == turnOnRadio.getId());
                    turnOffRadio.setChecked(ruleToRadioId(info.getLedRule()) == turnOffRadio.getId());

                    // The schedule row and divider show only for off rules, and the auto-off text
                    // only for on rules.
                    nightModeScheduleLayout.setVisibility(isOffRule(info.getLedRule()) ? View.VISIBLE : View.GONE);
                    scheduleDivider.setVisibility(isOffRule(info.getLedRule()) ? View.VISIBLE : View.GONE);
                    autoOffText.setVisibility(isOffRule(info.getLedRule()) ? View.GONE : View.VISIBLE);

                    // For "never" the summary reads always off, and any night mode sent with it is
                    // ignored.
                    if (TextUtils.equals("never", info.getLedRule())) {
                        nightModeScheduleLayout.setRightAnnotationTv(getString(R.string.always_off));
                        accessibilitySummaryText = getString(R.string.always_off);
                    } else if (info.getNightMode() != null && !TextUtils.isEmpty(info.getNightMode().getNightModeType())) {
                        nightMode = info.getNightMode();
                        // After this nightMode is custom or sunrise_sunset, so the else branch
                        // below handles sunrise_sunset.
                        resetNightMode();
                        if (TextUtils.equals("custom", nightMode.getNightModeType())) {
                            int start = viewModel.getLedStatusDescription(nightMode.getStartTime());
                            int end = viewModel.getLedStatusDescription(nightMode.getEndTime());
                            nightModeScheduleLayout.setRightAnnotationTv(formatTimeRange(TimeFormatUtils.formatMinutesOfDay(TapoLedStatusKasaStyleActivity.this, start), TimeFormatUtils.formatMinutesOfDay(TapoLedStatusKasaStyleActivity.this, end), start, end));
                            // The spoken text uses ScheduleTimeFormat clock times instead of the
                            // displayed format, and the next-day text is joined only when start is
                            // after end.
                            accessibilitySummaryText = AccessibilityUtilsKt.joinStrings(getString(R.string.from_to,
                                    ScheduleTimeFormat.formatClockTime(TapoLedStatusKasaStyleActivity.this, start),
                                    ScheduleTimeFormat.formatClockTime(TapoLedStatusKasaStyleActivity.this, end)),
                                    start > end ? getString(R.string.next_day) : "");
                        } else {
                            int start = viewModel.getLedStatusDescription(LocationCalendarUtils.Companion.getSunsetMinutesWithOffset(nightMode.getSunsetOffset()));
                            int end = viewModel.getLedStatusDescription(LocationCalendarUtils.Companion.getSunriseMinutesWithOffset(nightMode.getSunriseOffset()));
                            nightModeScheduleLayout.setRightAnnotationTv(formatTimeRange(getString(R.string.sunset), getString(R.string.sunrise), start, end));
                            accessibilitySummaryText = AccessibilityUtilsKt.joinStrings(getString(R.string.from_to,
                                    getString(R.string.sunset),
                                    getString(R.string.sunrise)),
                                    start > end ? getString(R.string.next_day) : "");
                        }
                    }
                }
            }
        });

        // Each setLedInfo call is followed by showLoading, and this observer dismisses the dialog.
        // -1012 goes to auth handling, -1 shows a failure tip, and any other code, including null,
        // only closes the dialog.
        viewModel.getLedResultLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                DialogUtils.dismissLoadingDialog();
                if (errorCode != null && errorCode == -1012) {
                    AuthUtils.handleAuthError();
                } else if (errorCode != null && errorCode == -1) {
                    DialogUtils.showTipMessage(TapoLedStatusKasaStyleActivity.this, getString(R.string.common_operation_failed));
                }
            }
        });
    }

    /**
     * Both "never" and "night_mode" count as off; every other value, including null, counts as on.
     */
    private boolean isOffRule(String rule) {
        return TextUtils.equals(rule, "never") || TextUtils.equals(rule, "night_mode");
    }

    private int ruleToRadioId(String rule) {
        if (isOffRule(rule)) {
            return R.id.turn_off_rb;
        }
        return R.id.turn_on_rb;
    }

    /**
     * Acts only on user clicks, so the setChecked calls in the observer send nothing; isChecked is
     * not used. Choosing off keeps "night_mode" when the device last reported it and otherwise
     * sends "never". The chosen rule is then sent while a loading dialog shows.
     */
    private void onRadioCheckedChanged(CompoundButton group, boolean isChecked, boolean fromClick) {
        if (fromClick) {
            switch (group.getId()) {
                case R.id.turn_on_rb:
                    ledRule = "always";
                    autoOffText.setVisibility(View.VISIBLE);
                    nightModeScheduleLayout.setVisibility(View.GONE);
                    scheduleDivider.setVisibility(View.GONE);
                    break;
                case R.id.turn_off_rb:
                    AppLog.logDebugTagged(TAG, "push turn_off_rb");
                    autoOffText.setVisibility(View.GONE);
                    nightModeScheduleLayout.setVisibility(View.VISIBLE);
                    scheduleDivider.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("night_mode", ledInfo.getLedRule())) {
                        ledRule = "night_mode";
                    } else {
                        ledRule = "never";
                    }
                    break;
            }
            viewModel.setLedInfo(buildLedInfo());
            DialogUtils.showLoading(this);
        }
    }

    /**
     * Under TalkBack the click calls the shared listener directly with fromClick true, so the rule
     * is sent; the handler ignores the inverted checked state passed here.
     */
    private void onTurnOnClick(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            checkedChangeListener.onCheckedChanged(turnOnRadio, !turnOnRadio.isChecked(), true);
        }
    }

    private void onTurnOffClick(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            checkedChangeListener.onCheckedChanged(turnOffRadio, !turnOffRadio.isChecked(), true);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the schedule page with request code 17 and the current night mode;
        // onActivityResult accepts results only for that same code.
        if (R.id.item_night_mode_schedule == v.getId()) {
            startActivityForResult(TapoLedScheduleV2KasaStyleActivity.createIntent(this, deviceIdMd5, nightMode), 17);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The schedule page returns the chosen night mode, which is sent as the "night_mode" rule.
        if (requestCode == 17 && resultCode == RESULT_OK && data != null && data.getSerializableExtra("night_mode_info") != null) {
            // ledRule is forced to "night_mode" whichever radio was checked, and buildLedInfo then
            // normalises the returned mode before it is sent.
            nightMode = (LedNightModeBean) data.getSerializableExtra("night_mode_info");
            ledRule = "night_mode";
            viewModel.setLedInfo(buildLedInfo());
            DialogUtils.showLoading(this);
        }
    }

    private void setupAccessibility() {
        // The ll_turn_on row is announced as a radio button, and its description and selected
        // state come from method references to the getters below.
        AccessibilityUtilsKt.defaultDelegate(findViewById(R.id.ll_turn_on))
                .withClassName(RadioButton.class.getName())
                .description(this::getAutoOffAccessibilityText)
                .selected(this::isTurnOnChecked);
        // Under TalkBack a click on the row becomes a click on turnOnRadio, which then goes
        // through onTurnOnClick.
        findViewById(R.id.ll_turn_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccessibilityUtilsKt.isTalkBackEnabled(TapoLedStatusKasaStyleActivity.this)) {
                    turnOnRadio.performClick();
                }
            }
        });
        AccessibilityUtilsKt.defaultDelegate(nightModeScheduleLayout)
                .description(this::getScheduleAccessibilityText);
    }

    private String getAutoOffAccessibilityText() {
        // Appends the auto-off text only while turnOnRadio is checked; otherwise it joins the
        // label with an empty string.
        return AccessibilityUtilsKt.joinStrings(getString(R.string.setting_auto), turnOnRadio.isChecked() ? getString(R.string.tapo_led_auto_off_text) : "");
    }

    private Boolean isTurnOnChecked() {
        // Reads the group's checked id, which the observer sets through ledRuleGroup.check.
        return ledRuleGroup.getCheckedRadioButtonId() == turnOnRadio.getId();
    }

    private String getScheduleAccessibilityText() {
        // accessibilitySummaryText is filled by the LED-info observer, so until data arrives the
        // row reads only the off-time label.
        return AccessibilityUtilsKt.joinStrings(getString(R.string.off_time), accessibilitySummaryText);
    }
}
