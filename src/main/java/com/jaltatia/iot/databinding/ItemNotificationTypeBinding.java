/*
 * Base binding for a notification-type row that exposes three views from the inflated layout, a
 * divider, an enable icon and a title text, and declares no data variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemNotificationTypeBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView enableIcon;
    public final TextView titleText;

    protected ItemNotificationTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          View divider, ImageView enableIcon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.enableIcon = enableIcon;
        this.titleText = titleText;
    }
}
