/*
 * Holds typed references to the views of the mode setting screen: a bottom button, a divider, a
 * list and an empty-state layout with its text. It declares no bound variables, so a subclass only
 * locates and stores the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityModeSettingBinding extends ViewDataBinding {

    public final Button bottomButton;

    public final View dividerLine;

    public final RecyclerView recyclerView;

    public final RelativeLayout rlNoCamera;

    public final TextView tvNoCamera;

    /**
     * Each view is stored once in a final field; the subclass passes them in this exact order.
     */
    protected ActivityModeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button bottomButton, View dividerLine, RecyclerView recyclerView,
            RelativeLayout rlNoCamera, TextView tvNoCamera) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButton = bottomButton;
        this.dividerLine = dividerLine;
        this.recyclerView = recyclerView;
        this.rlNoCamera = rlNoCamera;
        this.tvNoCamera = tvNoCamera;
    }
}
