/*
 * Makes sure location permission, the location service and Wi-Fi are all ready before setup
 * continues, finishing with RESULT_OK once they are. The main button runs checkWifiEnvironment,
 * which stops at the first missing condition and requests permissions, shows the location-service
 * dialog or shows the Wi-Fi dialog. Permission results feed back into the same check. onResume
 * closes the screen as soon as the environment checker reports Wi-Fi ready, for example after the
 * user returns from system settings. Every way out through skip records a refusal flag in SP and
 * opens the empty-SSID screen.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import app.accessibility.AccessibilityActions;

import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.iot.view.quicksetup.base.DebouncedClickListener;
import com.jaltatia.iot.view.quicksetup.base.wifi.WiFiReadyCallback;
import com.jaltatia.iot.view.quicksetup.base.wifi.WifiPermissionHelper;
import com.jaltatia.iot.view.quicksetup.base.wifi.WiFiEnvironmentChecker;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libcloud.utils.SP;

public class KasaWifiLocationAllowActivity extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Read from the "quick_setup_bundle" extra and passed on unchanged when skipping.
     */
    private QuickSetupInfoBundle quickSetupBundle;
    private TPMaterialDialogV2 wifiDialog;
    private TPMaterialDialogV2 permissionDialog;
    private TPMaterialDialogV2 locationServiceDialog;

    /**
     * Called from onResume, so after the user enables something in system settings and comes back,
     * the screen can close without another tap.
     */
    private void finishIfWifiReady() {
        if (WiFiEnvironmentChecker.isWifiReady(this)) {
            finishWithOk();
        }
    }

    /**
     * Checks run in a fixed order and show only one prompt per press; for example, with permission
     * granted but location off, only the location-service dialog appears, and Wi-Fi is checked on
     * a later press or result.
     */
    private void checkWifiEnvironment() {
        if (!WiFiEnvironmentChecker.hasLocationPermissions(this)) {
            WifiPermissionHelper.requestLocationPermissions(this);
        }
        else if (!WiFiEnvironmentChecker.isLocationServiceReady(this)) {
            showLocationServiceDialog();
        }
        else if (!WiFiEnvironmentChecker.isWifiEnabled(this)) {
            showWifiDialog();
        }
        else {
            finishWithOk();
        }
    }

    /**
     * Records the refusal, opens the empty-SSID screen with the same bundle and closes this one.
     * It is reached from the skip button, from either dialog's cancel and from a refused
     * permission.
     */
    private void skip() {
        markLocationPermissionRefused();
        KasaSoftApDeviceSsidEmptyActivity.launch(this, this.quickSetupBundle);
        finish();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                this.quickSetupBundle = (QuickSetupInfoBundle) extras.getSerializable("quick_setup_bundle");
            }
        }
    }

    private void finishWithOk() {
        // -1 is Activity.RESULT_OK.
        setResult(-1);
        finish();
    }

    private void setupAccessibility() {
        AccessibilityActions.setDescriptionAndHint(findViewById(R.id.image_nav_back), () -> getBackDescription(), null, Button.class.getName());
        AccessibilityActions.setDescriptionAndHint(findViewById(R.id.btn_bottom), () -> getEnableDescription(), null, Button.class.getName());
        AccessibilityActions.setDescriptionAndHint(findViewById(R.id.tv_skip), () -> getSkipDescription(), null, Button.class.getName());
        View titleView = findViewById(R.id.text_title);
        if (titleView != null) {
            AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
        }
    }

    private String getBackDescription() {
        return getString(R.string.common_back);
    }

    private String getEnableDescription() {
        return getString(R.string.device_enable);
    }

    private String getSkipDescription() {
        return getString(R.string.common_skip);
    }

    public static void start(Context context, QuickSetupInfoBundle quickSetupInfoBundle) {
        Intent intent = new Intent(context, KasaWifiLocationAllowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("quick_setup_bundle", quickSetupInfoBundle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void enableWifi() {
        WiFiEnvironmentChecker.enableWifi(this);
    }

    private void markLocationPermissionRefused() {
        // Stored under "has_refused_location_permission"; nothing in this screen sets it back to
        // false.
        SP.getInstance().putBoolean("has_refused_location_permission", true);
    }

    private void init() {
        ((ImageView) findViewById(R.id.image_nav_back)).setOnClickListener(this);
        ((AppSVGImageView) findViewById(R.id.image_svg_background)).setImageAsset("svg/softap/location_permission.svg");
        // Each press of the main button reruns the full check, so the user can retry after
        // dismissing a dialog.
        findViewById(R.id.btn_bottom).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                KasaWifiLocationAllowActivity.this.checkWifiEnvironment();
            }
        });
        findViewById(R.id.tv_skip).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                KasaWifiLocationAllowActivity.this.skip();
            }
        });
        setupAccessibility();
    }

    void showLocationServiceDialog() {
        // A new dialog is built only if none is showing, so repeated checks don't stack copies.
        if (this.locationServiceDialog == null || !this.locationServiceDialog.isShowing()) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_ble_location_access, null, false);
            dialogView.findViewById(R.id.tv_permission_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (KasaWifiLocationAllowActivity.this.locationServiceDialog != null) {
                        KasaWifiLocationAllowActivity.this.locationServiceDialog.dismiss();
                    }
                    // Cancel first dismisses the dialog, then takes the same skip path as the skip
                    // button.
                    KasaWifiLocationAllowActivity.this.skip();
                }
            });
            dialogView.findViewById(R.id.tv_permission_allow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (KasaWifiLocationAllowActivity.this.locationServiceDialog != null) {
                        KasaWifiLocationAllowActivity.this.locationServiceDialog.dismiss();
                    }
                    // Opens the system location settings; when the user comes back, onResume
                    // checks readiness again.
                    KasaWifiLocationAllowActivity.this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                }
            });
            TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(this);
            builder.setContentView(dialogView);
            // Outside taps and back presses can't dismiss this dialog, so the user must choose
            // cancel or allow.
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
            builder.setMargins(8, 8);
            this.locationServiceDialog = builder.create();
            this.locationServiceDialog.show();
        }
    }

    void showWifiDialog() {
        if (this.wifiDialog == null || !this.wifiDialog.isShowing()) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_wifi_location_on, null, false);
            dialogView.findViewById(R.id.tv_permission_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (KasaWifiLocationAllowActivity.this.wifiDialog != null) {
                        KasaWifiLocationAllowActivity.this.wifiDialog.dismiss();
                    }
                    KasaWifiLocationAllowActivity.this.skip();
                }
            });
            dialogView.findViewById(R.id.tv_permission_allow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (KasaWifiLocationAllowActivity.this.wifiDialog != null) {
                        KasaWifiLocationAllowActivity.this.wifiDialog.dismiss();
                    }
                    // Turning Wi-Fi on is left to WiFiEnvironmentChecker; once it reports ready,
                    // onResume closes the screen.
                    KasaWifiLocationAllowActivity.this.enableWifi();
                }
            });
            TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(this);
            builder.setContentView(dialogView);
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
            builder.setMargins(8, 8);
            this.wifiDialog = builder.create();
            this.wifiDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_nav_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Same early exit as onCreate, which also skips dismissing the dialogs here.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_kasa_location_allow_wifi);
        parseIntent();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (SharedIntState.getValue() == 0) {
            return;
        }
        if (this.wifiDialog != null) {
            this.wifiDialog.dismiss();
            this.wifiDialog = null;
        }
        if (this.permissionDialog != null) {
            this.permissionDialog.dismiss();
            this.permissionDialog = null;
        }
        if (this.locationServiceDialog != null) {
            this.locationServiceDialog.dismiss();
            this.locationServiceDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // WifiPermissionHelper interprets the result and calls exactly one of the callbacks below.
        WifiPermissionHelper.handlePermissionResult(requestCode, permissions, grantResults, new WiFiReadyCallback() {
            @Override
            public void onNotReady() {
                // Skip unless both location permissions can still be requested again
                if (!ActivityCompat.shouldShowRequestPermissionRationale(KasaWifiLocationAllowActivity.this, "android.permission.ACCESS_COARSE_LOCATION") || !ActivityCompat.shouldShowRequestPermissionRationale(KasaWifiLocationAllowActivity.this, "android.permission.ACCESS_FINE_LOCATION")) {
                    // shouldShowRequestPermissionRationale returns false for a permission the user
                    // has denied with further prompts blocked, so one such permission is enough to
                    // skip; if both can still be asked, the user stays here to press the button
                    // again.
                    KasaWifiLocationAllowActivity.this.skip();
                }
            }

            @Override
            public void onReady() {
                // On a grant the whole check runs again, so it moves on to the location service
                // and then Wi-Fi.
                KasaWifiLocationAllowActivity.this.checkWifiEnvironment();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first display and returning from
        // settings.
        finishIfWifiReady();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
    }
}
