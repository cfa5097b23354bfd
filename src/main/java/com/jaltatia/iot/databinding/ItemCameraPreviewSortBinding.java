/*
 * Declares the abstract binding for a sortable preview row with an icon, a title, a subtitle and a
 * drag handle. It also holds the protected values its subclass uses: the two texts, a touch
 * listener, the row's view holder, a position and a name.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.ItemTouchCallback;

public abstract class ItemCameraPreviewSortBinding extends ViewDataBinding {
    public final ImageView dragHandle;
    public final ImageView icon;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Read at touch time by the subclass rather than pushed into a view during binding.
     */
    protected ItemTouchCallback listener;
    protected String name;
    protected Integer position;
    protected String subtitle;
    protected String title;
    protected RecyclerView.ViewHolder viewHolder;

    protected ItemCameraPreviewSortBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView titleView, TextView subtitleView, ImageView dragHandle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dragHandle = dragHandle;
    }
}
