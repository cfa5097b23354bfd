/*
 * Collects the Wi-Fi password for a network chosen during device setup over the device's own
 * access point, then passes the network details to the next setup screen. The launch intent
 * supplies the setup bundle and the wireless info. The field is prefilled from storage for that
 * SSID, and Next is enabled only while the text passes the length and validator checks. Next opens
 * a dialog showing the SSID and password. Confirming it stores the password, then opens either the
 * inherit screen or, if the phone is still on the device's access point, a bulb or general pairing
 * screen.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.accessibility.AccessibilityActions;
import app.accessibility.ThemeColors;

import app.device.types.DeviceTypeMatchersKt;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.Utils.extension.ViewUtilsKt;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.base.WifiConnectLostDialog;
import com.jaltatia.iot.view.quicksetup.bulb.kasa.SoftAPBulbConnectAPKasaActivity;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.WirelessInfoParams;

import app.logging2.AppLog;

import app.analytics4.QuickSetupTracker;

import app.util5.WirelessStorage;

import onboarding.QuickDiscoveryNavigator;

import validation.PasswordValidator;

public class KasaSoftApWiFiPasswordInputActivity extends BaseActivity implements View.OnClickListener {

    private DrawableEditText passwordEdit;
    private TextViewPlus nextButton;
    private CheckBox savePasswordCheckBox;
    /**
     * Read from the "ap_ssid" extra, which holds the whole WirelessInfoParams and not just a name;
     * start omits that extra when passed null, and then this stays null.
     */
    private WirelessInfoParams wirelessInfo = null;
    private QuickSetupInfoBundle quickSetupBundle;
    /**
     * Rebuilt each time the confirmation dialog is shown; onDestroy dismisses it and clears the
     * reference.
     */
    private TPMaterialDialogV2 confirmDialog;
    /**
     * Created in initView, so it exists only if onCreate got past its early return.
     */
    private WifiConnectLostDialog connectLostDialog;

    // WPA passphrases are 8 to 64 characters long
    private boolean isPasswordValid(String str) {
        // Short input is rejected before the validator runs: "abc" (3 chars) returns false here, a
        // 65-char string returns false below, and a 12-char string goes on to PasswordValidator.
        if (TextUtils.isEmpty(str) || str.length() < 8) {
            return false;
        }
        if (str.length() > 64) {
            return false;
        }
        return PasswordValidator.validate(str);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Both extras are cast straight from the bundle; a missing key leaves the field
                // null.
                this.quickSetupBundle = (QuickSetupInfoBundle) extras.getSerializable("quick_setup_bundle");
                this.wirelessInfo = (WirelessInfoParams) extras.getSerializable("ap_ssid");
            }
        }
    }

    /**
     * Stores the password first so the inherit screen receives wirelessInfo with it set; unlike
     * goToPairDevice, this route neither logs nor finishes this screen.
     */
    private void goToInherit() {
        savePassword();
        KasaSoftApInheritBeforeSetQsInfoActivity.start(this, this.quickSetupBundle, this.wirelessInfo);
    }

    private void goToPairDevice() {
        savePassword();
        // The device model picks the next screen: bulb models go to the bulb access-point connect
        // screen, all others to the general pairing screen.
        if (DeviceTypeMatchersKt.isBulbModel(this.quickSetupBundle.getDeviceModel())) {
            SoftAPBulbConnectAPKasaActivity.start(this, this.quickSetupBundle, this.wirelessInfo);
        }
        else {
            KasaSoftApPairDeviceActivity.start(this, this.quickSetupBundle, this.wirelessInfo);
        }
        QuickSetupTracker.logPasswordSubmitted(this.quickSetupBundle.getDeviceType(), this.quickSetupBundle.getDeviceModel(), this.quickSetupBundle.getDeviceIdMD5());
        // Finishing after starting the next screen removes this one from the back stack.
        finish();
    }

    private void setupAccessibility() {
        View titleView = findViewById(R.id.tv_title);
        View backView = findViewById(R.id.image_nav_back);
        View bottomButton = findViewById(R.id.btn_bottom);
        View selectView = findViewById(R.id.tv_select);
        // The back icon is announced as a Button, and its description is built lazily from the
        // "Back" string.
        AccessibilityActions.setDescriptionAndHint(backView, () -> getBackDescription(), null, Button.class.getName());
        AccessibilityActions.setDelegateClassName(bottomButton, Button.class.getName());
        AccessibilityActions.setDelegateClassName(selectView, Button.class.getName());
        AccessibilityActions.markAsHeading(titleView, true);
    }

    private void initPasswordInput() {
        this.passwordEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated on every edit, so Next follows validity as the user types; for
                // example, the eighth character of a valid password enables it, and deleting back
                // to seven disables it again.
                KasaSoftApWiFiPasswordInputActivity.this.nextButton.setEnabled(KasaSoftApWiFiPasswordInputActivity.this.isPasswordValid(editable.toString()));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        // Saved passwords are looked up by SSID, so each network has its own stored value.
        String savedPassword = WirelessStorage.getSavedPassword(this.wirelessInfo.getSsid());
        // Logs only whether a saved password exists, never its value.
        AppLog.logVerboseTagged("wireless", "hasWirelessPwd=" + !TextUtils.isEmpty(savedPassword));
        if (!TextUtils.isEmpty(savedPassword)) {
            this.passwordEdit.setText(savedPassword);
            this.passwordEdit.setSelection(savedPassword.length());
            // A prefilled password ticks the save box, so confirming keeps it stored unless the
            // user unticks it.
            this.savePasswordCheckBox.setChecked(true);
        }
    }

    private String getBackDescription() {
        return getString(R.string.common_back);
    }

    private String getNetworkNameDescription(String str) {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.quicksetup_create_new_network_wifi_name), str);
    }

    private String getNetworkPasswordDescription(String str) {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.quicksetup_create_new_network_password), str);
    }

    public static void start(Context context, QuickSetupInfoBundle quickSetupInfoBundle, WirelessInfoParams wirelessInfoParams) {
        Intent intent = new Intent(context, KasaSoftApWiFiPasswordInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("quick_setup_bundle", quickSetupInfoBundle);
        if (wirelessInfoParams != null) {
            bundle.putSerializable("ap_ssid", wirelessInfoParams);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void checkConnectionAndContinue() {
        // Pairing goes ahead only while the phone is still joined to the device's access point;
        // otherwise a connection-lost dialog names that access point's SSID and the user stays on
        // this screen.
        if (QuickDiscoveryNavigator.isConnectedToDeviceAp(this, this.quickSetupBundle)) {
            goToPairDevice();
        }
        else {
            this.connectLostDialog.showConnectLost(this.quickSetupBundle.getBulbSSID());
        }
    }

    /**
     * The dialog shows the password in plain text for the user to check; the accessibility lambdas
     * below capture ssid and password as they were when the dialog was built.
     */
    private void showConfirmDialog() {
        String ssid = this.wirelessInfo.getSsid();
        String password = this.passwordEdit.getText().toString();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_name_password, null, false);
        ((TextView) dialogView.findViewById(R.id.tv_ssid)).setText(ssid);
        ((TextView) dialogView.findViewById(R.id.tv_password)).setText(password);
        AccessibilityActions.markAsHeading(dialogView.findViewById(R.id.tv_dialog_title), true);
        AccessibilityActions.setAccessibilityClick(dialogView.findViewById(R.id.ll_network_name), () -> getNetworkNameDescription(ssid));
        AccessibilityActions.setAccessibilityClick(dialogView.findViewById(R.id.ll_network_password), () -> getNetworkPasswordDescription(password));
        // Cancel has no listener and only closes the dialog; Next routes through onConfirmNext.
        this.confirmDialog = new TPMaterialDialogV2.Builder(this).setView(dialogView).setNegativeButton(R.string.common_cancel, ThemeColors.getSecondaryTextColorId(this), (TPMaterialDialogV2.OnDialogClickListener) null).setPositiveButton(R.string.common_next, ThemeColors.getPrimaryColorId(this), new TPMaterialDialogV2.OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                KasaSoftApWiFiPasswordInputActivity.this.onConfirmNext();
            }
        }).setMargins(8, 8).create();
        this.confirmDialog.show();
    }

    private void savePassword() {
        String password = this.passwordEdit.getText().toString();
        // Writes the typed password into the same wirelessInfo object that is later handed to the
        // next screen.
        this.wirelessInfo.setPassword(password);
        // The checkbox state is passed along with the info, and the navigator's save call decides
        // from it what to persist.
        QuickDiscoveryNavigator.saveWirelessInfo(this.savePasswordCheckBox.isChecked(), this.wirelessInfo);
    }

    private void initView() {
        // The scroll view is kept in step with layout changes, such as the keyboard opening,
        // through the view utility.
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview);
        ViewUtilsKt.scrollOnLayoutChange(this, scrollView);
        this.connectLostDialog = new WifiConnectLostDialog(this);
        ((ImageView) findViewById(R.id.image_nav_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_name)).setText(this.wirelessInfo.getSsid());
        findViewById(R.id.tv_select).setOnClickListener(this);
        this.savePasswordCheckBox = (CheckBox) findViewById(R.id.cb_save_password);
        this.nextButton = (TextViewPlus) findViewById(R.id.btn_bottom);
        this.nextButton.setText(getString(R.string.common_next));
        // Next starts disabled and is enabled only by the text watcher in initPasswordInput.
        this.nextButton.setEnabled(false);
        this.nextButton.setOnClickListener(this);
        this.passwordEdit = (DrawableEditText) findViewById(R.id.edit_password);
        // Must run after nextButton, savePasswordCheckBox and passwordEdit are assigned, because
        // the watcher and the prefill use all three.
        initPasswordInput();
        this.passwordEdit.getEditText().requestFocus();
        this.passwordEdit.getEditText().setFocusable(true);
        this.passwordEdit.getEditText().setFocusableInTouchMode(true);
    }

    private void onConfirmNext() {
        // The bundle's flag picks the route; the inherit route skips the access-point connection
        // check.
        if (this.quickSetupBundle.inNeedDisplayInherit()) {
            goToInherit();
        }
        else {
            checkConnectionAndContinue();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_bottom) {
            // The quick-setup exit call runs before the confirmation dialog is shown.
            QuickSetupUtils.exitQuickSetup(this);
            showConfirmDialog();
        }
        else if (id == R.id.image_nav_back || id == R.id.tv_select) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the shared value is 0 the screen returns without a layout, so the views, fields and
        // dialogs are never set up.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        DataBindingUtil.setContentView(this, R.layout.activity_kasa_softap_wifi_password_input);
        parseIntent();
        initView();
        setupAccessibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QuickSetupUtils.exitQuickSetup(this);
        WifiConnectLostDialog wifiConnectLostDialog = this.connectLostDialog;
        // The null checks cover the early return in onCreate, where neither dialog was created.
        if (wifiConnectLostDialog != null) {
            wifiConnectLostDialog.dismissDialog();
        }
        TPMaterialDialogV2 dialog = this.confirmDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.confirmDialog = null;
        }
    }
}
