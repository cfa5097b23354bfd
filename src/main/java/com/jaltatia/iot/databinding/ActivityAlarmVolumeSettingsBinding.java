/*
 * Holds the alarm-volume screen's list, seek bar and container views, plus a nullable Integer
 * volume value for subclasses. No setter is declared, so mVolumeValue is reachable only from
 * subclasses or this package.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAlarmVolumeSettingsBinding extends ViewDataBinding {
    protected Integer mVolumeValue;
    public final RecyclerView volumeList;
    public final SeekBar volumeSeekBar;
    public final FrameLayout volumeContainer;

    /**
     * The three views are stored in parameter order; _localFieldCount goes to the base class for
     * observable tracking.
     */
    protected ActivityAlarmVolumeSettingsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView volumeList, SeekBar volumeSeekBar,
            FrameLayout volumeContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.volumeList = volumeList;
        this.volumeSeekBar = volumeSeekBar;
        this.volumeContainer = volumeContainer;
    }

}
