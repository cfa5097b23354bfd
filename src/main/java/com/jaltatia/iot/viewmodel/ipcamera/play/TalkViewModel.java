package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

/**
 * The live page's two-way audio, shared by its talk views (the activity's ViewModelProvider holds it): the
 * voice call's states and status line, and the microphone level with the volume range its dialogs set.
 */
public class TalkViewModel extends AndroidViewModel {
    /** Whether the call is connected. */
    public final ObservableBoolean callState = new ObservableBoolean(false);
    /** Whether the phone's microphone is on. */
    public final ObservableBoolean micState = new ObservableBoolean(false);
    /** Whether the camera's sound plays on the phone's speaker. */
    public final ObservableBoolean speakerState = new ObservableBoolean(false);
    public final ObservableField<String> statusText = new ObservableField<>("");
    /** The microphone volume, between minValue and maxValue. */
    public final ObservableInt level = new ObservableInt(50);
    public final ObservableInt minValue = new ObservableInt(0);
    public final ObservableInt maxValue = new ObservableInt(100);

    public TalkViewModel(@NonNull Application application) {
        super(application);
    }

    /** Turns the phone's microphone off. */
    public void stopTalk() {
        micState.set(false);
    }
}
