/*
 * Collects a Wi-Fi SSID and password typed by hand and sends them into the SoftAP setup flow. Text
 * watchers on both fields recompute whether the Next button is enabled after every edit. Pressing
 * Next shows a warning dialog for an empty password, or otherwise a confirmation dialog echoing
 * both values. Either positive button leads to inherit setup or the connect check.
 * buildWirelessParams reads the fields at launch time, so each next screen gets the current text,
 * with key type "none" for an empty password and "wpa2_psk" otherwise.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.accessibility.AccessibilityActions;
import app.accessibility.ThemeColors;
import app.analytics4.QuickSetupTracker;
import app.device.types.DeviceTypeMatchersKt;

import com.jaltatia.hellotp.ui.TextViewPlus;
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

import navigation.QuickDiscoveryNavigator;

/**
 * 输入 WiFi 名称 / 密码页面
 */
public class KasaSoftApWiFiNamePasswordInputActivity extends BaseActivity implements View.OnClickListener {

    private DrawableEditText ssidInput;
    private DrawableEditText passwordInput;
    private TextViewPlus nextButton;
    /**
     * Read only from the "quick_setup_bundle" extra; the launch method below is the matching
     * writer.
     */
    private QuickSetupInfoBundle quickSetupInfo;
    /**
     * Kept in a field, as is confirmDialog, so onDestroy can dismiss whichever dialog is still
     * open.
     */
    private TPMaterialDialogV2 noPasswordDialog;
    private TPMaterialDialogV2 confirmDialog;
    private WifiConnectLostDialog connectHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A shared value of 0 stops setup before any view lookup, so the field views stay null.
        if (SharedIntState.getValue() == 0) return;

        // The returned binding is not kept; views are looked up by id instead.
        DataBindingUtil.setContentView(this, R.layout.activity_kasa_softap_wifi_name_password_input);

