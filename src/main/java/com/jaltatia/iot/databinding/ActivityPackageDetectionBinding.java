/*
 * Declares the package-detection settings screen's binding: final references to its toolbar,
 * title, description texts, detection-area views, dividers and enable checkbox, plus protected
 * slots for a click listener, a seek-bar stop-tracking callback and a PackageDetectionViewModel.
 * The subclass fills the view fields through the constructor and implements the setters that store
 * the variables and request a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.PackageDetectionViewModel;

public abstract class ActivityPackageDetectionBinding extends ViewDataBinding {

        public final ConstraintLayout detectionAreaContent;
        public final ImageView detectionAreaImage;
        public final TextView detectionDescription;
        public final TextView detectionSwitchDescription;
        public final LinearLayout detectionSwitchLayout;
        public final TextView detectionTitle;
        public final Toolbar detectionToolbar;
        public final View divider;
        public final View divider1;
        public final CheckBox enableCb;
    /**
     * mClick and mViewModel are stored by the setters and read during a rebind; all three may be
     * null.
     */
    protected View.OnClickListener mClick;
    protected SeekBarBindingAdapter.OnStopTrackingTouch mTrackingTouch;
    protected PackageDetectionViewModel mViewModel;

    /**
     * Stores every view as given; _localFieldCount reserves the observable slots the subclass
     * watches.
     */
    protected ActivityPackageDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout detectionAreaContent
        , ImageView detectionAreaImage
        , TextView detectionDescription
        , TextView detectionSwitchDescription
        , LinearLayout detectionSwitchLayout
        , TextView detectionTitle
        , Toolbar detectionToolbar
        , View divider
        , View divider1
        , CheckBox enableCb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detectionAreaContent = detectionAreaContent;
        this.detectionAreaImage = detectionAreaImage;
        this.detectionDescription = detectionDescription;
        this.detectionSwitchDescription = detectionSwitchDescription;
        this.detectionSwitchLayout = detectionSwitchLayout;
        this.detectionTitle = detectionTitle;
        this.detectionToolbar = detectionToolbar;
        this.divider = divider;
        this.divider1 = divider1;
        this.enableCb = enableCb;
    }

    /**
     * The listener set here is attached to enableCb on the next rebind.
     */
    public abstract void setClick(@Nullable View.OnClickListener Click);

    /**
     * The view model's status drives enableCb's checked state.
     */
    public abstract void setViewModel(@Nullable PackageDetectionViewModel ViewModel);
}
