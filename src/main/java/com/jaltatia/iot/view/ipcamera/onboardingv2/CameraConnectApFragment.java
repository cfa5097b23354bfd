/*
 * Drives the access-point connection step of camera onboarding. onViewCreated marks the shared
 * view model as connecting and creates a 60 s timeout timer without starting it. It then
 * subscribes to the connection LiveData and either joins the camera AP or, if already joined,
 * starts the connection directly. Success, a found camera or a timeout goes through stopTimers to
 * the post-setup search screen. Failures post an error message and return to the password screen.
 * A refresh timer runs while the AP must be held.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.TrackingUtils;
import com.jaltatia.iot.databinding.FragmentCameraV2ConnectApBinding;
import com.jaltatia.iot.view.ipcamera.base.AutoRefreshTimer;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraConnectApViewModel;
import com.jaltatia.kasa_android.R;

import event.Event2;

import app.bindings.CameraModelResources;

import app.analytics4.DeviceWifiPrefs;

public class CameraConnectApFragment extends OnBoardingFragment<FragmentCameraV2ConnectApBinding, CameraConnectApViewModel> implements AutoRefreshTimer.RefreshListener {
    private AutoRefreshTimer refreshTimer;
    /**
     * Only started once onConnectionCheck receives true, and canceled on failure, success and view
     * destruction.
     */
    private CountDownTimer connectTimeoutTimer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_connect_ap;
    }

    @Override
    public CameraConnectApViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraConnectApViewModel.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close && isAdded()) {
            activityViewModel.postAction(20001);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen creates the refresh timer again when
        // the AP connection must be kept.
        startRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDeviceImage();
        navigator.hideToolbar();
        fragmentViewModel.setOnBoardingViewModel(activityViewModel);
        activityViewModel.setApConnecting(true);
        mViewBinding.rippleBackground.startRippleAnimation();
        // Must run before observeLiveData and checkExistingConnection, since onConnectionCheck
        // calls connectTimeoutTimer.start() without a null check.
        initTimeoutTimer();
        observeLiveData();
        checkExistingConnection();
    }

    @Override
    public void onDestroyView() {
        // Canceling here stops onFinish, which records analytics and navigates, from firing after
        // the view is gone.
        if (connectTimeoutTimer != null) {
            connectTimeoutTimer.cancel();
        }
        super.onDestroyView();
    }

    private void startRefresh() {
        // The refresh timer is created only when the AP connection must be kept, and onRefresh
        // repeats that check on each refresh.
        if (activityViewModel.needKeepApConnection()) {
            refreshTimer = new AutoRefreshTimer(0, 3000, this);
            refreshTimer.register(this);
        }
    }

    private void initTimeoutTimer() {
        // Ticks every 10 s over 60 s. Each tick triggers another camera search while searchEnabled
        // is true, and running out records a timeout before moving on through stopTimers.
        connectTimeoutTimer = new CountDownTimer(60000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (fragmentViewModel.searchEnabled.get()) {
                    activityViewModel.searchCamera();
                }
            }

            @Override
            public void onFinish() {
                DeviceWifiPrefs.recordConnectTimeout(activityViewModel.getAnalyticsModel(), activityViewModel.getAnalyticsParams());
                stopTimers();
            }
        };
    }

    private void observeLiveData() {
        activityViewModel.getApConnectResult().observe(getViewLifecycleOwner(), this::onNetworkStateChanged);
        fragmentViewModel.getConnectStatus().observe(getViewLifecycleOwner(), this::onConnectStatus);
        fragmentViewModel.getStartConnectResult().observe(getViewLifecycleOwner(), this::onConnectionCheck);
        activityViewModel.cameraFoundEvent.observe(getViewLifecycleOwner(), new Observer<Event2<Boolean>>() {
            @Override
            public void onChanged(Event2<Boolean> event) {
                // peekContent reads the value even if another observer already handled this event,
                // so a found camera still ends this step here.
                Boolean isCameraFind = event.peekContent();
                if (isCameraFind != null && isCameraFind) {
                    stopTimers();
                }
            }
        });
    }

    private void checkExistingConnection() {
        LiveData<Event2<Boolean>> networkState = activityViewModel.getApConnectResult();
        // A missing LiveData, a missing value, or a false result all count as not yet on the AP
        // and trigger connectCameraAp. Only a stored true skips straight to startConnect.
        if (networkState == null || networkState.getValue() == null || networkState.getValue().peekContent() == null || !networkState.getValue().peekContent()) {
            activityViewModel.connectCameraAp();
        } else {
            fragmentViewModel.startConnect();
        }
    }

    private void onNetworkStateChanged(Event2<Boolean> event) {
        Boolean connecting = event.getContentIfNotHandled();
        if (connecting == null) {
            return;
        }
        if (connecting) {
            DeviceWifiPrefs.recordApConnected(activityViewModel.getAnalyticsModel());
            fragmentViewModel.startConnect();
        } else {
            DeviceWifiPrefs.recordApConnectFailed(activityViewModel.getAnalyticsModel());
            activityViewModel.getErrorMessageEvent().postValue(new Event2<>(getString(R.string.camera_onboarding_network_unstable)));
            navigator.showFragment("CameraInputPwdFragment.TAG", null);
        }
    }

    private void onConnectStatus(Event2<Integer> event) {
        Integer status = event.getContentIfNotHandled();
        if (status == null) {
            return;
        }
        // 0 means connected and negative values are failures. Positive values mean the connection
        // is still in progress, so queryConnectStatus asks again.
        if (status == 0) {
            DeviceWifiPrefs.recordConnectSuccess(activityViewModel.getAnalyticsModel(), activityViewModel.getAnalyticsParams());
            stopTimers();
        } else if (status < 0) {
            // Canceling the timeout keeps its onFinish from navigating to the search screen after
            // this failure has sent the user to the password screen.
            if (connectTimeoutTimer != null) {
                connectTimeoutTimer.cancel();
            }
            // The default message covers -1 and any other negative status; for example, -4 records
            // no analytics and shows the unstable-network text.
            int descRes = R.string.camera_onboarding_network_unstable;
            switch (status) {
                case -3:
                    DeviceWifiPrefs.recordNoIp(activityViewModel.getAnalyticsModel(), activityViewModel.getAnalyticsParams());
                    descRes = R.string.camera_onboarding_not_get_ip;
                    break;
                case -2:
                    DeviceWifiPrefs.recordWrongPassword(activityViewModel.getAnalyticsModel(), activityViewModel.getAnalyticsParams());
                    descRes = R.string.onboarding_new_ipc_check_password;
                    break;
                case -1:
                    DeviceWifiPrefs.recordConnectFailed(activityViewModel.getAnalyticsModel(), activityViewModel.getAnalyticsParams());
            }
            String desc = getString(descRes);
            activityViewModel.getErrorMessageEvent().postValue(new Event2<>(desc));
            navigator.showFragment("CameraInputPwdFragment.TAG", null);
        } else {
            fragmentViewModel.queryConnectStatus();
        }
    }

    private void onConnectionCheck(Event2<Boolean> event) {
        Boolean isUnstable = event.getContentIfNotHandled();
        if (isUnstable == null) {
            return;
        }
        // true starts the 60 s timeout with its periodic searches. false is handled like an
        // unstable network and returns to the password screen.
        if (isUnstable) {
            connectTimeoutTimer.start();
        } else {
            activityViewModel.getErrorMessageEvent().postValue(new Event2<String>(getString(R.string.camera_onboarding_network_unstable)));
            navigator.showFragment("CameraInputPwdFragment.TAG", null);
        }
    }

    private void setDeviceImage() {
        mViewBinding.deviceImage.setImageResource(CameraModelResources.getAnimateImage(activityViewModel.getDeviceModel()));
    }

    /**
     * Shared exit for success, timeout and a found camera. It clears earlier search results so the
     * next screen starts empty, then navigates to the post-setup search fragment.
     */
    private void stopTimers() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (connectTimeoutTimer != null) {
            connectTimeoutTimer.cancel();
        }
        activityViewModel.searchedDevices.clear();
        navigator.showFragment("CameraSearchAfterSetupFragment.TAG", null);
    }

    @Override
    public void onRefresh() {
        // Tracks only when the AP must be kept but the phone is not connected to the AP SSID, and
        // passes that SSID to TrackingUtils.
        if (activityViewModel.needKeepApConnection()
                && !activityViewModel.isConnectedToSsid(activityViewModel.getApSsid())) {
            TrackingUtils.trackEvent(activityViewModel.getApSsid(), null, null);
        }
    }
}
