/*
 * Runs as a chain of callbacks: onCreate either ends at once or builds the LocationViewModel,
 * observes its result and shows the yes/no dialog. Yes leads through checkLocationServices,
 * possibly via LocationPrepareActivity and onActivityResult, to startLocationLoading, and the view
 * model's result code then reaches onLocationResult. Every exit goes through dismiss.
 */
package com.jaltatia.iot.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ThemeColors;
import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.viewmodel.common.LocationViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.utils.TrackingUtils;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import device.DeviceConverter;
import cloud.LocationUtils;

/**
 * The location flow of {@link BaseLocationActivity} as a fragment without a view, for detail
 * screens: for the host's device (its "device_id_md5" extra) with no location set, it asks whether
 * to set it from the phone's location and does so. When the check is over (set, declined or
 * failed) it calls {@link #onDismissed()} and removes itself.
 */
public abstract class BaseLocationFragment extends Fragment {
    /**
     * Matches the LocationPrepareActivity result in onActivityResult; other request codes are
     * ignored there.
     */
    private static final int REQUEST_LOCATION_SERVICES = 200;

    /**
     * Stays null when onCreate ends early; no dialog or request is started on that path.
     */
    private LocationViewModel viewModel;

    /** The check is over. */
    protected abstract void onDismissed();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceId = requireActivity().getIntent().getStringExtra(BaseActivity.EXTRA_DEVICE_ID_MD5);
        // A device that already has a location ends the check before any view model, dialog or
        // tracking event is created.
        if (isLocationSetUp(deviceId)) {
            dismiss();
            return;
        }
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceId)).get(LocationViewModel.class);
        // Observed with this fragment as owner, so results stop arriving once it is removed.
        viewModel.getResultData().observe(this, resultCode -> onLocationResult((Integer) resultCode));
        showLocationDialog();
        TrackingUtils.reportSunriseSunsetDialog(deviceId);
    }

    private boolean isLocationSetUp(String deviceId) {
        // A missing id counts as not set up, so the dialog is still shown.
        if (deviceId == null || deviceId.isEmpty()) {
            return false;
        }
        LocalIoTBaseDevice device = DeviceConverter.toLocalIoTDevice(TPIoTClientManager.getDeviceContext(deviceId));
        return device != null && device.isHasSetLocationInfo();
    }

    private void showLocationDialog() {
        // Neither back nor an outside touch closes the dialog, so only Yes or No can end it.
        new TPMaterialDialogV2.Builder(requireContext())
            .setMessageText(getString(R.string.set_sunrise_sunset_limit_same_network_tips))
            .setCancelable(false)
            .setCancelOnTouchOutside(false)
            .setNegativeAction(R.string.action_no, ThemeColors.getSecondaryTextColorId(requireContext()), view -> dismiss())
            .setPositiveAction(R.string.action_yes, ThemeColors.getPrimaryColorId(requireContext()), view -> checkLocationServices())
            .setButtonMargins(8, 8)
            .create()
            .show();
    }

    private void checkLocationServices() {
        if (LocationUtils.isLocationEnabled(requireContext())) {
            startLocationLoading();
        } else {
            startActivityForResult(new Intent(requireContext(), LocationPrepareActivity.class), REQUEST_LOCATION_SERVICES);
        }
    }

    private void startLocationLoading() {
        DialogUtils.showLoading(requireActivity());
        viewModel.requestLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_LOCATION_SERVICES) {
            return;
        }
        // Checks the real setting rather than resultCode, so the flow goes on however location was
        // switched on.
        if (LocationUtils.isLocationEnabled(requireContext())) {
            startLocationLoading();
        } else {
            dismiss();
        }
    }

    /** Codes as in {@link BaseLocationActivity}: 0 set, -1012 session expired, 30 no location. */
    private void onLocationResult(Integer resultCode) {
        // Closes the loading dialog opened by startLocationLoading. For example, code 0 matches
        // none of the branches, since resultCode != 0 is false, so nothing is shown before
        // dismiss.
        DialogUtils.dismissLoadingDialog();
        if (resultCode != null && resultCode == -1012) {
            AuthUtils.handleAuthError();
        } else if (resultCode != null && resultCode == 30) {
            DialogUtils.showToastRes(requireContext(), R.string.get_location_info_failed_tips);
        } else if (resultCode == null || resultCode != 0) {
            DialogUtils.showTipRes(requireContext(), R.string.operation_failed_try_again);
        }
        dismiss();
    }

    private void dismiss() {
        // onDismissed runs before removal, while the fragment is still attached;
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, as when a result arrives in the background.
        onDismissed();
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
