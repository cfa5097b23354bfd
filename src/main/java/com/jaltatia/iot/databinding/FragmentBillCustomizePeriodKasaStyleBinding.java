/*
 * Holds direct references to the views of the classic-style time-of-use grid, so the fragment can
 * reach them without looking them up. The subclass passes each view into the constructor, which
 * stores it once in a final field, so the references stay fixed for the life of the binding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the classic-style time-of-use grid: hour labels, the weekday/weekend cell grid and the sliding
 * panel that sets the selected cells to off-, mid- or on-peak; no variables.
 */
public abstract class FragmentBillCustomizePeriodKasaStyleBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvHour;
    @NonNull
    public final View paddingView;
    @NonNull
    public final RecyclerView rvPeriod;
    @NonNull
    public final RelativeLayout rlConfig;
    @NonNull
    public final LinearLayout llOffPeak;
    @NonNull
    public final LinearLayout llMidPeak;
    @NonNull
    public final LinearLayout llOnPeak;
    @NonNull
    public final ImageView ivClose;

    protected FragmentBillCustomizePeriodKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView rvHour, @NonNull View paddingView, @NonNull RecyclerView rvPeriod, @NonNull RelativeLayout rlConfig, @NonNull LinearLayout llOffPeak, @NonNull LinearLayout llMidPeak, @NonNull LinearLayout llOnPeak, @NonNull ImageView ivClose) {
        // Java requires the superclass call to come first; it passes the root and the local field
        // count through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHour = rvHour;
        this.paddingView = paddingView;
        this.rvPeriod = rvPeriod;
        this.rlConfig = rlConfig;
        this.llOffPeak = llOffPeak;
        this.llMidPeak = llMidPeak;
        this.llOnPeak = llOnPeak;
        this.ivClose = ivClose;
    }
}
