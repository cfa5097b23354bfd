/*
 * Converts sound-detection sensitivity between Sensitivity string values and a slider scale with
 * three steps at 0, 50 and 100. sensitivityToValue turns a string into a step, mapValueToLevel
 * snaps any slider position to a step, and mapValueToSensitivity turns a step back into a string.
 * A null input resolves to medium in all three methods.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play.kasa;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.midetec.iot.devices.camera.Sensitivity;

public class KasaModeSoundDetectionViewModel extends AndroidViewModel {

    public int lowValue = 0;
    public int mediumValue = 50;
    public int highValue = 100;

    public MutableLiveData levelLabel = new MutableLiveData();
    public MutableLiveData valueLive = new MutableLiveData();
    public MutableLiveData enabledLive = new MutableLiveData();

    public KasaModeSoundDetectionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only the HIGH and MEDIUM strings are matched. Every other non-null string, including unknown
     * ones, falls through to lowValue (0).
     */
    public Integer sensitivityToValue(String sensitivity) {
        if (sensitivity == null) {
            return mediumValue;
        }
        if (sensitivity.equals(Sensitivity.HIGH.getValue())) {
            return highValue;
        }
        if (sensitivity.equals(Sensitivity.MEDIUM.getValue())) {
            return mediumValue;
        }
        return lowValue;
    }

    /**
     * The bounds are inclusive: 25 gives 0, 26 gives 50, 75 gives 50 and 76 gives 100. Negative
     * values give 0.
     */
    public Integer mapValueToLevel(Integer value) {
        if (value == null) {
            return mediumValue;
        }
        if (value <= 25) {
            return lowValue;
        }
        if (value <= 75) {
            return mediumValue;
        }
        return highValue;
    }

    /**
     * Only an exact match with 100 or 50 is recognised, so a raw slider value such as 60 comes
     * back as LOW. Passing the value through mapValueToLevel first turns 60 into 50 and so into
     * MEDIUM.
     */
    public String mapValueToSensitivity(Integer value) {
        if (value == null) {
            return Sensitivity.MEDIUM.getValue();
        }
        if (value == highValue) {
            return Sensitivity.HIGH.getValue();
        }
        if (value == mediumValue) {
            return Sensitivity.MEDIUM.getValue();
        } else {
            return Sensitivity.LOW.getValue();
        }
    }

}