        readIntentExtras();
        initView();
        setupAccessibility();
    }

    // ==================== 初始化 ====================

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) return;

        Bundle extras = intent.getExtras();
        if (extras != null) {
            quickSetupInfo = (QuickSetupInfoBundle) extras.getSerializable("quick_setup_bundle");
        }
    }

    private void initView() {
        connectHelper = new WifiConnectLostDialog(this);

        ImageView backButton = findViewById(R.id.image_nav_back);
        backButton.setOnClickListener(this);

        ssidInput = findViewById(R.id.edit_name);
        passwordInput = findViewById(R.id.edit_password);
        nextButton = findViewById(R.id.btn_bottom);
        nextButton.setText(getString(R.string.common_next));
        // Starts disabled until the watchers see inputs that validateInputs accepts.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(this);

        addSsidWatcher();
        addPasswordWatcher();

        // The SSID field takes the initial focus and is made focusable in touch mode.
        ssidInput.getEditText().requestFocus();
        ssidInput.getEditText().setFocusable(true);
        ssidInput.getEditText().setFocusableInTouchMode(true);
    }

    private void setupAccessibility() {
        View titleView = findViewById(R.id.tv_title);
        AccessibilityActions.setDescriptionAndHint(findViewById(R.id.image_nav_back),
                this::getBackLabel, null, Button.class.getName());
        AccessibilityActions.setDelegateClassName(nextButton, Button.class.getName());
        AccessibilityActions.markAsHeading(titleView, true);
    }

    // ==================== 业务逻辑 ====================

    private boolean isInputValid() {
        // Both fields are read as strings on each call, so the result reflects the current text.
        return QuickSetupUtils.validateInputs(ssidInput.getText().toString(),
                passwordInput.getText().toString());
    }

    private void proceedAfterInput() {
        // When the setup info asks for inherit setup, that screen comes first; otherwise the
        // auto-connect check runs.
        if (quickSetupInfo.inNeedDisplayInherit()) {
            navigateToInheritSetup();
        } else {
            proceedToConnect();
        }
    }

    private void navigateToInheritSetup() {
        KasaSoftApInheritBeforeSetQsInfoActivity.launch(this, quickSetupInfo, buildWirelessParams());
    }

    private void navigateToConnect() {
        if (DeviceTypeMatchersKt.isBulbModel(quickSetupInfo.getDeviceModel())) {
            SoftAPBulbConnectAPKasaActivity.launch(this, quickSetupInfo, buildWirelessParams());
        } else {
            KasaSoftApPairDeviceActivity.launch(this, quickSetupInfo, buildWirelessParams());
        }
        QuickSetupTracker.trackNameInputConfirmed(
                quickSetupInfo.getDeviceType(), quickSetupInfo.getDeviceModel(),
                quickSetupInfo.getDeviceIdMD5());
        // Only the connect path closes this screen. The inherit path and the connect-lost dialog
        // leave it open.
        finish();
    }

    private WirelessInfoParams buildWirelessParams() {
        String ssid = ssidInput.getText().toString();
        String password = passwordInput.getText().toString();
        WirelessInfoParams params = new WirelessInfoParams();
        params.setSsid(ssid);
        // An empty password means an open network: no password is set and the key type is "none".
        // Any non-empty password is sent as WPA2-PSK, e.g. "abc123" gives key type "wpa2_psk".
        if (TextUtils.isEmpty(password)) {
            params.setKeyType("none");
        } else {
            params.setPassword(password);
            params.setKeyType("wpa2_psk");
        }
        return params;
    }

    private void proceedToConnect() {
        if (QuickDiscoveryNavigator.canAutoConnect(this, quickSetupInfo)) {
            navigateToConnect();
        } else {
            // Shows the connect-lost dialog with the device AP SSID instead of navigating.
            connectHelper.showConnectLost(quickSetupInfo.getBulbSSID());
        }
    }

    private void showNoPasswordDialog() {
        // Cancel has no listener, so it only closes the dialog and the user stays on the form.
        noPasswordDialog = new TPMaterialDialogV2.Builder(this)
                .setMessage(R.string.quicksetup_ap_password_key_none)
                .setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null)
                .setPositiveButton(R.string.quicksetup_ap_password_key_none_continue,
                        R.color.common_iot_main_blue, new TPMaterialDialogV2.OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                onConfirmNext();
                            }
                        })
                .setPadding(8, 8)
                .create();
        noPasswordDialog.show();
    }

    private void showConfirmDialog() {
        // Inflated without a parent because the dialog hosts the view.
        View inputView = LayoutInflater.from(this).inflate(R.layout.layout_name_password, null, false);

        String name = ssidInput.getText().toString();
        String password = passwordInput.getText().toString();

        TextView nameTextView = inputView.findViewById(R.id.tv_ssid);
        nameTextView.setText(name);
        TextView passwordTextView = inputView.findViewById(R.id.tv_password);
        passwordTextView.setText(password);

        AccessibilityActions.markAsHeading(
                inputView.findViewById(R.id.tv_dialog_title), true);
        // Screen readers announce each row as its label joined with the value, e.g. the name label
        // followed by the typed SSID.
        AccessibilityActions.setAccessibilityClick(inputView.findViewById(R.id.ll_network_name), () -> getWifiNameLabel(name));
        AccessibilityActions.setAccessibilityClick(inputView.findViewById(R.id.ll_network_password), () -> getPasswordLabel(password));

        confirmDialog = new TPMaterialDialogV2.Builder(this)
                .setView(inputView)
                .setNegativeButton(R.string.common_cancel, ThemeColors.getSecondaryTextColorId(this), null)
                .setPositiveButton(R.string.common_next, ThemeColors.getPrimaryColorId(this),
                        new TPMaterialDialogV2.OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                onConfirmNext();
                            }
                        })
                .setPadding(8, 8)
                .create();
        confirmDialog.show();
    }

    /**
     * The positive buttons of both dialogs lead here, so the two paths share one continuation.
     */
    private void onConfirmNext() {
        proceedAfterInput();
    }

    // ==================== 点击 ====================

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_bottom) {
            // Exit is called before any dialog is shown, and again in onDestroy.
            QuickSetupUtils.exitQuickSetup(this);
            if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                showNoPasswordDialog();
            } else {
                showConfirmDialog();
            }
        } else if (id == R.id.image_nav_back) {
            finish();
        }
    }

    // ==================== TextWatcher ====================

    private void addSsidWatcher() {
        ssidInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the SSID, so clearing it can disable Next again.
                nextButton.setEnabled(isInputValid());
            }
        });
    }

    private void addPasswordWatcher() {
        passwordInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the same check for password edits, because validity depends on both
                // fields.
                nextButton.setEnabled(isInputValid());
            }
        });
    }

    private String getBackLabel() {
        return getString(R.string.common_back);
    }

    private String getWifiNameLabel(String name) {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.quicksetup_create_new_network_wifi_name),name);
    }

    private String getPasswordLabel(String password) {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.quicksetup_create_new_network_password), password);
    }

    // ==================== 生命周期 ====================

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exit runs here as well, whichever way the screen closes.
        QuickSetupUtils.exitQuickSetup(this);
        if (connectHelper != null) connectHelper.release();
        // Dismissing keeps dialog windows from leaking when the activity ends with a dialog
        // showing.
        if (noPasswordDialog != null) { noPasswordDialog.dismiss(); noPasswordDialog = null; }
        if (confirmDialog != null) { confirmDialog.dismiss(); confirmDialog = null; }
    }

    // ==================== 启动方法 ====================

    public static void launch(Context context, QuickSetupInfoBundle quickSetupInfo) {
        // Only the setup bundle is passed; the SSID and password are typed on the new screen.
        Intent intent = new Intent(context, KasaSoftApWiFiNamePasswordInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("quick_setup_bundle", quickSetupInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
