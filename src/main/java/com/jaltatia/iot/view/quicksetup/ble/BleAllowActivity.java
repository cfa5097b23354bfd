/*
 * Keeps the user on this screen until BleEnvironmentChecker reports Bluetooth ready, then finishes
 * with RESULT_OK so the caller can continue. While the screen is resumed, a one-second RxJava poll
 * checks readiness. The bottom button either finishes at once, requests the Bluetooth permissions,
 * or asks for Bluetooth to be enabled, in that order of priority. The permission result comes back
 * through onRequestPermissionsResult, which either goes on to enable Bluetooth or, once the system
 * will no longer prompt, shows a dialog leading to the app's settings page.
 */
package com.jaltatia.iot.view.quicksetup.ble;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.jaltatia.iot.view.quicksetup.base.DebouncedClickListener;
import com.jaltatia.iot.view.quicksetup.base.ble.BleEnvironmentChecker;
import com.jaltatia.iot.view.quicksetup.base.ble.BlePermissionCallback;
import com.jaltatia.iot.view.quicksetup.base.ble.BlePermissionHelper;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class BleAllowActivity extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Settings dialog, created by showPermissionDialog; its showing state is the guard against
     * opening a second copy.
     */
    private TPMaterialDialogV2 dialog;
    /**
     * Current polling subscription, replaced on every onResume and disposed on onStop.
     */
    private Disposable timerDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state is 0 the method returns before a layout is set, so no views are
        // bound.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_ble_allow);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling runs only between onResume and onStop, so a user who returns from system
        // settings is checked again within about a second.
        startTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelTimer();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void bindViews() {
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        AccessibilityUtilsKt.defaultDelegate(imgBack).withClickActionLabel(Button.class.getName());

        AccessibilityUtilsKt.defaultDelegate(findViewById(R.id.tv_enable_bt_header)).asHeading();

        Button btnBottom = findViewById(R.id.btn_bottom);
        // If Bluetooth is already ready the screen closes. Otherwise missing permissions are
        // requested first, and the enable request is made only once the permissions are held.
        btnBottom.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Activity activity = BleAllowActivity.this;
                if (BleEnvironmentChecker.isBluetoothReady(activity)) {
                    finishWithResult();
                } else if (!BleEnvironmentChecker.hasBluetoothPermissions(activity)) {
                    BlePermissionHelper.requestBluetoothPermissions(activity);
                } else {
                    BleAllowActivity.this.enableBluetooth();
                }
            }
        });
    }

    private void startTimer() {
        // Cancelling first keeps at most one poll alive if onResume runs again without an onStop
        // in between.
        cancelTimer();
        // rx轮询蓝牙是否打开
        timerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onTimerTick)
                .subscribe();
    }

    /**
     * The emitted count is ignored; each tick only rechecks readiness.
     */
    private void onTimerTick(Long timestamp) {
        finishIfPermitted();
    }

    private void cancelTimer() {
        if (timerDisposable != null) {
            // The reference is not cleared, but disposing an already-disposed RxJava Disposable
            // does nothing, so repeated calls are harmless.
            timerDisposable.dispose();
        }
    }

    private void finishIfPermitted() {
        if (BleEnvironmentChecker.isBluetoothReady(this)) {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        // RESULT_OK is the only result this screen sets, so leaving through the back icon gives
        // the caller the default canceled result.
        setResult(RESULT_OK);
        finish();
    }

    private void enableBluetooth() {
        BleEnvironmentChecker.requestEnableBluetooth(this);
    }

    void showPermissionDialog() {
        // Returns early while a dialog is visible, so repeated denials do not stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.layout_ble_permission, null, false);
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(R.id.tv_enable_ble_header)).asHeading();
        view.findViewById(R.id.tv_permission_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_permission_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                openAppSettings();
            }
        });

        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(this);
        builder.setCustomView(view);
        // Neither an outside touch nor the back key closes it; only the cancel or allow text does.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setHorizontalMargins(8, 8);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = this;
        // BlePermissionHelper reads the arrays and reports grant or denial through the callback;
        // only request code 32 is acted on here.
        BlePermissionHelper.handlePermissionResult(
                requestCode,
                permissions,
                grantResults,
                new BlePermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        if (requestCode == 32) {
                            enableBluetooth();
                        }
                    }

                    @Override
                    public void onPermissionDenied(int requestCode) {
                        // After a denial, a false rationale result for either permission indicates
                        // the system will not show the prompt again, so the user is pointed to the
                        // app settings page instead.
                        if (requestCode == 32
                                && (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_CONNECT) || !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_SCAN))) {
                            showPermissionDialog();
                        }
                    }
                }
        );
    }

    private void openAppSettings() {
        // A "package:" URI for this app makes the settings screen open this app's own details
        // page.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        startActivity(intent);
    }
}
