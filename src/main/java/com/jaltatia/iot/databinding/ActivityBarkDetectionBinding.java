/*
 * Declares typed handles for the bark-detection settings screen's views and for its three
 * variables. ActivityBarkDetectionBindingImpl fills the fields from the inflated layout through
 * this constructor and implements the setters. The views are public final so that an activity can
 * reach them directly, while the variables are protected and change only through the setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBarkDetectionBinding extends ViewDataBinding {
    public final android.widget.LinearLayout optionalLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout switchLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView noteText;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView optionText;
    public final android.widget.TextView betaText;
    public final android.widget.CheckBox switchCheckBox;
    public final android.widget.TextView switchDescriptionText;
    public final android.widget.LinearLayout areaLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout areaContent;
    public final android.view.View dividerView;
    public final com.jaltatia.iot.view.ipcamera.setting.aidetection.TPSeekbar barkSeekBar;
    public final android.view.View divider1View;
    public final android.view.View divider2View;
    public final android.widget.FrameLayout areaContainer;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ImageView areaImage;
    /**
     * Set through setViewModel. The subclass reads only its enabled LiveData, which checks the
     * switch.
     */
    protected com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.BarkDetectionViewModel mViewModel;
    /**
     * A single listener, which the subclass attaches to the switch checkbox.
     */
    protected android.view.View.OnClickListener mClickListener;
    protected androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch mStopTrackingListener;

    /**
     * The parameters come in a different order from the fields, and the subclass casts its slots
     * to match this list. Adding a view means changing the parameter list, the field and the cast
     * together. _localFieldCount is the number of observed slots, which is 1 in the subclass.
     */
    protected ActivityBarkDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout areaContainer, androidx.constraintlayout.widget.ConstraintLayout areaContent
        , android.widget.ImageView areaImage, android.widget.LinearLayout areaLayout
        , android.widget.TextView descriptionText, android.widget.TextView noteText
        , android.widget.TextView optionText, android.widget.CheckBox switchCheckBox
        , android.widget.TextView switchDescriptionText, androidx.constraintlayout.widget.ConstraintLayout switchLayout
        , android.widget.TextView titleText, androidx.appcompat.widget.Toolbar toolbar
        , android.widget.LinearLayout optionalLayout, com.jaltatia.iot.view.ipcamera.setting.aidetection.TPSeekbar barkSeekBar
        , android.view.View dividerView, android.view.View divider1View, android.view.View divider2View
        , android.widget.TextView betaText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionalLayout = optionalLayout;
        this.switchLayout = switchLayout;
        this.titleText = titleText;
        this.noteText = noteText;
        this.descriptionText = descriptionText;
        this.optionText = optionText;
        this.betaText = betaText;
        this.switchCheckBox = switchCheckBox;
        this.switchDescriptionText = switchDescriptionText;
        this.areaLayout = areaLayout;
        this.areaContent = areaContent;
        this.dividerView = dividerView;
        this.barkSeekBar = barkSeekBar;
        this.divider1View = divider1View;
        this.divider2View = divider2View;
        this.areaContainer = areaContainer;
        this.toolbar = toolbar;
        this.areaImage = areaImage;
    }
    /**
     * Implementations mark the value dirty and request a rebind rather than updating views at
     * once.
     */
    public abstract void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.BarkDetectionViewModel viewModel);
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
