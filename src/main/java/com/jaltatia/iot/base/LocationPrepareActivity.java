/*
 * Drives a screen that asks the user to turn on the device location service and to grant the app
 * location permission, and closes itself once both are on. onResume and a granted permission
 * result both redraw the two rows through refreshStatus and then call finishIfAllGranted. Tapping
 * the switch image opens system location settings, and tapping the permission row requests
 * permissions through BlePermissionHelper, whose answer returns in onRequestPermissionsResult. A
 * denial that leaves no rationale for both location permissions opens a dialog leading to this
 * app's settings page; coming back from any settings screen runs onResume again.
 */
package com.jaltatia.iot.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltatia.iot.Utils.ThemeUtils;
import com.jaltatia.iot.view.quicksetup.base.ble.BlePermissionCallback;
import com.jaltatia.iot.view.quicksetup.base.ble.BlePermissionHelper;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.location2.LocationPermissionChecker;
import cloud.LocationUtils;

/**
 * 定位模块准备页，根据用户点击跳转不同界面
 */
@Route(path = "/tapo/permissionmanage/location")
public class LocationPrepareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Also marks whether views were bound: refreshStatus returns early while this is null.
     */
    private ImageView locationStateImage;
    private ImageView permissionStateImage;
    private ViewGroup locationPermissionLayout;
    /**
     * At most one dialog shows at a time; the reference survives dismissal and is cleared only in
     * onDestroy.
     */
    @Nullable
    private TPMaterialDialogV2 permissionDialog;
    /**
     * Visible only while permission is missing, swapped with permissionStateImage once granted.
     */
    private TextView permissionAllowText;
    private ViewGroup locationAccessLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero shared state skips layout and view setup, so every view field stays null; later
        // status refreshes are skipped while the views are absent.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        // The layout must be set before initView, or its findViewById calls find nothing.
        setContentView(R.layout.activity_location_prepare);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity window.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * The back button, switch image and permission row all go to onClick, while the location row
     * gets its own handler. The accessibility delegates take lambdas rather than fixed values, so
     * the announced state can follow later changes.
     */
    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);
        locationStateImage = findViewById(R.id.img_location_state);
        permissionStateImage = findViewById(R.id.img_permission_state);
        locationPermissionLayout = findViewById(R.id.location_permission);
        permissionAllowText = findViewById(R.id.tv_permission_allow);
        locationAccessLayout = findViewById(R.id.rl_location_access);
        locationStateImage.setOnClickListener(this);
        locationPermissionLayout.setOnClickListener(this);
        // The location row is announced as a Switch whose checked state follows the location
        // service.
        AccessibilityUtilsKt.defaultDelegate(locationAccessLayout)
                .withClassName(Switch.class.getName())
                .description(() -> getLocationDeniedMessage())
                .checkedState(() -> isLocationServiceEnabled());
        AccessibilityUtilsKt.defaultDelegate(locationPermissionLayout)
                .checkedState(() -> isLocationPermissionGranted());
        locationAccessLayout.setOnClickListener(view -> this.onLocationAccessClicked(view));
    }

    private Boolean isLocationPermissionGranted() {
        return LocationPermissionChecker.hasLocationPermission(this);
    }

    /**
     * A row tap acts only with TalkBack on and location off, and is forwarded to the switch image,
     * whose onClick opens location settings; any other tap does nothing.
     */
    private void onLocationAccessClicked(View view) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(this) && !isLocationServiceEnabled()) {
            locationStateImage.performClick();
        }
    }

    private Boolean isLocationServiceEnabled() {
        return LocationUtils.isLocationEnabled(this);
    }

    @NonNull
    private String getLocationDeniedMessage() {
        return getString(R.string.quicksetup_no_location_permission);
    }

    /**
     * BlePermissionHelper decides from requestCode and grantResults which callback runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BlePermissionHelper.handlePermissionResult(requestCode, permissions, grantResults,
                new BlePermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        refreshStatus();
                        finishIfAllGranted();
                    }

                    @Override
                    public void onPermissionDenied(int requestCode) {
                        // If the system would still show a rationale for both coarse and fine
                        // location, no dialog appears. If either check is false, say coarse true
                        // and fine false, the dialog pointing to app settings is shown.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(LocationPrepareActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                                ActivityCompat.shouldShowRequestPermissionRationale(LocationPrepareActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            return;
                        }
                        showPermissionDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, including from settings screens opened here, so changes made there
        // show up at once.
        refreshStatus();
        // Needs no views, so it can finish the activity even when onCreate skipped the layout.
        finishIfAllGranted();
    }

    private void finishIfAllGranted() {
        // Both must hold: location on but permission missing keeps the screen open.
        if (isLocationServiceEnabled() && isLocationPermissionGranted()) {
            finish();
        }
    }

    private void refreshStatus() {
        if (locationStateImage == null) {
            return;
        }
        refreshLocationState();
        refreshPermissionState();
    }

    private void refreshLocationState() {
        if (LocationUtils.isLocationEnabled(this)) {
            // With location on, both views are disabled so taps no longer reopen settings.
            locationStateImage.setEnabled(false);
            locationAccessLayout.setEnabled(false);
            ThemeUtils.setCheckIcon(locationStateImage);
        } else {
            locationStateImage.setEnabled(true);
            locationAccessLayout.setEnabled(true);
            locationStateImage.setImageResource(R.mipmap.switch_off);
        }
    }

    private void refreshPermissionState() {
        if (LocationPermissionChecker.hasLocationPermission(this)) {
            // A granted permission disables the row and swaps the allow text for the state image;
            // the else branch reverses all three.
            locationPermissionLayout.setEnabled(false);
            permissionAllowText.setVisibility(View.GONE);
            permissionStateImage.setVisibility(View.VISIBLE);
        } else {
            locationPermissionLayout.setEnabled(true);
            permissionAllowText.setVisibility(View.VISIBLE);
            permissionStateImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early while a dialog is showing, so repeated denials do not stack. Back and outside
     * touches cannot close it; only the cancel or allow button does.
     */
    void showPermissionDialog() {
        if ((permissionDialog != null) && permissionDialog.isShowing()) {
            return;
        }

        final View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_location_permission, null, false);
        View cancel = dialogView.findViewById(R.id.tv_permission_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            }
        });

        View allow = dialogView.findViewById(R.id.tv_permission_allow);
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before leaving for settings; onResume refreshes the rows on return.
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                openAppDetailsSettings();
            }
        });

        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(this);
        builder.setCustomView(dialogView);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setMargins(8, 8);
        permissionDialog = builder.create();
        permissionDialog.show();
    }

    private void openAppDetailsSettings() {
        // The package URI opens the settings screen on this app's own details page.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                packageURI);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_location_state) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } else if (id == R.id.location_permission) {
            // The system answer arrives in onRequestPermissionsResult.
            BlePermissionHelper.requestLocationPermissions(this);
        }
    }
}
