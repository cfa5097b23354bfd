/*
 * Base screen that makes sure an IoT device has location info before calling the subclass's
 * onLocationReady. loadLocation creates the location view model once and checks the device's
 * stored flag. If the flag is not set, a dialog asks the user to set it up. Agreeing either starts
 * loading at once or first opens LocationPrepareActivity when location services are off;
 * onActivityResult checks again on return. The result code posted by the view model then leads to
 * onLocationReady, the auth error handler, a toast for code 30, or a generic tip.
 */
package com.jaltatia.iot.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ThemeColors;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.viewmodel.common.LocationViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TrackingUtils;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import device.DeviceConverter;
import cloud.LocationUtils;

public abstract class BaseLocationActivity extends BaseActivity {
    private LocationViewModel viewModel;

    private void showLocationDialog() {
        new TPMaterialDialogV2.Builder(this)
            .setMessageText(getString(R.string.set_sunrise_sunset_limit_same_network_tips))
            .setCancelable(false)
            .setCancelOnTouchOutside(false)
            .setNegativeAction(R.string.action_no, ThemeColors.getSecondaryTextColorId(this), null)
            .setPositiveAction(R.string.action_yes, ThemeColors.getPrimaryColorId(this), new TPMaterialDialogV2.OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    checkLocationPermission();
                }
            })
            .setButtonMargins(8, 8)
            .create()
            .show();
    }

    private void observeViewModel() {
        if (viewModel != null) {
            viewModel.getResultData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer resultCode) {
                    // Each branch closes the loading dialog before acting on the code. Code 0
                    // means the location was obtained.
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
                        DialogUtils.showToastRes(BaseLocationActivity.this, R.string.get_location_info_failed_tips);
                        return;
                    }

                    // Reached for null and for every code not handled above.
                    DialogUtils.dismissLoadingDialog();
                    DialogUtils.showTipRes(BaseLocationActivity.this, R.string.operation_failed_try_again);
                }
            });

        }
    }

    private void checkLocationPermission() {
        if (LocationUtils.isLocationEnabled(this)) {
            startLocationLoading();
        } else {
            // Request code 200 ties this launch to the check in onActivityResult.
            startActivityForResult(new Intent(this, LocationPrepareActivity.class), 200);
        }
    }

    private void startLocationLoading() {
        DialogUtils.showLoading(this);
        // Needs the view model from loadLocation. The dialog that leads here is shown only from
        // loadLocation, after the view model has been created.
        viewModel.requestLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only checks whether location services are enabled now; the result code is ignored, and
        // nothing happens if they are still off.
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
        // Created and observed once per activity, for the first device id. Later calls with a
        // different id keep using that view model.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceId)).get(LocationViewModel.class);
            observeViewModel();
        }

        if (isLocationSetUp(deviceId)) {
            // Skips the prompt when the device already has location info.
            onLocationReady();
        } else {
            showLocationDialog();
            TrackingUtils.reportSunriseSunsetDialog(deviceId);
        }
    }


    public LocalIoTBaseDevice getDevice(String deviceId) {
        // Builds a local device object from the client manager's context for this id.
        return DeviceConverter.toLocalIoTDevice(TPIoTClientManager.getDeviceContext(deviceId));
    }

    public boolean isLocationSetUp(String deviceId) {
        // A null or empty id, or an id with no known device, counts as not set up, so the prompt
        // is shown.
        if (deviceId == null || deviceId.isEmpty()) {
            return false;
        }

        LocalIoTBaseDevice _d = getDevice(deviceId);
        if (_d == null) {
            return false;
        }

        return _d.isHasSetLocationInfo();
    }

}
