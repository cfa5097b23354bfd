/*
 * Builds a Wifi object from the SSID and password kept in a shared CameraOnBoardingViewModel,
 * writes it back to that model and stores it for the device through DeviceWifiPrefs.
 * setOnBoardingViewModel has to be called before saveWifiSettings, which dereferences the shared
 * model directly. isPasswordValid is a separate check on an entered password.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.jaltatia.libtapocameranetwork.model.Wifi;

import app.analytics4.DeviceWifiPrefs;

import validation.PasswordValidator;

public class CameraManualInputPwdViewModel extends OnBoardingFragmentViewModel {
    public final ObservableBoolean showPasswordHint = new ObservableBoolean(false);
    // The submit button's state; its page's binding dims the button while this is false.
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    /**
     * Shared onboarding state, injected through setOnBoardingViewModel and null until then.
     */
    private CameraOnBoardingViewModel onBoardingViewModel;

    public CameraManualInputPwdViewModel(@NonNull Application application) {
        super(application);
    }

    public void saveWifiSettings() {
        // A null or empty SSID and password both become empty strings, so the Wifi constructor and
        // the saves below never receive null.
        String ssid = onBoardingViewModel.ssid.get();
        if (TextUtils.isEmpty(ssid)) {
            ssid = "";
        }

        String password = onBoardingViewModel.password.get();
        if (TextUtils.isEmpty(password)) {
            password = "";
        }

        Wifi wifi = new Wifi(ssid, "", 4, 3, 0, password);
        // An empty password switches to the open-network form, which keeps the SSID but sets the
        // numeric settings to zero.
        if (TextUtils.isEmpty(password)) {
            // Open network without a password
            wifi = new Wifi(ssid, "", 0, 0, 0, "");
        }

        onBoardingViewModel.setWifi(wifi);
        // Writes the normalised values back, so the shared observable fields match what was saved
        // even if they held null before.
        onBoardingViewModel.ssid.set(TextUtils.isEmpty(wifi.getSsid()) ? "" : wifi.getSsid());
        onBoardingViewModel.password.set(TextUtils.isEmpty(wifi.getPassword()) ? "" : wifi.getPassword());

        // Persisted under the shared model's device id, after the in-memory update.
        DeviceWifiPrefs.saveWifi(onBoardingViewModel.getDeviceId(), wifi);
    }

    public boolean isPasswordValid(String password) {
        // Null or empty input is rejected before PasswordValidator is called; otherwise the
        // password is valid exactly when it has no invalid characters.
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        return !PasswordValidator.containsInvalidChars(password);
    }

    public void setOnBoardingViewModel(CameraOnBoardingViewModel onBoardingViewModel) {
        this.onBoardingViewModel = onBoardingViewModel;
    }
}
