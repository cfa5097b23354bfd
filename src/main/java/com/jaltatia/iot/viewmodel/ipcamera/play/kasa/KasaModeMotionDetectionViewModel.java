/*
 * Holds the motion-detection screen state as LiveData and observable fields. Their defaults are
 * motion disabled, motion inactive, a threshold of 30, an empty state and recording enabled. Of
 * the setters, only setMotionEnabled changes any of this state.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play.kasa;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;

public class KasaModeMotionDetectionViewModel extends AndroidViewModel {

    public final MutableLiveData motionEnabled;
    public final MutableLiveData motionActive;
    public ObservableInt motionThreshold;
    public MutableLiveData motionState;
    public ObservableBoolean recordEnabled;
    private final CompositeDisposable disposables;

    public KasaModeMotionDetectionViewModel(@NonNull Application application) {
        super(application);
        motionEnabled = new MutableLiveData(false);
        motionActive = new MutableLiveData(false);
        // The slider threshold starts at 30 until a caller changes it.
        motionThreshold = new ObservableInt(30);
        motionState = new MutableLiveData<>();
        recordEnabled = new ObservableBoolean(true);
        disposables = new CompositeDisposable();
    }

    public void setThreshold(int threshold) {
    }

    public void setMotionEnabled(boolean enabled) {
        // postValue lets this be called off the main thread, but the value reaches observers later
        // on the main thread. A getValue made right after the call can still return the old value.
        motionEnabled.postValue(enabled);
    }

}
