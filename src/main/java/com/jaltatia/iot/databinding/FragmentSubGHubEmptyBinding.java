/*
 * Declares the typed view references and binding variables for a layout that has a hint container,
 * an image, a RecyclerView and three TextViews. A subclass finds the views, passes them to the
 * constructor, and fills the two protected variables through its setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ClickHandler;

public abstract class FragmentSubGHubEmptyBinding extends ViewDataBinding {
    /**
     * Written by the subclass setters and read by the subclass click path; null until a handler is
     * set.
     */
    protected ClickHandler mClickHandler;
    protected com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel mViewModel;
    public final LinearLayout flSharedHubsHint;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView tvHint;
    public final TextView tvSharedHubHint;
    public final TextView tvTitle;

    protected FragmentSubGHubEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout flSharedHubsHint
        , ImageView imageView
        , RecyclerView recyclerView
        , TextView tvHint
        , TextView tvSharedHubHint
        , TextView tvTitle
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored once in a final field, so the references stay fixed for the life of
        // the binding.
        this.flSharedHubsHint = flSharedHubsHint;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.tvHint = tvHint;
        this.tvSharedHubHint = tvSharedHubHint;
        this.tvTitle = tvTitle;
    }
}
