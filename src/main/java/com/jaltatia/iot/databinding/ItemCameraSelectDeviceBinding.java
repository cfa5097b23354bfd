/*
 * Declares the abstract binding for a device-selection row. It holds the icon, title, selection
 * icon and status text views, alongside the protected item state, click listener and position
 * values that a subclass binds to them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.SelectDeviceViewModel;

import app.core.ItemClickListener;

public abstract class ItemCameraSelectDeviceBinding extends ViewDataBinding {
    public final ImageView icon;
    protected SelectDeviceViewModel.SelectDeviceCallback mItemState;
    protected ItemClickListener mClickListener;
    protected Integer mPosition;
    public final ImageView selectedIcon;
    public final TextView statusText;
    public final TextView title;

    /**
     * Parameter order differs from field order: the selected icon comes third and the status text
     * last.
     */
    protected ItemCameraSelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title, ImageView selectedIcon, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.statusText = statusText;
    }
}
