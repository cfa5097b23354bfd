/*
 * Keeps the five view references of the featured action layout as final fields, which a subclass
 * such as the Impl fills once through the constructor. There are no layout variables and no
 * inflate helpers here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a featured action's page: its picture, text, tip, device list and save button.
 */
public abstract class FragmentSimpleFeaturedActionBinding extends ViewDataBinding {
    public final android.widget.ImageView ivScene;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTip;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.Button btnSave;
    /**
     * Argument order must match the subclass's casts: image first, save button last.
     */
    protected FragmentSimpleFeaturedActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivScene
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTip
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.Button btnSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivScene = ivScene;
        this.tvTitle = tvTitle;
        this.tvTip = tvTip;
        this.recyclerView = recyclerView;
        this.btnSave = btnSave;
    }
}
