/*
 * Declares the views of the screen for choosing a TRV to bind: a scrollable device list with its
 * RecyclerView, a note text, and a bottom bar with a button. A subclass finds these views in the
 * inflated layout and passes them to the constructor, which stores each in a public final field
 * for callers to use directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySelectTrvToBindBinding extends ViewDataBinding {

    @NonNull
    public final Button bottomButton;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final NestedScrollView llDeviceList;
    @NonNull
    public final RecyclerView recyclerViewAvailableDevice;
    @NonNull
    public final TextView tvNote;

    /**
     * The parameters arrive in a fixed order that the subclass must match when it casts the mapped
     * views. Swapping two of the same type would compile but bind the wrong view.
     */
    protected ActivitySelectTrvToBindBinding(Object _bindingComponent, View _root, int _localFieldCount, Button bottomButton, LinearLayout layoutBottom, NestedScrollView llDeviceList, RecyclerView recyclerViewAvailableDevice, TextView tvNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButton = bottomButton;
        this.layoutBottom = layoutBottom;
        this.llDeviceList = llDeviceList;
        this.recyclerViewAvailableDevice = recyclerViewAvailableDevice;
        this.tvNote = tvNote;
    }
}
