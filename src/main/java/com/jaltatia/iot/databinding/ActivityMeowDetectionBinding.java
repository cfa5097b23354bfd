/*
 * Holds typed references to the views of the meow detection screen, plus the variables its
 * bindings read: a seek bar stop-tracking listener, a click listener and a MeowDetectionViewModel.
 * The constructor receives every view already looked up and stores each in a final field, so
 * callers reach views without searching the hierarchy. The superclass gets the binding component,
 * the root and the count of observed fields. A concrete subclass implements the setters and
 * decides which changes trigger a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.jaltatia.iot.view.ipcamera.setting.aidetection.TPSeekbar;
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.MeowDetectionViewModel;

/**
 * The concrete subclass in this package supplies the views in a fixed argument order, so adding or
 * reordering a field means changing both constructors together.
 */
public abstract class ActivityMeowDetectionBinding extends ViewDataBinding {

    public final View divider;

    public final View divider1;

    public final View divider2;

    public final FrameLayout meowDetectionAreaContainer;

    public final ConstraintLayout meowDetectionAreaContent;

    public final ImageView meowDetectionAreaImage;

    public final LinearLayout meowDetectionAreaLayout;

    public final TextView meowDetectionDescription;

    public final TextView meowDetectionNote;

    public final TextView meowDetectionOption;

    /**
     * In the concrete subclass this is the only view that gets binding expressions: its checked
     * state comes from the view model's status and its click listener from mClickListener.
     */
    public final CheckBox meowDetectionSwitch;

    public final TextView meowDetectionSwitchDescription;

    public final ConstraintLayout meowDetectionSwitchLayout;

    public final TextView meowDetectionTitle;

    public final Toolbar meowDetectionToolbar;

    public final LinearLayout meowOptionalLayout;

    public final TPSeekbar meowSeekbar;

    public final TextView tvBeta;

    /**
     * No abstract setter is declared for this field here, unlike the other two variables.
     */
    protected SeekBarBindingAdapter.OnStopTrackingTouch mSeekBarListener;

    protected View.OnClickListener mClickListener;

    protected MeowDetectionViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the concrete
     * subclass passes 1, for the view model's status LiveData.
     */
    protected ActivityMeowDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, View divider1, View divider2, FrameLayout meowDetectionAreaContainer,
            ConstraintLayout meowDetectionAreaContent, ImageView meowDetectionAreaImage,
            LinearLayout meowDetectionAreaLayout, TextView meowDetectionDescription,
            TextView meowDetectionNote, TextView meowDetectionOption,
            CheckBox meowDetectionSwitch, TextView meowDetectionSwitchDescription,
            ConstraintLayout meowDetectionSwitchLayout, TextView meowDetectionTitle,
            Toolbar meowDetectionToolbar, LinearLayout meowOptionalLayout,
            TPSeekbar meowSeekbar, TextView tvBeta) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.meowDetectionAreaContainer = meowDetectionAreaContainer;
        this.meowDetectionAreaContent = meowDetectionAreaContent;
        this.meowDetectionAreaImage = meowDetectionAreaImage;
        this.meowDetectionAreaLayout = meowDetectionAreaLayout;
        this.meowDetectionDescription = meowDetectionDescription;
        this.meowDetectionNote = meowDetectionNote;
        this.meowDetectionOption = meowDetectionOption;
        this.meowDetectionSwitch = meowDetectionSwitch;
        this.meowDetectionSwitchDescription = meowDetectionSwitchDescription;
        this.meowDetectionSwitchLayout = meowDetectionSwitchLayout;
        this.meowDetectionTitle = meowDetectionTitle;
        this.meowDetectionToolbar = meowDetectionToolbar;
        this.meowOptionalLayout = meowOptionalLayout;
        this.meowSeekbar = meowSeekbar;
        this.tvBeta = tvBeta;
    }

    /**
     * Implementations mark the listener dirty and request a rebind, so the listener is attached on
     * the next bind pass rather than at once.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Replacing the view model makes the subclass re-read its status and move the LiveData
     * observation to the new instance.
     */
    public abstract void setViewModel(MeowDetectionViewModel viewModel);
}
