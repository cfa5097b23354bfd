/*
 * Shows model-specific troubleshooting tips after a device was not found, and lets the user retry.
 * launch passes the device model in the intent extras. onCreate reads the model, inflates the
 * matching tips layout into a ViewStub and collects the numbered hint rows in a fixed order; the
 * plug or switch branch then hides or drops some rows before renumbering. The retry button goes
 * through BleAllowActivity or LocationAllowActivity as BleEnvironmentChecker requires. This screen
 * finishes with RESULT_OK once the checks pass or either sub-screen returns OK.
 */
package com.jaltatia.iot.view.quicksetup.ble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.accessibility.AccessibilityActions;
import app.accessibility.ThemeColors;

import app.device.types.DeviceTypeMatchersKt;


import com.jaltatia.iot.Utils.extension.SeekBarExtKt;
import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider;
import com.jaltatia.iot.view.quicksetup.base.DeviceResourceProvider;
import com.jaltatia.iot.view.quicksetup.base.PlugLedResourceResolver;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.base.ble.BleEnvironmentChecker;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.widget.PointTextView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.ArrayList;

import app.layouts.LayoutResolver;

import app.devices.CollectionUtils2;

import app.analytics4.QuickSetupTracker;

public class BleNoFindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell the location screen's result from the
     * Bluetooth screen's.
     */
    private static final int REQUEST_CODE_LOCATION = 500;
    private static final int REQUEST_CODE_BLE = 501;
    /**
     * Extra key shared by launch, which writes it, and readDeviceModel, which reads it.
     */
    private static final String KEY_DEVICE_MODEL = "device_model";

    private TPMaterialDialogV2 dialog;
    private String deviceModel;
    /**
     * Hint rows in display order; the list's order and size decide the sequence number and total
     * shown on each row.
     */
    private final ArrayList<PointTextView> hintViews = new ArrayList<>();
    /**
     * Root of the inflated tips layout. It is set in initView, and every tip method after that
     * reads it, so none of them may run before inflation.
     */
    private View tipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_ble_no_find);
        readDeviceModel();
        initView();
    }

    private void readDeviceModel() {
        // With no intent or no extras, deviceModel stays null, and that null is what every
        // model-based lookup below receives.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                deviceModel = bundle.getString(KEY_DEVICE_MODEL);
            }
        }
    }

    private void initView() {
        QuickSetupUtils.setContactUsText(
                this,
                findViewById(R.id.tv_contact_us),
                deviceModel);

        Button btnRetry = findViewById(R.id.btn_bottom);
        btnRetry.setText(getString(R.string.try_again));
        btnRetry.setOnClickListener(this);

        ImageView imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        AccessibilityUtilsKt.defaultDelegate(imgClose).setClassName(Button.class.getName());

        TextView noFindTitle = findViewById(R.id.no_find_title);
        if (noFindTitle != null) {
            AccessibilityUtilsKt.defaultDelegate(noFindTitle).asHeading();
        }

        // The layout resource must be set before inflate, and a ViewStub can be inflated only
        // once, so initView must run only once per activity.
        ViewStub viewStub = findViewById(R.id.ble_no_find_tips_container);
        int layoutResId = LayoutResolver.getTipsLayout(deviceModel);
        viewStub.setLayoutResource(layoutResId);
        tipsView = viewStub.inflate();

        updateTipsForDevice();
    }

    private void updateTipsForDevice() {
        View tvTipsHeader = tipsView.findViewById(R.id.tv_tips_header);
        if (tvTipsHeader != null) {
            AccessibilityActions.markAsHeading(tvTipsHeader, Boolean.TRUE);
        }
        View tvResetGuideHeader = tipsView.findViewById(R.id.tv_reset_guide_header);
        if (tvResetGuideHeader != null) {
            AccessibilityActions.markAsHeading(tvResetGuideHeader, Boolean.TRUE);
        }
        // Collecting happens before the per-type branch because both branches remove entries and
        // then renumber what is left.
        collectHintViews();

        EnumDeviceType deviceType = CollectionUtils2.getDeviceType(deviceModel);
        // Only plug and switch types, including their remodel variants, reach a branch that calls
        // updateHintIndices; other types keep the collected list but get no numbering here.
        switch (deviceType) {
            case TAPO_PLUG:
            case TAPO_REMODEL_KASA_PLUG:
                showFfsHints();
                break;
            case TAPO_SWITCH:
            case TAPO_REMODEL_KASA_SWITCH:
                showSwitchHints();
                break;
            default:
                break;
        }
    }

    private void showSwitchHints() {
        // Chime-alias models show the two extra hint rows, and the first one gets 15 as the
        // minutes value in its text.
        if (DeviceTypeMatchersKt.isChimeAlias(deviceModel)) {
            View bleHint1 = tipsView.findViewById(R.id.tv_ble_hint1);
            bleHint1.setVisibility(View.VISIBLE);
            int disable15Mins = 15;
            SeekBarExtKt.setText(bleHint1, getString(R.string.quicksetup_no_find_disable_after_15min_restart, disable15Mins));

            tipsView.findViewById(R.id.tv_ble_hint2).setVisibility(View.VISIBLE);
        }

        TextView rstHintText = tipsView.findViewById(R.id.tv_reset_hint);
        // The KS240 text takes 5 as its format argument; other models get their reset hint from
        // DeviceResourceProvider.
        if (DeviceResourceProvider.isKs240Model(deviceModel)) {
            rstHintText.setText(
                    getString(
                            R.string.ks240_offline_troubleshooting_press_and_hold_reset_button_to_reset_hint,
                            5
                    )
            );
        } else {
            DeviceResourceProvider.showOfflineResetHint(this, rstHintText);
        }
        updateVersionSwitchTips();

        // The first extra hint is taken out of the numbered list after its text is set. If the
        // collected list was power_on, ble_hint1, ble_hint2 and reset_tip, the remaining rows are
        // numbered 1/3, 2/3 and 3/3.
        View bleHintView = tipsView.findViewById(R.id.tv_ble_hint1);
        if (bleHintView instanceof PointTextView) {
            hintViews.remove(bleHintView);
        }
        tipsView.findViewById(R.id.tv_ob_type);
        updateHintIndices();
    }

    private void showFfsHints() {
        // The hint text embeds the LED colour string and the "set it up again" text;
        // setClickableSpan turns that second part into a link that calls showDeviceGuide.
        PointTextView ffsHintPoint = tipsView.findViewById(R.id.tv_ffs_hint);
        int ledColorResId = PlugLedResourceResolver.getLedColorTextResource(deviceModel);
        String subText = getString(R.string.ffs_set_it_up_again);
        String ffsHintText = getString(R.string.ffs_check_led_status_or_troubleshooting, getString(ledColorResId), subText);
        SpannableTextUtils.setClickableSpan(ffsHintPoint.getContentTextView(), ffsHintText, subText, ThemeColors.getPrimaryColor(this), this::showDeviceGuide);

        boolean ifSupportOta = PlugLedResourceResolver.isUpdateSupported(deviceModel);
        // Without update support the row is hidden and dropped from the list, so it takes no
        // number.
        if (!ifSupportOta) {
            ffsHintPoint.setVisibility(View.GONE);
            hintViews.remove(ffsHintPoint);
        }

        boolean showBle = PlugLedResourceResolver.isKnownModel(deviceModel);
        if (showBle) {
            int disableBleMins = 15;
            View bleHint1 = tipsView.findViewById(R.id.tv_ble_hint1);
            bleHint1.setVisibility(View.VISIBLE);
            // Production builds and other builds use different strings for the same two hints; the
            // first hint receives the 15-minute value as its format argument.
            String hintText1 = ServiceKeys.isProduction() ?
                    getString(R.string.quicksetup_no_find_disable_after_15min, disableBleMins) :
                    getString(R.string.ble_device_bluetooth_disable_after_several_minutes, disableBleMins);
            SeekBarExtKt.setText(bleHint1, hintText1);

            View bleHint2 = tipsView.findViewById(R.id.tv_ble_hint2);
            bleHint2.setVisibility(View.VISIBLE);
            String hintText2 = ServiceKeys.isProduction() ?
                    getString(R.string.quicksetup_no_find_ecosystem) :
                    getString(R.string.ble_check_if_add_device_to_another_ecosystem);
            SeekBarExtKt.setText(bleHint2, hintText2);
        }

        View rstHintText = tipsView.findViewById(R.id.tv_reset_hint);
        String ffsHelpText = PlugLedResourceResolver.getHelpBlinkNotText(this, deviceModel);
        SeekBarExtKt.setText(rstHintText, ffsHelpText);

        View bleHint3 = tipsView.findViewById(R.id.tv_ble_hint3);
        // The third hint appears only when the layout has the view and LayoutResolver allows it
        // for this model.
        if (bleHint3 != null && LayoutResolver.hasThirdBleHint(deviceModel)) {
            bleHint3.setVisibility(View.VISIBLE);
        }

        updateVersionSwitchTips();
        // As with switches, the first extra hint is excluded from numbering before the remaining
        // rows are renumbered.
        View bleHintView = tipsView.findViewById(R.id.tv_ble_hint1);
        if (bleHintView instanceof PointTextView) {
            hintViews.remove(bleHintView);
        }
        updateHintIndices();
    }

    /**
     * The ids are checked in a fixed order, and that order becomes the display numbering. Each id
     * found is looked up again through the activity and cast, so every listed id must be a
     * PointTextView wherever it appears.
     */
    private void collectHintViews() {
        if (tipsView == null) {
            return;
        }

        if (tipsView.findViewById(R.id.tv_power_on) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_power_on));
        }
        if (tipsView.findViewById(R.id.tv_ffs_hint) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_ffs_hint));
        }

        if (tipsView.findViewById(R.id.tv_turn_on_bluetooth_hint) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_turn_on_bluetooth_hint));
        }
        if (tipsView.findViewById(R.id.tv_bluetooth_hint) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_bluetooth_hint));
        }
        if (tipsView.findViewById(R.id.tv_closer_hint) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_closer_hint));
        }
        if (tipsView.findViewById(R.id.tv_unplug_hint) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_unplug_hint));
        }

        if (tipsView.findViewById(R.id.tv_ble_hint1) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_ble_hint1));
        }
        if (tipsView.findViewById(R.id.tv_ble_hint2) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_ble_hint2));
        }
        if (tipsView.findViewById(R.id.tv_ble_hint3) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_ble_hint3));
        }
        if (tipsView.findViewById(R.id.tv_reset_tip) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_reset_tip));
        }
        if (tipsView.findViewById(R.id.tv_reset_title) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_reset_title));
        }

        if (tipsView.findViewById(R.id.tv_ob_type) != null) {
            hintViews.add((PointTextView) findViewById(R.id.tv_ob_type));
        }
    }

    private void updateVersionSwitchTips() {
        boolean supportVersionSwitch = QuickSetupUtils.supportsVersionSwitch(deviceModel);
        // The version-switch block is visible only when QuickSetupUtils reports support for this
        // model, while the version image is hidden in every case.
        SeekBarExtKt.setVisible(tipsView.findViewById(R.id.ll_ob_type), supportVersionSwitch);
        SeekBarExtKt.setVisible(tipsView.findViewById(R.id.image_version_tips), false);
        SeekBarExtKt.setText(tipsView.findViewById(R.id.tv_ob_type), getString(R.string.ob_opt_confirm_correct_device_version));
        SeekBarExtKt.setText(tipsView.findViewById(R.id.tv_choose_version_tips), getString(R.string.ob_opt_select_correct_mode_tips));
        View actionSwitchObVersion = tipsView.findViewById(R.id.tv_action_switch_ob_version);
        AccessibilityActions.setDelegateClassName(actionSwitchObVersion, Button.class.getName());
        if (actionSwitchObVersion != null) {
            actionSwitchObVersion.setOnClickListener(this);
        }
    }

    private void updateHintIndices() {
        // Numbers run from 1 to size, so three rows get 1/3, 2/3 and 3/3; an empty list sets
        // nothing.
        int size = hintViews.size();
        for (int i = 0; i < size; i++) {
            PointTextView pointTextView = hintViews.get(i);
            pointTextView.setSeqAndTotal(i + 1, size);
        }
    }

    private void showDeviceGuide() {
        CategoryDeviceProvider.setUpAgain(this, deviceModel);
    }

    /**
     * Entry point for callers. The model goes into the extras under KEY_DEVICE_MODEL, and
     * requestCode lets the caller match the OK result when this screen finishes.
     */
    public static void launch(Activity activity, String deviceModel, int requestCode) {
        Intent intent = new Intent(activity, BleNoFindActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEVICE_MODEL, deviceModel);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    private void showExitDialog() {
        // The listener passed in only records a tracking event under the page name
        // NotFindDevicePage; the dialog's buttons and other behaviour come from
        // QuickSetupUtils.showExitDialog.
        QuickSetupUtils.showExitDialog(this, new TPMaterialDialogV2.OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                QuickSetupTracker.trackEvent(EnumDeviceType.TAPO_PLUG.getDeviceType(), deviceModel, "NotFindDevicePage");
            }
        });
    }

    private void checkBluetoothPermissions() {
        Activity activity = this;
        // If Bluetooth is not ready, BleAllowActivity opens. If it is ready and isBleReady is
        // true, the screen finishes at once; otherwise LocationAllowActivity opens.
        if (!BleEnvironmentChecker.isBluetoothReady(activity)) {
            startActivityForResult(new Intent(this, BleAllowActivity.class), REQUEST_CODE_BLE);
        } else if (BleEnvironmentChecker.isBleReady(activity)) {
            finishWithSuccess();
        } else {
            startActivityForResult(new Intent(this, LocationAllowActivity.class), REQUEST_CODE_LOCATION);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close) {
            showExitDialog();
        } else if (id == R.id.btn_bottom) {
            checkBluetoothPermissions();
        } else if (id == R.id.tv_action_switch_ob_version) {
            QuickSetupUtils.switchObVersion(this, deviceModel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK from either sub-screen counts as success, so this screen also closes with OK. Any
        // other result falls through to the base class and the tips stay on screen.
        boolean permissionAllowed = requestCode == REQUEST_CODE_LOCATION && resultCode == RESULT_OK;
        if (permissionAllowed) {
            finishWithSuccess();
            return;
        }

        boolean enableBle = requestCode == REQUEST_CODE_BLE && resultCode == RESULT_OK;
        if (enableBle) {
            finishWithSuccess();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back opens the same exit dialog as the close icon instead of finishing directly.
        showExitDialog();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
