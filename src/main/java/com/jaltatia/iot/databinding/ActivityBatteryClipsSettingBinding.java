/*
 * Declares the views and variables for the battery clips setting layout. These are a loading view,
 * two clickable rows, two seek bars with their current-value texts, a duration number picker and
 * several labels. The views are public final fields set once by the constructor from a generated
 * subclass. That subclass also implements the setters for the BatteryClipsSettingsViewModel and
 * click listener, kept in mViewModel and mClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamclips.BatteryClipsSettingsViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class ActivityBatteryClipsSettingBinding extends ViewDataBinding {
    // views
    public final CameraLoadingView loadingView;
    public final ImageView moreImage;
    public final RelativeLayout clickRowBottom;
    public final RelativeLayout clickRowTop;
    public final TextView clipsLengthTitle;
    public final TextView currentRecordBufferText;
    public final TextView currentRetriggerText;
    public final TextView descriptionText;
    public final NumberPickerView durationPicker;
    public final TextView nvConfigLabel;
    public final SeekBar recordBufferSeekBar;
    public final SeekBar retriggerSeekBar;
    // variables
    protected BatteryClipsSettingsViewModel mViewModel;
    protected View.OnClickListener mClickListener;

    /**
     * The generated subclass passes views by position in this order. Swapping two arguments of the
     * same type, such as the two SeekBars or any of the TextViews, still compiles but wires the
     * wrong view to the field.
     */
    protected ActivityBatteryClipsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView moreImage, TextView nvConfigLabel, CameraLoadingView loadingView, NumberPickerView durationPicker
        , RelativeLayout clickRowTop, TextView clipsLengthTitle, RelativeLayout clickRowBottom, SeekBar recordBufferSeekBar, SeekBar retriggerSeekBar
        , TextView currentRecordBufferText, TextView currentRetriggerText, TextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreImage = moreImage;
        this.nvConfigLabel = nvConfigLabel;
        this.loadingView = loadingView;
        this.durationPicker = durationPicker;
        this.clickRowTop = clickRowTop;
        this.clipsLengthTitle = clipsLengthTitle;
        this.clickRowBottom = clickRowBottom;
        this.recordBufferSeekBar = recordBufferSeekBar;
        this.retriggerSeekBar = retriggerSeekBar;
        this.currentRecordBufferText = currentRecordBufferText;
        this.currentRetriggerText = currentRetriggerText;
        this.descriptionText = descriptionText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    public abstract void setViewModel(@Nullable BatteryClipsSettingsViewModel ViewModel);
}
