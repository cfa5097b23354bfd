/*
 * Lets the user choose one of four LED rules for a device: "auto", "toggle", "always" or "never".
 * Each user click sets ledRule, updates which description text shows, and passes a LedInfoBean
 * carrying only that rule to LedStatusViewModel.setLedInfo while a loading dialog shows. The
 * result LiveData closes the dialog and reports errors. The LED-info LiveData drives the checked
 * radio and the descriptions, and both ruleToRadioId and updateDescriptions treat any unknown rule
 * as the "toggle" option.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.viewmodel.iotplug.LedStatusViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean;

public class TapoLedStatusKasaStyleV3Activity extends BaseActivity {
    private RadioGroup ledRuleGroup;

    private TPRadioButton turnAutoRadio;
    private TPRadioButton turnAutoReverseRadio;
    private TPRadioButton turnAlwaysOnRadio;
    private TPRadioButton turnAlwaysOffRadio;

    private TextView turnAutoDesText;
    private TextView turnAutoReverseDesText;

    private LedStatusViewModel viewModel;
    private LedInfoBean ledInfo = new LedInfoBean();
    /**
     * Set only by onRadioCheckedChanged; each click on one of the four radios assigns it before it
     * is read.
     */
    private String ledRule;
    private String deviceIdMd5;

    /**
     * A single listener for all four radios that forwards the fromClick flag.
     */
    private TPRadioButton.CheckedChangeListener checkedChangeListener = (buttonView, isChecked, fromClick) -> onRadioCheckedChanged(buttonView, isChecked, fromClick);

    /**
     * Stores the device id under "device_id_md5", the key onCreate reads.
     */
    public static void start(Activity parent, String deviceIdMd5) {
        Intent intent = new Intent(parent, TapoLedStatusKasaStyleV3Activity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);

        parent.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        IoTViewModelFactory mIotFactory = new IoTViewModelFactory(this, deviceIdMd5);
        viewModel = ViewModelProviders.of(this, mIotFactory).get(LedStatusViewModel.class);
        setContentView(R.layout.activity_led_status_old_kasa_style_v3);
        // Views must be bound before observeViewModel, because its callbacks update the radio
        // group and the description texts.
        initViews();
        observeViewModel();
    }

    private void initViews() {
        setToolbarTitle(getString(R.string.led_status_title));

        ledRuleGroup = findViewById(R.id.rg_led_rule);

        turnAutoRadio = findViewById(R.id.turn_auto);
        turnAutoReverseRadio = findViewById(R.id.turn_auto_reverse);
        turnAlwaysOnRadio = findViewById(R.id.turn_always_on);
        turnAlwaysOffRadio = findViewById(R.id.turn_always_off);

        turnAutoDesText = findViewById(R.id.turn_auto_des);
        turnAutoReverseDesText = findViewById(R.id.turn_auto_reverse_des);

        turnAutoRadio.setOnCheckedChangeListener(checkedChangeListener);
        turnAutoRadio.setOnClickListener(v -> onTurnAutoClick(v));

        turnAutoReverseRadio.setOnCheckedChangeListener(checkedChangeListener);
        turnAutoReverseRadio.setOnClickListener(v -> onTurnAutoReverseClick(v));

        turnAlwaysOnRadio.setOnCheckedChangeListener(checkedChangeListener);
        turnAlwaysOnRadio.setOnClickListener(v -> onTurnAlwaysOnClick(v));

        turnAlwaysOffRadio.setOnCheckedChangeListener(checkedChangeListener);
        turnAlwaysOffRadio.setOnClickListener(v -> onTurnAlwaysOffClick(v));
    }

    /**
     * Under TalkBack the click calls the shared listener directly with fromClick true, so the rule
     * is sent; the handler ignores the inverted checked state passed here. The three click
     * handlers below work the same way for their own radios.
     */
    private void onTurnAutoClick(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            checkedChangeListener.onCheckedChanged(turnAutoRadio, !turnAutoRadio.isChecked(), true);
        }
    }

    private void onTurnAutoReverseClick(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            checkedChangeListener.onCheckedChanged(turnAutoReverseRadio, !turnAutoReverseRadio.isChecked(), true);
        }
    }

    private void onTurnAlwaysOnClick(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            checkedChangeListener.onCheckedChanged(turnAlwaysOnRadio, !turnAlwaysOnRadio.isChecked(), true);
        }
    }

    private void onTurnAlwaysOffClick(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this)) {
            checkedChangeListener.onCheckedChanged(turnAlwaysOffRadio, !turnAlwaysOffRadio.isChecked(), true);
        }
    }

    /**
     * Only user clicks send a rule, so ledRuleGroup.check in the observer sends nothing. The
     * description texts change at once, before the device answers.
     */
    private void onRadioCheckedChanged(CompoundButton group, boolean isChecked, boolean fromClick) {
        if (fromClick) {
            switch (group.getId()) {
                case R.id.turn_auto:
                    ledRule = "auto";
                    break;
                case R.id.turn_auto_reverse:
                    ledRule = "toggle";
                    break;
                case R.id.turn_always_on:
                    ledRule = "always";
                    break;
                case R.id.turn_always_off:
                    ledRule = "never";
                    break;
            }
            updateDescriptions(ledRule);
            viewModel.setLedInfo(buildLedInfo());
            DialogUtils.showLoading(this);
        }
    }

    /**
     * No schedule is attached here; the bean carries the rule alone.
     */
    private LedInfoBean buildLedInfo() {
        LedInfoBean ledInfo = new LedInfoBean();
        ledInfo.setLedRule(ledRule);
        return ledInfo;
    }

    private void observeViewModel() {
        viewModel.getLedInfoLiveData().observe(this, new Observer<LedInfoBean>() {
            @Override
            public void onChanged(LedInfoBean info) {
                if (info != null) {
                    ledInfo = info;

                    // An unknown rule selects the "toggle" radio.
                    ledRuleGroup.check(ruleToRadioId(info.getLedRule()));
                    updateDescriptions(info.getLedRule());
                }
            }
        });

        viewModel.getLedResultLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                // Closes the loading dialog shown after each send. -1012 goes to auth handling, -1
                // shows a failure tip, and other codes, including null, only close the dialog.
                DialogUtils.dismissLoadingDialog();
                if (errorCode != null && errorCode == -1012) {
                    AuthUtils.handleAuthError();
                } else if (errorCode != null && errorCode == -1) {
                    DialogUtils.showTipMessage(TapoLedStatusKasaStyleV3Activity.this, getString(R.string.common_operation_failed));
                }
            }
        });
    }

    /**
     * Maps a rule to its radio id, and anything else falls back to the "toggle" radio. rule must
     * not be null, because a switch on a null String throws NullPointerException.
     */
    private int ruleToRadioId(String rule) {
        switch (rule) {
            case "toggle":
                return R.id.turn_auto_reverse;
            case "always":
                return R.id.turn_always_on;
            case "auto":
                return R.id.turn_auto;
            case "never":
                return R.id.turn_always_off;
            default:
                return R.id.turn_auto_reverse;
        }
    }

    /**
     * Shows the "auto" description only for "auto", and the "toggle" description for "toggle" or
     * any unknown rule, matching ruleToRadioId; "always" and "never" hide both. The same non-null
     * precondition as ruleToRadioId applies.
     */
    private void updateDescriptions(String rule) {
        switch (rule) {
            case "toggle":
                turnAutoDesText.setVisibility(View.GONE);
                turnAutoReverseDesText.setVisibility(View.VISIBLE);
                break;
            case "always":
                turnAutoDesText.setVisibility(View.GONE);
                turnAutoReverseDesText.setVisibility(View.GONE);
                break;
            case "auto":
                turnAutoDesText.setVisibility(View.VISIBLE);
                turnAutoReverseDesText.setVisibility(View.GONE);
                break;
            case "never":
                turnAutoDesText.setVisibility(View.GONE);
                turnAutoReverseDesText.setVisibility(View.GONE);
                break;
            default:
                turnAutoDesText.setVisibility(View.GONE);
                turnAutoReverseDesText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
