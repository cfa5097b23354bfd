package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.libtapocameranetwork.model.Wifi;

/**
 * The camera onboarding activity's state, shared by all of its step pages (each page gets it from the
 * activity's ViewModelProvider): the page title, the Wi-Fi lists and the network chosen, the passwords typed,
 * the camera's name, and the pairing retries.
 */
public class CameraOnBoardingViewModel extends AndroidViewModel {
    public final ObservableField<String> title = new ObservableField<>("");
    /** The networks the camera sees, as the Wi-Fi list page shows them. */
    public final ObservableList<Object> visibleWifiList = new ObservableArrayList<>();
    /** The networks of the SSID list page. */
    public final ObservableList<Object> ssidList = new ObservableArrayList<>();
    public final ObservableBoolean wifiRefreshing = new ObservableBoolean(false);
    public final ObservableField<String> ssid = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableBoolean showPassword = new ObservableBoolean(false);
    public final ObservableField<String> wifiSsid = new ObservableField<>("");
    public final ObservableField<String> wifiPassword = new ObservableField<>("");
    public final ObservableBoolean wifiEncrypted = new ObservableBoolean(true);
    /** The manual network page's password and its confirmation. */
    public final ObservableField<String> passwordsInput = new ObservableField<>("");
    public final ObservableField<String> confirmPasswordsInput = new ObservableField<>("");
    public final ObservableField<String> nameField = new ObservableField<>("");
    /** Whether the firmware page shows its frame (the update in progress) rather than the result. */
    public final ObservableBoolean frameVisible = new ObservableBoolean(true);
    public final ObservableBoolean isWired = new ObservableBoolean(false);
    public final ObservableInt retryCount = new ObservableInt(0);
    /** The network the camera is to join, as the manual network page saves it. */
    private Wifi wifi;
    /** The id of the camera being set up, under which its network is remembered. */
    private String deviceId;

    public CameraOnBoardingViewModel(@NonNull Application application) {
        super(application);
    }

    public void setWifi(Wifi wifi) {
        this.wifi = wifi;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
