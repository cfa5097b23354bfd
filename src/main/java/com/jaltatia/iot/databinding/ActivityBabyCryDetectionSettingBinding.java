/*
 * Declares the typed view handles and variables for the baby-cry detection settings screen.
 * ActivityBabyCryDetectionSettingBindingImpl picks the views out of the inflated layout and fills
 * these fields through the constructor. The three protected variables are written by the abstract
 * setters, and each rebind in the subclass reads them to update the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBabyCryDetectionSettingBinding extends ViewDataBinding {
    public final android.widget.TextView lowLevelText;
    public final android.widget.TextView mediumLevelText;
    public final android.widget.SeekBar sensitivitySeekBar;
    public final android.widget.ImageView photoImage;
    public final android.widget.TextView highLevelText;
    public final com.jaltatia.iot.widget.NoninteractiveCheckBox enableCheckBox;
    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;
    public final android.widget.TextView titleText;
    /**
     * Supplies the sensitivity range values and the LiveData that drive visibility, loading and
     * the selected level.
     */
    protected com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel mViewModel;
    protected android.view.View.OnClickListener mClickListener;
    protected androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch mStopTrackingListener;

    /**
     * The subclass's cast list must follow this parameter order. _localFieldCount is the number of
     * observed LiveData slots, which is 3 in the subclass.
     */
    protected ActivityBabyCryDetectionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText, com.jaltatia.iot.widget.NoninteractiveCheckBox enableCheckBox
        , android.widget.ImageView photoImage, com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView
        , android.widget.SeekBar sensitivitySeekBar, android.widget.TextView lowLevelText
        , android.widget.TextView mediumLevelText, android.widget.TextView highLevelText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.enableCheckBox = enableCheckBox;
        this.photoImage = photoImage;
        this.loadingView = loadingView;
        this.sensitivitySeekBar = sensitivitySeekBar;
        this.lowLevelText = lowLevelText;
        this.mediumLevelText = mediumLevelText;
        this.highLevelText = highLevelText;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind, so views change on the
     * next pass rather than at once.
     */
    public abstract void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel viewModel);
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
    public abstract void setStopTrackingListener(androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener);
}
