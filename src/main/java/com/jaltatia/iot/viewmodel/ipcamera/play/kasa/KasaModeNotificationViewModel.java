/*
 * Keeps the notification schedule choice for a mode screen: a mode string, a custom flag and one
 * LiveData per notification option. setSchedule only stores the two values, and isCustomEnabled
 * reads the flag back. The LiveData fields hold no value until something sets them. MODE_ALWAYS
 * and MODE_CUSTOM_TIME are the two named mode strings.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play.kasa;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class KasaModeNotificationViewModel extends AndroidViewModel {

    public static String MODE_ALWAYS = "always";

    public static String MODE_CUSTOM_TIME = "custom_time";

    public ObservableBoolean enabled = new ObservableBoolean(false);
    private String scheduleMode;
    private boolean customEnabled;

    public final MutableLiveData weekdaysLive = new MutableLiveData();
    public final MutableLiveData startTimeLive = new MutableLiveData();
    public final MutableLiveData endTimeLive = new MutableLiveData();
    public final MutableLiveData repeatLive = new MutableLiveData();
    public final MutableLiveData soundLive = new MutableLiveData();
    public final MutableLiveData messageLive = new MutableLiveData();
    public final MutableLiveData vibrateLive = new MutableLiveData();
    public final MutableLiveData ledLive = new MutableLiveData();
    public final MutableLiveData previewLive = new MutableLiveData();


    public KasaModeNotificationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Stores both values without checking them against the mode constants, and leaves the enabled
     * flag and every LiveData untouched.
     */
    public void setSchedule(String scheduleMode, boolean customEnabled) {
        this.scheduleMode = scheduleMode;
        this.customEnabled = customEnabled;
    }

    public boolean isCustomEnabled() {
        return customEnabled;
    }
}
