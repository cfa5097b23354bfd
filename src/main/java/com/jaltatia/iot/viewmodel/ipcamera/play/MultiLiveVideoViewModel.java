package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The live page's multi-camera and full-screen state, shared by the activity's fragments: the
 * multi-live toggle and its label, the full-screen bars, the quality options and the day/night
 * mode panel.
 */
public class MultiLiveVideoViewModel extends AndroidViewModel {

    // Multi-live toolbar.
    public final ObservableBoolean multiLiveFlag = new ObservableBoolean(false);
    public final ObservableField<String> multiLiveText = new ObservableField<>("");
    public final ObservableBoolean multiLiveMode = new ObservableBoolean(false);
    public final ObservableBoolean multiLiveSelected = new ObservableBoolean(false);
    public final ObservableBoolean toggleChecked = new ObservableBoolean(false);
    public final ObservableBoolean layoutToggled = new ObservableBoolean(false);
    public final ObservableBoolean iconActive = new ObservableBoolean(false);
    public final ObservableBoolean iconActiveAlt = new ObservableBoolean(false);
    public final ObservableBoolean useAlternateLabel = new ObservableBoolean(false);
    public final ObservableBoolean labelSelected = new ObservableBoolean(false);
    /** Set once a live function (talk, voice call) has been opened from the control panel. */
    public final ObservableBoolean functionOpened = new ObservableBoolean(false);
    /**
     * True while the multi view switches to another device; the control panel clears it once the
     * device it switched to streams.
     */
    public final MutableLiveData<Boolean> switchingDevice = new MutableLiveData<>(false);

    // Full-screen bars and quality options.
    public final ObservableBoolean mFullScreenShown = new ObservableBoolean(false);
    public final ObservableBoolean titleVisible = new ObservableBoolean(true);
    public final ObservableBoolean primaryIndicator = new ObservableBoolean(false);
    public final ObservableBoolean secondaryIndicator = new ObservableBoolean(false);
    public final ObservableBoolean mFirstSelectedState = new ObservableBoolean(false);
    public final ObservableBoolean mSecondSelectedState = new ObservableBoolean(false);
    public final ObservableBoolean mThirdSelectedState = new ObservableBoolean(false);
    public final ObservableBoolean optionOneSelected = new ObservableBoolean(false);
    public final ObservableBoolean optionTwoSelected = new ObservableBoolean(false);
    public final ObservableBoolean optionThreeSelected = new ObservableBoolean(false);

    // Day/night mode panel.
    public final ObservableBoolean dayNightLayoutShown = new ObservableBoolean(false);
    public final ObservableBoolean autoMode = new ObservableBoolean(false);
    public final ObservableBoolean modeSelected = new ObservableBoolean(false);

    public MultiLiveVideoViewModel(@NonNull Application application) {
        super(application);
    }
}
