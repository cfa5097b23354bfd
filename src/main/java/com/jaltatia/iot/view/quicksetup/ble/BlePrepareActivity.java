/*
 * A setup screen that gets the phone ready for Bluetooth by checking three things: Bluetooth is
 * on, location services are on, and location permission is granted. It finishes itself once
 * BleEnvironmentChecker.isEnvironmentReady reports true. The first onResume decides which rows are
 * shown and registers a Bluetooth state receiver. Later resumes, such as coming back from a
 * settings screen, only update the icons and check again whether to finish. Tapping an icon opens
 * the matching system action, and the receiver callbacks swap the Bluetooth icon for a spinner
 * while the radio turns on. onDestroy drops pending delayed work, closes the dialog and
 * unregisters the receiver.
 */
package com.jaltatia.iot.view.quicksetup.ble;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import brand.ReceiverRegistrar;

import com.jaltatia.iot.view.quicksetup.base.ble.BlePermissionCallback;
import com.jaltatia.iot.view.quicksetup.base.ble.BlePermissionHelper;
import com.jaltatia.iot.view.quicksetup.base.ble.BleEnvironmentChecker;
import com.jaltatia.iot.view.quicksetup.base.broadcast.ble.BLEStateOnReceiver;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar;

import callback.ActionCallback;

@Deprecated
public class BlePrepareActivity extends BaseActivity implements View.OnClickListener {
    private TPCircleProgressBar progressBar;
    private ImageView bleStateIcon;
    private ImageView locationStateIcon;
    private ImageView permissionStateIcon;
    private LinearLayout android6Layout;
    private RelativeLayout locationAccessLayout;
    private RelativeLayout locationPermissionLayout;
    private LinearLayout bleLayout;

    private TPMaterialDialogV2 permissionDialog;
    private BLEStateOnReceiver bleStateReceiver;

