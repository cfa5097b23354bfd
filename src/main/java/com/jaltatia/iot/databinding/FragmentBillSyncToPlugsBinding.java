/*
 * Keeps the five views of the sync sheet: two buttons, a close image, a device list and a tip
 * text. FragmentBillSyncToPlugsBindingImpl passes them from slots 1 to 5, and the constructor
 * stores each one unchanged.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the sheet that syncs the bill setting to other plugs; no variables.
 */
public abstract class FragmentBillSyncToPlugsBinding extends ViewDataBinding {
    /**
     * btnOk and btnSync share the Button type, so swapping them in the constructor call would
     * compile and exchange the fields.
     */
    @NonNull
    public final Button btnOk;
    @NonNull
    public final Button btnSync;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final RecyclerView rvDevices;
    @NonNull
    public final TextView tvTip;

    protected FragmentBillSyncToPlugsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull Button btnOk,
            @NonNull Button btnSync,
            @NonNull ImageView imgClose,
            @NonNull RecyclerView rvDevices,
            @NonNull TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.btnSync = btnSync;
        this.imgClose = imgClose;
        this.rvDevices = rvDevices;
        this.tvTip = tvTip;
    }
}
