/*
 * Saves or removes stored Wi-Fi credentials for the network held in a shared onboarding view
 * model, and keeps a flag for showing the password. setCameraViewModel must run before
 * submitWifiInfo, which reads the SSID, password and encryption flag from that shared model.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.WirelessInfoParams;

import app.util5.WirelessStorage;

public class InputPwdViewModel extends OnBoardingFragmentViewModel {
    public final ObservableBoolean showPassword = new ObservableBoolean(false);

    private CameraOnBoardingViewModel cameraViewModel;

    public InputPwdViewModel(@NonNull Application application) {
        super(application);
    }

    public void submitWifiInfo() {
        // Encrypted networks are saved with the typed password and a fixed WPA2-PSK type. For open
        // networks, the entry for that SSID is removed instead.
        if (cameraViewModel.wifiEncrypted.get()) {
            WirelessStorage.saveWirelessInfo(new WirelessInfoParams((String) cameraViewModel.wifiSsid.get(), (String) cameraViewModel.wifiPassword.get(), "wpa2_psk"));
        } else {
            WirelessStorage.removeWirelessInfo(new WirelessInfoParams((String) cameraViewModel.wifiSsid.get(), "", ""));
        }
    }

    public void setCameraViewModel(CameraOnBoardingViewModel cameraViewModel) {
        this.cameraViewModel = cameraViewModel;
    }
}
