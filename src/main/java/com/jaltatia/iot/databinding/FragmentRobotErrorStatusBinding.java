/*
 * Abstract binding for the error status screen that exposes a back image, a status list and a
 * title text as final public fields, set once by the constructor; it declares no bound variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRobotErrorStatusBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final RecyclerView statusList;
    public final TextView titleView;

    /**
     * Parameters follow the field order, which the subclass's call must match.
     */
    protected FragmentRobotErrorStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backButton, RecyclerView statusList, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.statusList = statusList;
        this.titleView = titleView;
    }
}
