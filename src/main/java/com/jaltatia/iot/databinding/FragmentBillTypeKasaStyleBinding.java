/*
 * Exposes the views of the classic-style bill type screen as final fields, each set once in the
 * constructor. The class itself holds no rule that ties the two check boxes together.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the classic-style bill type screen: two exclusive check boxes with their tips and a Next button; no variables.
 */
public abstract class FragmentBillTypeKasaStyleBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final CheckBox cbSingular;
    @NonNull
    public final CheckBox cbPeriodic;
    @NonNull
    public final TextView tvSingularTip;
    @NonNull
    public final TextView tvPeriodicTip;

    /**
     * The two check boxes share a type, and so do the two tip texts, so mixing up the argument
     * order would compile yet bind each tip to the wrong choice.
     */
    protected FragmentBillTypeKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull Button btnNext, @NonNull CheckBox cbSingular, @NonNull CheckBox cbPeriodic, @NonNull TextView tvSingularTip, @NonNull TextView tvPeriodicTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.cbSingular = cbSingular;
        this.cbPeriodic = cbPeriodic;
        this.tvSingularTip = tvSingularTip;
        this.tvPeriodicTip = tvPeriodicTip;
    }
}
