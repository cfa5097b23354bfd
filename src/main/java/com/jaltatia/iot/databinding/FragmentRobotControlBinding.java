/*
 * Abstract binding for a scrolling screen that exposes its recycler view and a schedule clean
 * settings view as final public fields, with no bound variables; a generated subclass supplies the
 * views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRobotControlBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final com.jaltatia.iot.robot.widget.RobotScheduleCleanSettingView viewCleanSetting;

    /**
     * The parameter order is the contract that the subclass's super call follows.
     */
    protected FragmentRobotControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, com.jaltatia.iot.robot.widget.RobotScheduleCleanSettingView viewCleanSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.viewCleanSetting = viewCleanSetting;
    }
}
