/*
 * Keeps the views of the sheet that copies the bill setting to other plugs, each stored once in a
 * final field by the constructor, for the fragment to wire up.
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
 * Binding for the sheet that copies the bill setting to other plugs: title, plug list, close, Sync and OK; no variables.
 */
public abstract class FragmentBillSyncToPlugsKasaStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button btnSync;
    @NonNull
    public final Button btnOk;

    /**
     * Arguments arrive in the same order as the fields. Both Buttons share one type, so swapping
     * those two arguments would still compile and would quietly swap Sync and OK.
     */
    protected FragmentBillSyncToPlugsKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ImageView imgClose, @NonNull TextView tvTitle, @NonNull RecyclerView recyclerView, @NonNull Button btnSync, @NonNull Button btnOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.tvTitle = tvTitle;
        this.recyclerView = recyclerView;
        this.btnSync = btnSync;
        this.btnOk = btnOk;
    }
}
