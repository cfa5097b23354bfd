/*
 * Base screen that makes sure a camera device has location info before calling the subclass's
 * onLocationReady. loadLocation creates the location view model once, then either goes straight to
 * onLocationReady or asks the user to allow setup. If the user agrees and location services are
 * off, LocationPrepareActivity opens; when it returns, the code checks again. Loading calls
 * requestLocation, and the result code posted by the view model decides whether to call
 * onLocationReady, run the auth error handler, or show an error message.
 */
package com.jaltatia.iot.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.viewmodel.common.LocationCameraViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TrackingUtils;

import cloud.LocationUtils;

public abstract class BaseCameraLocationActivity extends BaseActivity {
    private LocationCameraViewModel viewModel;

    private void observeViewModel() {
        if (viewModel != null) {
            viewModel.getResultData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer resultCode) {
                    // Every branch dismisses the loading dialog that startLocationLoading opened.
                    // Code 0 means success.
                    if (resultCode != null && resultCode == 0) {
                        DialogUtils.dismissLoadingDialog();
                        onLocationReady();
                        return;
                    }

                    if (resultCode != null && resultCode == -1012) {
                        DialogUtils.dismissLoadingDialog();
                        AuthUtils.handleAuthError();
                        return;
                    }

                    if (resultCode != null && resultCode == 30) {
                        DialogUtils.dismissLoadingDialog();
                        DialogUtils.showToastRes(BaseCameraLocationActivity.this, R.string.get_location_info_failed_tips);
                        return;
                    }

                    // Any other code, including null, shows the generic try-again tip.
                    DialogUtils.dismissLoadingDialog();
                    DialogUtils.showTipRes(BaseCameraLocationActivity.this, R.string.operation_failed_try_again);
                }
            });

        }
    }

    private void checkLocationPermission() {
        if (LocationUtils.isLocationEnabled(this)) {
            startLocationLoading();
        } else {
            // Request code 200 is matched in onActivityResult.
            startActivityForResult(new Intent(this, LocationPrepareActivity.class), 200);
        }
    }

    private void startLocationLoading() {
        DialogUtils.showLoading(this);
        // Requires the view model, which only loadLocation creates. Every path that reaches this
        // method starts from loadLocation.
        viewModel.requestLocation();
    }

    private void showLocationDialog() {
        new TPMaterialDialogV2.Builder(this)
            .setMessageText(getString(R.string.set_sunrise_sunset_limit_same_network_tips))
            .setCancelable(false)
            .setCancelOnTouchOutside(false)
            .setNegativeAction(R.string.action_no, R.color.common_iot_light_black, null)
            .setPositiveAction(R.string.action_yes, R.color.common_iot_main_blue, new TPMaterialDialogV2.OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    checkLocationPermission();
                }
            })
            .setButtonMargins(8, 8)
            .create()
            .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned result code is ignored; the code only checks whether location services are
        // now enabled. If they are still off, nothing happens.
        if (requestCode == 200 && LocationUtils.isLocationEnabled(this)) {
            startLocationLoading();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract void onLocationReady();


    public void loadLocation(String deviceId) {
        // The view model and its observer are set up only once, for the first device id. Later
        // calls with another id reuse that same view model.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceId)).get(LocationCameraViewModel.class);
            observeViewModel();
        }

        if (isLocationSetUp(deviceId)) {
            onLocationReady();
        } else {
            showLocationDialog();
            // Reported each time the setup prompt is shown.
            TrackingUtils.reportSunriseSunsetDialog(deviceId);
        }
    }


    /**
     * This base version returns false, so unless a subclass overrides it, loadLocation always
     * shows the setup dialog.
     */
    public boolean isLocationSetUp(String deviceId) {
        return false;
    }

}
