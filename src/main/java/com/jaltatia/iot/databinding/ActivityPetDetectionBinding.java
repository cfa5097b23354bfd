/*
 * Holds the views of the pet detection settings screen and three protected binding values that
 * subclasses fill. The constructor receives eighteen views in a fixed order and keeps them in
 * final fields. The view model and the click listener each have an abstract setter, while the
 * stop-tracking listener has none declared here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the pet detection screen; it holds view references, and a subclass binds the
 * view model and click listener.
 */
public abstract class ActivityPetDetectionBinding extends ViewDataBinding {
    public final android.widget.FrameLayout areaContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout areaContent;
    public final android.widget.ImageView areaImage;
    public final android.widget.LinearLayout areaLayout;
    public final android.widget.TextView detectionDescription;
    public final android.widget.TextView detectionNote;
    public final android.widget.TextView detectionOption;
    public final android.widget.TextView detectionSwitchDescription;
    public final androidx.constraintlayout.widget.ConstraintLayout detectionSwitchLayout;
    public final android.widget.TextView detectionTitle;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * These three separators are typed as plain View, so no widget-specific method is available on
     * them without a cast.
     */
    public final android.view.View divider;
    public final android.view.View divider1;
    public final android.view.View divider2;
    public final android.widget.LinearLayout optionalLayout;
    public final android.widget.CheckBox detectionSwitch;
    public final com.jaltatia.iot.view.ipcamera.setting.aidetection.TPSeekbar seekbar;
    public final android.widget.TextView availabilityTip;
    /**
     * Protected and not written in this class; it stays null until a subclass or code in this
     * package sets it.
     */
    protected com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.PetDetectionViewModel mViewModel;
    protected android.view.View.OnClickListener mClickListener;
    /**
     * The data binding library calls this interface's single method when the user stops dragging a
     * SeekBar it is bound to; no setter for it is declared here.
     */
    protected androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch mStopTrackingListener;

    /**
     * The eighteen views must arrive in this order. Several share a type, such as the six
     * TextViews, so a swap would compile yet bind the wrong view.
     */
    protected ActivityPetDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout areaContainer, androidx.constraintlayout.widget.ConstraintLayout areaContent
        , android.widget.ImageView areaImage, android.widget.LinearLayout areaLayout
        , android.widget.TextView detectionDescription, android.widget.TextView detectionNote
        , android.widget.TextView detectionOption, android.widget.TextView detectionSwitchDescription
        , androidx.constraintlayout.widget.ConstraintLayout detectionSwitchLayout, android.widget.TextView detectionTitle
        , androidx.appcompat.widget.Toolbar toolbar, android.view.View divider, android.view.View divider1
        , android.view.View divider2, android.widget.LinearLayout optionalLayout, android.widget.CheckBox detectionSwitch
        , com.jaltatia.iot.view.ipcamera.setting.aidetection.TPSeekbar seekbar, android.widget.TextView availabilityTip) {
        // The local field count is passed on to size the base class's table of observed fields;
        // the view fields are set only after this call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.areaContainer = areaContainer;
        this.areaContent = areaContent;
        this.areaImage = areaImage;
        this.areaLayout = areaLayout;
        this.detectionDescription = detectionDescription;
        this.detectionNote = detectionNote;
        this.detectionOption = detectionOption;
        this.detectionSwitchDescription = detectionSwitchDescription;
        this.detectionSwitchLayout = detectionSwitchLayout;
        this.detectionTitle = detectionTitle;
        this.toolbar = toolbar;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.optionalLayout = optionalLayout;
        this.detectionSwitch = detectionSwitch;
        this.seekbar = seekbar;
        this.availabilityTip = availabilityTip;
    }
    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.PetDetectionViewModel viewModel);
    /**
     * Only one click listener is held; the implementation attaches it to the detection switch
     * alone.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
