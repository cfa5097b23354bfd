/*
 * onCreate picks the first missing step: the permission request when the permission is absent,
 * else the system location settings when the service is off. The permission answer comes back
 * through onRequestPermissionsResult, which moves on to the settings step or closes the screen.
 * Opening the settings page stops this screen, so the check that onResume starts and onStop
 * cancels picks up the result about a second after the user returns.
 */
package com.jaltatia.iot.view.quicksetup.ble;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.jaltatia.iot.view.quicksetup.base.ble.BleEnvironmentChecker;
import com.jaltatia.iot.view.quicksetup.base.ble.BlePermissionCallback;
import com.jaltatia.iot.view.quicksetup.base.ble.BlePermissionHelper;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks for the location permission and the location service that Bluetooth scanning needs, as
 * BleAllowActivity does for Bluetooth. It finishes with RESULT_OK once BleEnvironmentChecker
 * reports both, checked again each second; a denied permission finishes it without a result.
 */
public class LocationAllowActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * The running one-second check; it lives only between onResume and onStop.
     */
    private Disposable timerDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BleEnvironmentChecker.hasLocationPermissions(this)) {
            openLocationSettingsIfOff();
        } else {
            BlePermissionHelper.requestLocationPermissions(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling first keeps a second resume from stacking another timer on the first.
        cancelTimer();
        // Ticks are delivered on the main thread, so each check can call setResult and finish
        // directly.
        timerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> finishIfPermitted())
                .subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // No checking while another screen, such as the location settings, is in front.
        cancelTimer();
    }

    private void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    private void finishIfPermitted() {
        // Both conditions are needed: a granted permission with the service off, or the reverse,
        // keeps the screen open.
        if (BleEnvironmentChecker.isLocationReady(this) && BleEnvironmentChecker.hasLocationPermissions(this)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void openLocationSettingsIfOff() {
        if (!BleEnvironmentChecker.isLocationReady(this)) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BlePermissionHelper.handlePermissionResult(requestCode, permissions, grantResults, new BlePermissionCallback() {
            @Override
            public void onPermissionGranted(int requestCode) {
                openLocationSettingsIfOff();
                // Finishes at once when the service was already on; otherwise the resumed timer
                // finishes later.
                finishIfPermitted();
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                finish();
            }
        });
    }
}
