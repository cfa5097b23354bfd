/*
 * Prompts the user to join the camera's own access point, shows its SSID, and moves on to the
 * search-after-setup screen. On each resume, if the activity view model says the AP connection
 * should be checked, a refresh timer starts with this fragment as its listener. Each onRefresh
 * then navigates on the UI thread once the AP is connected. The "already connected" link sends the
 * user on directly when no check is needed. Otherwise it does nothing while the AP is connected,
 * or asks the user to confirm the SSID, and continuing from that dialog navigates.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.databinding.FragmentCameraV2ConnectToPairBinding;
import com.jaltatia.iot.view.ipcamera.base.AutoRefreshTimer;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraConnectToPairViewModel;
import com.jaltatia.iot.widget.UniversalDialog;
import com.jaltatia.kasa_android.R;

import app.analytics4.DeviceWifiPrefs;

/***
 * Fragment that prompts user to connect to camera device's AP to start camera setup process.
 */
public class CameraConnectToPairFragment extends OnBoardingFragment<FragmentCameraV2ConnectToPairBinding, CameraConnectToPairViewModel> implements AutoRefreshTimer.RefreshListener {

    /**
     * Built in startRefreshTimer with this fragment as the listener whose onRefresh is called.
     */
    private AutoRefreshTimer refreshTimer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_connect_to_pair;
    }

    @Override
    public CameraConnectToPairViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraConnectToPairViewModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Guards against clicks arriving after the fragment is detached, when the back
                // call should not run.
                if (!isAdded()) {
                    return;
                }
                activityViewModel.goBack(20001);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshTimer();
    }

    private void startRefreshTimer() {
        if (activityViewModel.shouldCheckApConnection()) {
            refreshTimer = new AutoRefreshTimer(0L, 2000L, this);
            refreshTimer.register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String ssid = activityViewModel.apSsid.get();
        // A null SSID is shown as an empty string in the formatted prompt rather than the text
        // "null".
        binding.ssidText.setText(getString(R.string.quicksetup_settings_and_connect, ssid == null ? "" : ssid));
        SpannableTextUtils.setClickableText(binding.actionText, getString(R.string.quicksetup_already_connected), ContextCompat.getColor(requireContext(), R.color.common_iot_purple), new SpannableTextUtils.OnSpanClickListener() {
            @Override
            public void onSpanClick() {
                checkConnectionState();
            }
        });
    }

    /***
     * Check whether we are connected to the camera device's AP; if not, ask the user to confirm the ssid.
     */
    private void checkConnectionState() {
        // Without an AP check the user is trusted and sent on, and the checks below are skipped.
        if (!activityViewModel.shouldCheckApConnection()) {
            DeviceWifiPrefs.recordAlreadyConnectedClicked(activityViewModel.getDeviceModelName());
            navigateToSearchAfterSetup();
            return;
        }

        // When already connected it returns without navigating; onRefresh moves on when the timer
        // fires.
        if (activityViewModel.isConnectedToAp(activityViewModel.apSsid.get())) {
            return;
        }

        showConfirmSsidDialog(activityViewModel.apSsid.get());
    }

    /***
     * Show dialog trying to confirm camera device's AP ssid.
     */
    private void showConfirmSsidDialog(String ssid) {
        // getString and getChildFragmentManager need the fragment attached, so the dialog is
        // skipped otherwise.
        if (!isAdded()) {
            return;
        }
        UniversalDialog dialog = new UniversalDialog.Builder()
                .setMessage(getString(R.string.camera_onboarding_confirm_ssid, ssid))
                .setPositiveText(getString(R.string.common_continue))
                .setNegativeText(getString(R.string.action_cancel))
                .setPositiveListener(this::confirmSsidAndNavigate)
                .build();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(dialog, "");
        // commitAllowingStateLoss lets the dialog be added even after state is saved, though it
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void confirmSsidAndNavigate() {
        DeviceWifiPrefs.recordSsidConfirmed(activityViewModel.getDeviceModelName());

        // Navigation is posted through runOnUiThread, so it runs on the main thread whatever
        // thread invokes this listener.
        requireActivity().runOnUiThread(this::navigateToSearchAfterSetup);
    }

    private void navigateToSearchAfterSetup() {
        onBoardingActivity.switchFragment("CameraSearchAfterSetupFragment.TAG", null);
    }

    @Override
    public void onRefresh() {
        // Ticks are ignored when AP checks are off, matching the condition under which the timer
        // was started.
        if (!activityViewModel.shouldCheckApConnection()) {
            return;
        }
        if (activityViewModel.isConnectedToAp(activityViewModel.apSsid.get())) {
            // The timer callback may arrive off the main thread, so navigation is posted to the UI
            // thread.
            requireActivity().runOnUiThread(this::navigateToSearchPage);
        }
    }

    private void navigateToSearchPage() {
        // Opens the same destination as navigateToSearchAfterSetup.
        onBoardingActivity.switchFragment("CameraSearchAfterSetupFragment.TAG", null);
    }
}
