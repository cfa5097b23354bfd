/*
 * Holds typed references to the cleaning setting views of a robot schedule. These are a cleaning
 * mode container and list, a custom task row with its list, edit text and title, and two map
 * widgets. It declares no variables. A subclass passes the views into the constructor, which
 * stores each one in a final field.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.iot.robot.widget.RobotScheduleMapConfigView;

/**
 * Binding of the robot schedule's cleaning settings (layout_robot_schedule_cleaning_setting): the
 * cleaning mode list, the map config, the custom task row with its edit link and list, and the map
 * clean settings; no variables.
 */
public abstract class LayoutRobotScheduleCleaningSettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutCleaningMode;
    @NonNull
    public final ConstraintLayout layoutCustomTask;
    @NonNull
    public final RecyclerView rvCleaningMode;
    @NonNull
    public final RecyclerView rvPreTask;
    @NonNull
    public final AppCompatTextView tvEdit;
    @NonNull
    public final AppCompatTextView tvPreTask;
    /**
     * The two map widgets have different types, so these two fields cannot be swapped without a
     * compile error.
     */
    @NonNull
    public final RobotScheduleMapConfigView viewMapConfig;
    @NonNull
    public final RobotMapCleanConfigView viewRobotMapCleanSetting;

    /**
     * Both RecyclerView parameters share a type, and so do both AppCompatTextView parameters.
     * Their order must therefore match the subclass's call exactly: rvCleaningMode before
     * rvPreTask, and tvEdit before tvPreTask.
     */
    protected LayoutRobotScheduleCleaningSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutCleaningMode, ConstraintLayout layoutCustomTask, RecyclerView rvCleaningMode, RecyclerView rvPreTask, AppCompatTextView tvEdit, AppCompatTextView tvPreTask, RobotScheduleMapConfigView viewMapConfig, RobotMapCleanConfigView viewRobotMapCleanSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCleaningMode = layoutCleaningMode;
        this.layoutCustomTask = layoutCustomTask;
        this.rvCleaningMode = rvCleaningMode;
        this.rvPreTask = rvPreTask;
        this.tvEdit = tvEdit;
        this.tvPreTask = tvPreTask;
        this.viewMapConfig = viewMapConfig;
        this.viewRobotMapCleanSetting = viewRobotMapCleanSetting;
    }
}
