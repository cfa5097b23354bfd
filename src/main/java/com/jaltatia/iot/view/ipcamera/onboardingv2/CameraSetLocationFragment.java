/*
 * Lets the user pick a location for the camera from a three-column grid, or an icon in select-icon
 * mode, and passes the choice on. The grid opens with the cell stored in selectedLocationIndex.
 * Tapping a different cell moves the highlight and enables the action button. The next button
 * builds an avatar from the selected name, stores it on the activity view model and opens the
 * save-settings page. The continue text saves the location and then either runs a firmware check
 * for hub onboarding or shows the completion page.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltatia.iot.databinding.FragmentCameraV2LocationSetBinding;
import com.jaltatia.iot.view.ipcamera.setting.LocationSettingAdapter;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraLocationSetViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtapocameranetwork.bean.CameraAvatarInfo;

import event.Event2;

import app.analytics4.DeviceWifiPrefs;

public class CameraSetLocationFragment extends OnBoardingFragment<FragmentCameraV2LocationSetBinding, CameraLocationSetViewModel>
        implements LocationSettingAdapter.OnLocationClickListener {
    private LocationSettingAdapter locationAdapter;

    /**
     * Shows a loading dialog and starts the firmware check whose result handleFirmwareInfoResult
     * receives.
     */
    private void checkFirmwareUpdate() {
        DialogUtils.showLoading(getActivity());
        activityViewModel.checkFirmwareUpdate();
    }

    private void initLocationGrid() {
        // The select-icon flag is passed to the adapter, and the same flag changes the title and
        // hides the tips text in onViewCreated.
        locationAdapter = new LocationSettingAdapter(getActivity(), activityViewModel.isSelectIconMode());
        locationAdapter.setOnLocationClickListener(this);
        binding.locationList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.locationList.setAdapter(locationAdapter);
        // Restoring the stored index keeps the highlight when this page is shown again, for
        // example after a failed save navigates back here.
        locationAdapter.setSelectedPosition(activityViewModel.selectedLocationIndex.get());
    }

    @Override
    public void onLocationClick(View view, int position) {
        // Tapping the cell that is already selected does nothing, so the button state and the
        // highlight only change on a new choice.
        if (!locationAdapter.isSelected(position)) {
            binding.actionButton.setEnabled(true);
            locationAdapter.setSelectedPosition(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_location_set;
    }

    @Override
    public CameraLocationSetViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraLocationSetViewModel.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.next_btn:
                int index = locationAdapter.getSelectedPosition();
                CameraAvatarInfo avatarInfo = new CameraAvatarInfo();
                // The avatar is marked as default and its name as modified, with the name taken
                // from the selected grid cell.
                avatarInfo.setAvatarDefault(Boolean.TRUE);
                avatarInfo.setAvatarName(locationAdapter.getLocationName(index));
                avatarInfo.setAvatarNameModified(Boolean.TRUE);
                activityViewModel.setAvatarInfo(avatarInfo);
                navigator.showFragment("CameraSaveSettingFragment.TAG", null);
                activityViewModel.setAvatarName(avatarInfo.getAvatarName());
                DeviceWifiPrefs.recordLocationSaved(activityViewModel.getCameraDevice(), activityViewModel.getOnBoardingSource(), activityViewModel.getSessionId(), activityViewModel.nickname.get());
                break;
            case R.id.continue_tv:
                activityViewModel.saveLocation(activityViewModel.nickname.get(), activityViewModel.getCurrentAvatar());
                if (activityViewModel.isHubOnBoarding()) {
                    checkFirmwareUpdate();
                } else {
                    showCompleteFragment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLocationGrid();
        // Both observers are bound to the view lifecycle owner, so they are removed when the view
        // is destroyed and do not pile up when it is recreated.
        activityViewModel.getNetworkUnstableEvent().observe(getViewLifecycleOwner(), new Observer<Event2<Boolean>>() {
            public void showNetworkUnstable(Event2<Boolean> booleanEvent2) {
                Boolean aBoolean = booleanEvent2.getContentIfNotHandled();
                // The tip appears only for a true event that has not been handled yet, only while
                // the fragment is attached, and stays for 5000 milliseconds.
                if (aBoolean != null && aBoolean && isAdded()) {
                    DialogUtils.showTipWithDuration(getActivity(), getString(R.string.onboarding_new_ipc_network_unstable), 5000);
                }
            }

            @Override
            public void onChanged(Event2<Boolean> event2) {
                showNetworkUnstable(event2);
            }
        });

        activityViewModel.getFirmwareInfo().observe(getViewLifecycleOwner(), this::handleFirmwareInfoResult);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        if (activityViewModel.isSelectIconMode()) {
            binding.titleText.setText(R.string.quicksetup_device_select_icon);
            binding.tipsText.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        activityViewModel.exitOnBoarding(20002);
    }
}
