/*
 * Declares the views of the geofencing learn-more layout as public final fields and offers two
 * inflate entry points. The constructor takes all nineteen views positionally and stores each in
 * the field of the same name; the class has no variables or expressions. The three-argument
 * inflate forwards with the default component to the four-argument one, which calls
 * ViewDataBinding.inflateInternal for layout_geofencing_learn_more_dialog and casts the result to
 * this type.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Base binding for the geofencing learn-more sheet. It has no variables; it only exposes the views.
 */
public abstract class LayoutGeofencingLearnMoreDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView iv0;
    @NonNull
    public final ImageView iv1;
    @NonNull
    public final ImageView iv2;
    @NonNull
    public final ImageView iv3;
    @NonNull
    public final ConstraintLayout llTitle;
    @NonNull
    public final TextView number0;
    @NonNull
    public final TextView number1;
    @NonNull
    public final TextView number2;
    @NonNull
    public final TextView number3;
    @NonNull
    public final TextView text0;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text31;
    @NonNull
    public final TextView text32;
    @NonNull
    public final TextView text33;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final TextView tvTitle;

    /**
     * The thirteen TextView parameters share one type, so a caller that swaps two of them still
     * compiles and ends up with fields holding the wrong views.
     */
    protected LayoutGeofencingLearnMoreDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView close, ImageView iv0, ImageView iv1, ImageView iv2, ImageView iv3, ConstraintLayout llTitle, TextView number0, TextView number1, TextView number2, TextView number3, TextView text0, TextView text1, TextView text2, TextView text3, TextView text31, TextView text32, TextView text33, TextView tvFeedback, TextView tvTitle) {
        // _localFieldCount sets how many observable slots the base class keeps for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.iv0 = iv0;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.llTitle = llTitle;
        this.number0 = number0;
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
        this.text0 = text0;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text31 = text31;
        this.text32 = text32;
        this.text33 = text33;
        this.tvFeedback = tvFeedback;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutGeofencingLearnMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as passing DataBindingUtil's default component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only lends layout parameters and the sheet is not added to it.
     */
    @NonNull
    public static LayoutGeofencingLearnMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The component is passed on unchanged; the cast holds only if this layout id maps to a
        // subclass of this type.
        return (LayoutGeofencingLearnMoreDialogBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.layout_geofencing_learn_more_dialog, root,
                attachToRoot, component);
    }

}
