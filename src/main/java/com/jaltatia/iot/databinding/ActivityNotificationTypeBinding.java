/*
 * Holds the toolbar, list and title views of the notification type screen, each given once to the
 * constructor and final afterwards; it declares no binding variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the activity_notification_type layout: the views its Impl finds by id.
 */
public abstract class ActivityNotificationTypeBinding extends ViewDataBinding {

    public final Toolbar mtb;
    public final RecyclerView rvNotification;
    public final TextView title;

    protected ActivityNotificationTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar mtb
        , RecyclerView rvNotification
        , TextView title
        ) {
        // The local field count sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.mtb = mtb;
        this.rvNotification = rvNotification;
        this.title = title;
    }
}
