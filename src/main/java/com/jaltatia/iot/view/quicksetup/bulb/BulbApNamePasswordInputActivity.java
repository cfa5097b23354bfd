/*
 * Lets the user type a network name and password by hand when the wanted network is not in the
 * scan list. Both fields are watched after every edit, and the Next button is enabled only while
 * QuickSetupUtils.isWifiInputValid accepts the pair. Next opens a warning dialog when the password
 * is empty and a confirmation dialog showing both values otherwise. Either dialog's positive
 * button runs proceedToNext, which opens the inherit page or checks that the phone is on the
 * device AP before launching the connect page. buildWifiParams reads the fields at the moment it
 * is called.
 */
package com.jaltatia.iot.view.quicksetup.bulb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.accessibility.AccessibilityActions;
import app.accessibility.ThemeColors;

import app.analytics4.QuickSetupTracker;

import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.base.WifiConnectLostDialog;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.WirelessInfoParams;

import navigation.QuickDiscoveryNavigator;

public class BulbApNamePasswordInputActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent; stays null when the activity starts without extras.
     */
    private QuickSetupInfoBundle setupInfoBundle;
    /**
     * Disabled at first; only the two text watchers enable it.
     */
    private Button nextButton;

    private DrawableEditText ssidInput;
    private DrawableEditText passwordInput;
    private WifiConnectLostDialog presenter;

    private TPMaterialDialogV2 confirmDialog;
    private TPMaterialDialogV2 warnDialog;

    private void addPasswordWatcher() {
        // Both watchers run the same check, because validity depends on both fields together.
        this.passwordInput.addTextWatcher(new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
                BulbApNamePasswordInputActivity bulbApNamePasswordInputActivity = BulbApNamePasswordInputActivity.this;
                bulbApNamePasswordInputActivity.nextButton.setEnabled(bulbApNamePasswordInputActivity.isInputValid());
            }
        });
    }

    private void addSsidWatcher() {
        this.ssidInput.addTextWatcher(new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
                BulbApNamePasswordInputActivity bulbApNamePasswordInputActivity = BulbApNamePasswordInputActivity.this;
                bulbApNamePasswordInputActivity.nextButton.setEnabled(bulbApNamePasswordInputActivity.isInputValid());
            }
        });
    }

    private void continueSetup() {
        // Same choice as on the list page: the connect page only when the phone is on the device
        // AP, otherwise the dialog naming the bulb SSID.
        if (QuickDiscoveryNavigator.isConnectedToDeviceAp(this, this.setupInfoBundle)) {
            openConnectAp();
        } else {
            this.presenter.show(this.setupInfoBundle.getBulbSSID());
        }
    }

    private void openConnectAp() {
        // Always the non‑Kasa connect page here, with params built from the current field text.
        // This page then finishes, so back from the connect page skips it.
        SoftAPBulbConnectAPActivity.launch(this, this.setupInfoBundle, buildWifiParams());
        QuickSetupTracker.trackManualNetworkEntered(this.setupInfoBundle.getDeviceType(), this.setupInfoBundle.getDeviceModel(), this.setupInfoBundle.getDeviceIdMD5());
        finish();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                this.setupInfoBundle = (QuickSetupInfoBundle) extras.getSerializable("quick_setup_bundle");
            }
        }
    }

    /**
     * The bundle travels under "quick_setup_bundle", the only key readIntentExtras reads.
     */
    public static void launch(Context context, QuickSetupInfoBundle quickSetupInfoBundle) {
        Intent intent = new Intent(context, BulbApNamePasswordInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("quick_setup_bundle", quickSetupInfoBundle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openInheritBeforeSetup() {
        BulbInheritBeforeSetQsInfoActivity.launch(this, this.setupInfoBundle, buildWifiParams());
    }

    private void showNoPasswordDialog() {
        // Cancel dismisses without action, leaving the user on this page to add a password.
        this.warnDialog = new TPMaterialDialogV2.Builder(this).setMessage(R.string.quicksetup_ap_password_key_none).setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, (TPMaterialDialogV2.OnDialogClickListener) null).setPositiveButton(R.string.quicksetup_ap_password_key_none_continue, ThemeColors.getPrimaryColorId(this), new TPMaterialDialogV2.OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                BulbApNamePasswordInputActivity.this.proceedToNext();
            }
        }).setPadding(8, 8).create();
        this.warnDialog.show();
    }

    private void proceedToNext() {
        if (this.setupInfoBundle.inNeedDisplayInherit()) {
            openInheritBeforeSetup();
        } else {
            continueSetup();
        }
    }

    private void showConfirmDialog() {
        // The dialog shows exactly the typed text, password included, so the user can check both
        // before going on.
        String obj = this.ssidInput.getText().toString();
        String obj2 = this.passwordInput.getText().toString();
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_name_password, null, false);
        ((TextView) inflate.findViewById(R.id.tv_ssid)).setText(obj);
        ((TextView) inflate.findViewById(R.id.tv_password)).setText(obj2);
        this.confirmDialog = new TPMaterialDialogV2.Builder(this).setView(inflate).setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, (TPMaterialDialogV2.OnDialogClickListener) null).setPositiveButton(R.string.common_next, ThemeColors.getPrimaryColorId(this), new TPMaterialDialogV2.OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                BulbApNamePasswordInputActivity.this.proceedToNext();
            }
        }).setPadding(8, 8).create();
        this.confirmDialog.show();
    }

    /**
     * An empty password gives key type "none" and no password; anything else gives "wpa2_psk" with
     * the password. For example "Home" with "" becomes SSID Home, key none, and "Home" with
     * "abc12345" becomes wpa2_psk with that password.
     */
    private WirelessInfoParams buildWifiParams() {
        String obj = this.ssidInput.getText().toString();
        String obj2 = this.passwordInput.getText().toString();
        WirelessInfoParams wirelessInfoParams = new WirelessInfoParams();
        wirelessInfoParams.setSsid(obj);
        if (TextUtils.isEmpty(obj2)) {
            wirelessInfoParams.setKeyType("none");
        } else {
            wirelessInfoParams.setPassword(obj2);
            wirelessInfoParams.setKeyType("wpa2_psk");
        }
        return wirelessInfoParams;
    }

    private void initView() {
        this.presenter = new WifiConnectLostDialog(this);
        ImageView imageView = (ImageView) findViewById(R.id.img_back);
        imageView.setOnClickListener(this);
        AccessibilityActions.setClassName(imageView, Button.class.getName());
        DrawableEditText drawableEditText = (DrawableEditText) findViewById(R.id.edit_name);
        this.ssidInput = drawableEditText;
        this.passwordInput = (DrawableEditText) findViewById(R.id.edit_password);
        this.nextButton = (Button) findViewById(R.id.btn_bottom);
        this.nextButton.setText(getString(R.string.common_next));
        // Stays disabled until a watcher finds valid input; typing in either field re-runs the
        // check.
        this.nextButton.setEnabled(false);
        this.nextButton.setOnClickListener(this);
        addSsidWatcher();
        addPasswordWatcher();
        // Focus starts in the SSID field so typing begins with the network name.
        this.ssidInput.getEditText().requestFocus();
        this.ssidInput.getEditText().setFocusable(true);
        this.ssidInput.getEditText().setFocusableInTouchMode(true);
        // Both descriptions come from lambdas that return the hint strings for the two fields.
        AccessibilityActions.setContentDescription(this.ssidInput, null, () -> getSsidHint());
        AccessibilityActions.setContentDescription(this.passwordInput, null, () -> getPasswordHint());
    }

    private String getSsidHint() {
        return getString(R.string.quicksetup_create_new_network_wifi_name);
    }

    private String getPasswordHint() {
        return getString(R.string.quicksetup_create_new_network_password);
    }

    private boolean isInputValid() {
        return QuickSetupUtils.isWifiInputValid(this.ssidInput.getText().toString(), this.passwordInput.getText().toString());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_bottom) {
            QuickSetupUtils.exitQuickSetup(this);
            // Only the password decides the dialog; the SSID was already checked by isInputValid
            // before the button could be enabled.
            if (TextUtils.isEmpty(this.passwordInput.getText().toString())) {
                showNoPasswordDialog();
            } else {
                showConfirmDialog();
            }
        } else if (id == R.id.img_back) {
            // Back only closes this page and returns to whatever started it.
            finish();
        }
    }

    private void setupAccessibility() {
        AccessibilityActions.setHeading(findViewById(R.id.tv_title), true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the shared value is 0, no layout is set and nothing is read.
        if (SharedIntState.getValue() != 0) {
            setContentView(R.layout.activity_softap_bulb_input_ap_name_pwd);
            readIntentExtras();
            initView();
            setupAccessibility();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // exitQuickSetup runs on every destroy, before the dialogs are dismissed.
        QuickSetupUtils.exitQuickSetup(this);
        WifiConnectLostDialog wifiConnectLostDialog = this.presenter;
        if (wifiConnectLostDialog != null) {
            wifiConnectLostDialog.dismiss();
        }
        TPMaterialDialogV2 tPMaterialDialogV2 = this.warnDialog;
        if (tPMaterialDialogV2 != null) {
            tPMaterialDialogV2.dismiss();
            this.warnDialog = null;
        }
        TPMaterialDialogV2 tPMaterialDialogV22 = this.confirmDialog;
        if (tPMaterialDialogV22 != null) {
            tPMaterialDialogV22.dismiss();
            this.confirmDialog = null;
        }
    }
}