    /**
     * Created in initView and used only for the delayed readiness check after Bluetooth turns on.
     * It is cleared in onDestroy so that a posted check cannot run later.
     */
    private Handler handler;
    /**
     * 记录当前是否为首次进入可见状态
     */
    private boolean firstResume = true;
    /**
     * 布局是否已加载
     */
    private boolean viewReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared value is 0, onCreate returns before setContentView, so every view field
        // stays null and viewReady stays false.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_ble_prepare);
        initView();
    }

    private void initView() {
        handler = new Handler();
        ImageView backImg = findViewById(R.id.img_back);
        backImg.setOnClickListener(this);
        android6Layout = findViewById(R.id.ll_android_6);
        viewReady = true;
        // The container starts visible. Only updateLocationUi hides it, and only when both
        // location conditions hold.
        android6Layout.setVisibility(View.VISIBLE);
        bleStateIcon = findViewById(R.id.img_ble_state);
        progressBar = findViewById(R.id.progress);
        progressBar.setProgressBarColor(ContextCompat.getColor(this,R.color.common_iot_main_blue));
        locationStateIcon = findViewById(R.id.img_location_state);
        permissionStateIcon = findViewById(R.id.img_permission_state);
        locationAccessLayout = findViewById(R.id.rl_location_access);
        locationPermissionLayout = findViewById(R.id.location_permission);
        locationStateIcon.setOnClickListener(this);
        permissionStateIcon.setOnClickListener(this);
        bleStateIcon.setOnClickListener(this);
        bleLayout = findViewById(R.id.ll_ble);
    }

    /**
     * Runs only on the first resume. It is the one path that hides rows, while
     * refreshPermissionStates only changes icons.
     */
    private void refreshAllStates() {
        refreshBleSwitch();
        if (viewReady) {
            updateLocationUi();
        }
    }

    private void refreshBleStateIcon() {
        if (BleEnvironmentChecker.isBluetoothEnabled(this)) {
            bleStateIcon.setEnabled(false);
            bleStateIcon.setImageResource(R.mipmap.permission_ok);
        } else {
            // A running spinner means Bluetooth is being switched on and the icon is hidden, so
            // the off switch is not put back in that state.
            if (!progressBar.isRunning()) {
                bleStateIcon.setEnabled(true);
                bleStateIcon.setImageResource(R.mipmap.switch_off);
            }
        }
    }

    private void refreshPermissionStates() {
        refreshBleStateIcon();
        if (viewReady){
            updateLocationState();
            updatePermissionState();
        }
    }

    /**
     * Each row is hidden when its condition holds. Otherwise the row is shown with an enabled off
     * switch. For example, with location on but no permission, the container stays visible, the
     * access row is gone and the permission row is shown. Rows are never hidden again after the
     * first resume, so a condition met later shows a checkmark instead.
     */
    private void updateLocationUi() {
        boolean hasLocationAccess = BleEnvironmentChecker.isLocationEnabled(this);
        boolean hasLocationPermission = BleEnvironmentChecker.hasLocationPermission(this);
        if (hasLocationAccess&&hasLocationPermission) {
            android6Layout.setVisibility(View.GONE);
        }else {
            android6Layout.setVisibility(View.VISIBLE);
        }

        if (hasLocationAccess){
            locationAccessLayout.setVisibility(View.GONE);
        }else {
            locationAccessLayout.setVisibility(View.VISIBLE);
            locationStateIcon.setEnabled(true);
            locationStateIcon.setImageResource(R.mipmap.switch_off);
        }

        if (hasLocationPermission){
            locationPermissionLayout.setVisibility(View.GONE);
        }else {
            locationPermissionLayout.setVisibility(View.VISIBLE);
            permissionStateIcon.setEnabled(true);
            permissionStateIcon.setImageResource(R.mipmap.switch_off);
        }
    }

    private void updateLocationState() {
        if (BleEnvironmentChecker.isLocationEnabled(this)) {
            // A satisfied icon is disabled so that tapping it does nothing.
            locationStateIcon.setEnabled(false);
            locationStateIcon.setImageResource(R.mipmap.permission_ok);
        } else {
            locationStateIcon.setEnabled(true);
            locationStateIcon.setImageResource(R.mipmap.switch_off);
        }
    }

    private void updatePermissionState() {
        if (BleEnvironmentChecker.hasLocationPermission(this)) {
            permissionStateIcon.setEnabled(false);
            permissionStateIcon.setImageResource(R.mipmap.permission_ok);
        } else {
            permissionStateIcon.setEnabled(true);
            permissionStateIcon.setImageResource(R.mipmap.switch_off);
        }
    }

    /**
     * The request code is ignored. All icons are re-read, and the screen closes if everything is
     * now ready.
     */
    private void onPermissionGranted(int requestCode) {
        refreshPermissionStates();
        checkAndFinish();
    }

    private void onPermissionDenied(int requestCode) {
        // The settings dialog appears whenever the rationale check returns false for either
        // location permission. One such case is when the system will no longer show the permission
        // prompt.
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!shouldShow) {
            showLocationPermissionDialog();
        }
    }

    /**
     * 打开app的详细设置界面
     */
    private void openAppDetailsSettings() {
        // The package URI points the details screen at this app itself.
        Uri uri = Uri.parse("package:" + this.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        startActivity(intent);
    }

    /**
     * 权限申请失败，引导去应用信息中页面手动设置授权
     */
    void showLocationPermissionDialog() {
        // Stops a second dialog from stacking on one that is already showing.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_ble_location_permission, null, false);
        dialogView.findViewById(R.id.tv_permission_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            }
        });
        // After the user grants access in app settings, coming back runs the later-resume path in
        // onResume, which refreshes the icons and may finish.
        dialogView.findViewById(R.id.tv_permission_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                openAppDetailsSettings();
            }
        });
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(BlePrepareActivity.this);
        builder.setCustomView(dialogView);
        // Touching outside or pressing back cannot close the dialog, so only the two buttons close
        // it.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setButtonsVisibility(8, 8);
        permissionDialog = builder.create();
        permissionDialog.show();
    }

    /**
     * Shows the Bluetooth row with an enabled off switch when the radio is off, and hides the row
     * when it is on.
     */
    private void refreshBleSwitch() {
        if (BleEnvironmentChecker.isBluetoothEnabled(this)) {
            bleLayout.setVisibility(View.GONE);
        } else {
            bleStateIcon.setEnabled(true);
            bleStateIcon.setImageResource(R.mipmap.switch_off);
            bleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after a permission grant, on every resume after the first, and 200 ms after Bluetooth
     * reports enabled.
     */
    private void checkAndFinish() {
        if (BleEnvironmentChecker.isEnvironmentReady(this)) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results that arrive without a loaded layout are dropped, because the callbacks update
        // views.
        if(!viewReady){
            return;
        }
        BlePermissionHelper.handlePermissionResult(requestCode, permissions, grantResults,
                new BlePermissionCallback() {
            @Override
            public void onPermissionGranted(int requestCode) {
                BlePrepareActivity.this.onPermissionGranted(requestCode);
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                BlePrepareActivity.this.onPermissionDenied(requestCode);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so registration and row layout happen only once per instance.
        if (firstResume) {
            firstResume = false;
            refreshAllStates();
            registerBleReceiver();
        } else {
            refreshPermissionStates();
            checkAndFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is null if initView never ran.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        unregisterBleReceiver();
    }

    private void registerBleReceiver() {
        // The null check keeps a second call from registering another receiver.
        if (bleStateReceiver == null) {
            bleStateReceiver = new BLEStateOnReceiver();
            bleStateReceiver.setCallback(new ActionCallback() {
                @Override
                public void onChecking() {
                    // Hides the icon and shows the spinner while Bluetooth is turning on.
                    // updateBleState later reverses this.
                    bleStateIcon.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.start();
                }

                @Override
                public void onEnabled() {
                    updateBleState(true);
                    // The readiness check runs 200 ms after the enabled event. It is skipped if
                    // the activity has finished or been destroyed by then.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed() && !isFinishing()) {
                                checkAndFinish();
                            }
                        }
                    }, 200);
                }

                @Override
                public void onDisabled() {
                    updateBleState(false);
                }
            });
            // Registered through ReceiverRegistrar but removed with unregisterReceiver in
            // unregisterBleReceiver.
            ReceiverRegistrar.register(this,bleStateReceiver, BLEStateOnReceiver.getIntentFilter());
        }
    }

    /**
     * Clears the field after unregistering, so repeated calls do nothing.
     */
    private void unregisterBleReceiver() {
        if (bleStateReceiver != null) {
            unregisterReceiver(bleStateReceiver);
            bleStateReceiver = null;
        }
    }

    private void updateBleState(boolean isOpen) {
        // The icon is restored only if a spinner was actually running, as started by onChecking.
        if (progressBar.isRunning()) {
            progressBar.stop();
            progressBar.setVisibility(View.INVISIBLE);
            bleStateIcon.setVisibility(View.VISIBLE);
        }
        if (isOpen) {
            bleStateIcon.setEnabled(false);
            bleStateIcon.setImageResource(R.mipmap.permission_ok);
        } else {
            bleStateIcon.setEnabled(true);
            bleStateIcon.setImageResource(R.mipmap.switch_off);
        }
    }

    private void requestBleEnable() {
        BleEnvironmentChecker.enableBluetooth(this);
    }

    @Override
    public void onClick(View v) {
        // The back icon finishes the screen at once, whatever the state of the checks.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_ble_state:
                requestBleEnable();
                break;
            case R.id.img_location_state:
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case R.id.img_permission_state:
                BlePermissionHelper.requestLocationPermissions(this);
                break;
        }
    }
}
