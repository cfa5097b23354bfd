/*
 * Holds the bill-type page's radio group, its two radio buttons and its two tip texts as final
 * fields, set once by the protected constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the bill type page: the two bill type choices and their tips; no variables.
 */
public abstract class FragmentBillTypeBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbPeriodic;
    @NonNull
    public final RadioButton rbSingular;
    @NonNull
    public final TextView tvPeriodicTip;
    @NonNull
    public final TextView tvSingularTip;

    /**
     * Two RadioButton and two TextView parameters share a type, so a caller that swaps them passes
     * every cast but fills the wrong field.
     */
    protected FragmentBillTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RadioGroup radioGroup,
            @NonNull RadioButton rbPeriodic,
            @NonNull RadioButton rbSingular,
            @NonNull TextView tvPeriodicTip,
            @NonNull TextView tvSingularTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.rbPeriodic = rbPeriodic;
        this.rbSingular = rbSingular;
        this.tvPeriodicTip = tvPeriodicTip;
        this.tvSingularTip = tvSingularTip;
    }
}
