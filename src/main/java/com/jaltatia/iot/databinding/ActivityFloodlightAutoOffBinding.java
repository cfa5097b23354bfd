/*
 * Holds the seven views of the floodlight auto-off layout and its one view model slot. The slot is
 * read through getViewModel and written only by a subclass, since setViewModel is abstract. The
 * protected constructor stores the views a subclass hands in, in parameter order, and the final
 * fields are never reassigned.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightAutoOffViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Binding of the floodlight auto-off screen (activity_floodlight_auto_off): its switch, the
 * duration picker and its text, the loading view; one variable, the view model.
 */
public abstract class ActivityFloodlightAutoOffBinding extends ViewDataBinding {
    @NonNull
    public final CameraLoadingView loadingView;
    @NonNull
    public final RelativeLayout rlSwitchAutoOffView;
    @NonNull
    public final TPSwitchCompat autoOffSwitch;
    /**
     * This is the app's own number picker widget, not the platform NumberPicker.
     */
    @NonNull
    public final NumberPickerView durationPicker;
    /**
     * Typed as a plain View, so callers that need toolbar methods must cast it.
     */
    @NonNull
    public final View toolbar;
    @NonNull
    public final TextView tvAutoOffTip;
    @NonNull
    public final TextView autoOffTimeText;

    protected FloodLightAutoOffViewModel mViewModel;

    /**
     * Parameters must arrive in field order. The two TextViews at the end share a type, so
     * swapping them would not fail a cast.
     */
    protected ActivityFloodlightAutoOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CameraLoadingView loadingView, RelativeLayout rlSwitchAutoOffView, TPSwitchCompat autoOffSwitch,
            NumberPickerView durationPicker, View toolbar, TextView tvAutoOffTip, TextView autoOffTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.rlSwitchAutoOffView = rlSwitchAutoOffView;
        this.autoOffSwitch = autoOffSwitch;
        this.durationPicker = durationPicker;
        this.toolbar = toolbar;
        this.tvAutoOffTip = tvAutoOffTip;
        this.autoOffTimeText = autoOffTimeText;
    }

    /**
     * May return null, because nothing in this class assigns the field.
     */
    @Nullable
    public FloodLightAutoOffViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Routed from setVariable; the subclass observes the view model's auto-off flag and loading state.
     */
    public abstract void setViewModel(@Nullable FloodLightAutoOffViewModel viewModel);
}
