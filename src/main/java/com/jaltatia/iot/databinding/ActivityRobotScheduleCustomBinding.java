/*
 * Base binding that holds the toolbar and recycler view of the custom robot schedule screen. It
 * declares no variables and passes the local field count straight to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.ToolBar;

public abstract class ActivityRobotScheduleCustomBinding extends ViewDataBinding {
    public final ToolBar toolBar;
    public final RecyclerView recyclerView;

    protected ActivityRobotScheduleCustomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolBar toolBar
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.recyclerView = recyclerView;
    }
}
