/*
 * Keeps the user on a Bluetooth permission screen until PermissionUtils reports Bluetooth as
 * ready, then finishes with RESULT_OK. Depending on what is still missing, the allow button
 * finishes at once, asks for the scan and connect permissions, or asks for Bluetooth to be turned
 * on. A one-second timer runs from onResume to onStop and rechecks readiness, so the screen also
 * closes after the user returns from system settings or the enable prompt. If a permission request
 * is denied and no rationale is to be shown for at least one permission, a dialog offers to open
 * this app's settings page.
 */
package com.jaltatia.hellotp.features.onboarding.ble;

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

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import app.permission.StoragePermissionHelper;

import io.reactivex.Observable;

import bluetooth.PermissionUtils;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class KasaBleAllowActivity extends TPActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Both permissions are requested together with request code 32, and onRequestPermissionsResult
     * checks the grant results against this same array.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    /**
     * Subscription of the readiness timer; it stays null until the first onResume and is replaced
     * each time polling restarts.
     */
    private Disposable timerDisposable;
    /**
     * Kept so the dialog's cancel and allow buttons can dismiss it, and so a second dialog is not
     * built while one is showing.
     */
    private TPMaterialDialogV2 permissionDialog;

    private void cancelTimer() {
        if (timerDisposable != null) timerDisposable.dispose();
    }

    private void finishIfGranted() {
        if (PermissionUtils.isBluetoothReady(this)) {
            finishWithResultOk();
        }
    }

    private void finishWithResultOk() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void openAppSettings() {
        Uri uri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        startActivity(intent);
    }

    private void bindViews() {
        ((ImageView) findViewById(ViewIds.img_back)).setOnClickListener(this);
        ((Button) findViewById(ViewIds.btn_bottom)).setOnClickListener(this::onAllowClicked);
    }

    /**
     * Three cases: if Bluetooth is already ready the screen finishes with RESULT_OK; if
     * permissions are missing the system request starts and its answer arrives in
     * onRequestPermissionsResult; if permissions are held but Bluetooth is not ready, the user is
     * asked to turn it on.
     */
    private void onAllowClicked(View view) {
        if (PermissionUtils.isBluetoothReady(this)) {
            finishWithResultOk();
            return;
        }
        if (!PermissionUtils.hasBluetoothPermissions(this)) {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 32);
        } else {
            enableBluetooth();
        }
    }

    private void openSettingsFromDialog(View view) {
        if (permissionDialog != null) permissionDialog.dismiss();
        openAppSettings();
    }

    private void onTimerTick(Long tick) {
        finishIfGranted();
    }

    private void enableBluetooth() {
        PermissionUtils.requestEnable(this);
    }

    private void startPolling() {
        // Disposing the previous subscription first keeps only one timer alive when onResume runs
        // again after a pause without an onStop in between.
        cancelTimer();
        // Checks once a second whether Bluetooth is ready and finishes when it is
        timerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> {
                    onTimerTick((Long) tick);
                })
                .subscribe();
    }

    void showPermissionDialog() {
        // Returning early here stops repeated denials from stacking several dialogs.
        if (permissionDialog != null && permissionDialog.isShowing()) return;
        View inflated = LayoutInflater.from(this).inflate(LayoutRes2.layout_ble_permission, null, false);
        inflated.findViewById(ViewIds.tv_permission_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permissionDialog != null) permissionDialog.dismiss();
            }
        });
        inflated.findViewById(ViewIds.tv_permission_allow).setOnClickListener(this::openSettingsFromDialog);
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(this);
        builder.setCustomView(inflated);
        builder.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key closes the dialog, so only its two buttons
        // dismiss it.
        builder.setCancelable(false);
        builder.setMargins(8, 8);
        permissionDialog = builder.create();
        permissionDialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.img_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the shared value is 0, the method returns before any layout is set, so no buttons
        // are wired.
        if (SharedIntState.getValue() == 0) return;
        setContentView(LayoutRes2.kasa_ble_allow_activity);
        bindViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 32) {
            // Once all permissions are granted, the flow goes straight on to the Bluetooth enable
            // request.
            if (StoragePermissionHelper.verifyPermissions(grantResults, REQUIRED_PERMISSIONS)) {
                enableBluetooth();
                return;
            }
            // The dialog appears when the system reports no rationale for at least one of the two
            // permissions, as it does after the user has asked not to be asked again; the timer
            // then picks up any change once the user comes back from settings.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN)) {
                showPermissionDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling restarts on every resume, so a return from settings or from the enable prompt is
        // checked within about one second.
        startPolling();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the checks while the activity is not visible; onResume starts them again.
        cancelTimer();
    }
}
