package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the turn-on custom duration sheet: the preset list and the minute/second picker of
 * the custom row; only the close image takes the click listener.
 */
public abstract class FragmentTurnOnCustomDurationBinding extends ViewDataBinding {
    public final android.widget.ImageView imgClose;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.jaltatia.iot.widget.time.TimeMinSecSelectView timeMinSecSelect;

    protected android.view.View.OnClickListener mClickListener;

    protected FragmentTurnOnCustomDurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgClose, androidx.recyclerview.widget.RecyclerView recyclerView, com.jaltatia.iot.widget.time.TimeMinSecSelectView timeMinSecSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.recyclerView = recyclerView;
        this.timeMinSecSelect = timeMinSecSelect;
    }

    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
