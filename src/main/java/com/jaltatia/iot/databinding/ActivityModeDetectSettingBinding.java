/*
 * Holds typed references to the views of the mode detection settings screen: several setting rows,
 * a loading view, a toolbar, a content container, an enable check box and a title. Alongside these
 * it keeps the variables a bind pass can read: a seek bar stop-tracking listener, a click listener
 * and a ModeDetectionSettingsViewModel. The constructor takes every view already located and
 * stores each in a final field. The superclass receives the binding component, the root and the
 * number of observed fields. Subclasses implement the setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.play.ModeDetectionSettingsViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Subclasses pass the views in the exact argument order of the constructor, so fields and
 * arguments must change together.
 */
public abstract class ActivityModeDetectSettingBinding extends ViewDataBinding {

    public final ItemSettingLayout detectionHomeDetectSetting;

    public final ItemSettingLayout detectionInformation;

    public final ItemSettingLayout detectionLink;

    public final CameraLoadingView detectionLoadingView;

    public final ItemSettingLayout detectionNightVision;

    public final ItemSettingLayout detectionPreset;

    public final ItemSettingLayout detectionRecord;

    public final ItemSettingLayout detectionSleep;

    public final Toolbar detectionToolbar;

    public final LinearLayout detectionWrapContent;

    public final CheckBox enableCheckBox;

    public final ItemSettingLayout subDetectLinkage;

    public final TextView title;

    /**
     * Only the click listener and view model get abstract setters here; this field has none
     * declared in this class.
     */
    protected SeekBarBindingAdapter.OnStopTrackingTouch mSeekBarListener;

    protected View.OnClickListener mClickListener;

    protected ModeDetectionSettingsViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
     * subclass may register.
     */
    protected ActivityModeDetectSettingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ItemSettingLayout detectionHomeDetectSetting,
            ItemSettingLayout detectionInformation, ItemSettingLayout detectionLink,
            CameraLoadingView detectionLoadingView, ItemSettingLayout detectionNightVision,
            ItemSettingLayout detectionPreset, ItemSettingLayout detectionRecord,
            ItemSettingLayout detectionSleep, Toolbar detectionToolbar,
            LinearLayout detectionWrapContent, CheckBox enableCheckBox,
            ItemSettingLayout subDetectLinkage, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detectionHomeDetectSetting = detectionHomeDetectSetting;
        this.detectionInformation = detectionInformation;
        this.detectionLink = detectionLink;
        this.detectionLoadingView = detectionLoadingView;
        this.detectionNightVision = detectionNightVision;
        this.detectionPreset = detectionPreset;
        this.detectionRecord = detectionRecord;
        this.detectionSleep = detectionSleep;
        this.detectionToolbar = detectionToolbar;
        this.detectionWrapContent = detectionWrapContent;
        this.enableCheckBox = enableCheckBox;
        this.subDetectLinkage = subDetectLinkage;
        this.title = title;
    }

    /**
     * How and when the listener reaches the views is left to the implementing subclass.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Implementations decide which views read the view model and when they are refreshed.
     */
    public abstract void setViewModel(ModeDetectionSettingsViewModel viewModel);
}
