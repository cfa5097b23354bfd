/*
 * Base binding for the cleaning preferences screen. It holds the toolbar, loading spinner and
 * clean-setting view that a subclass passes in, plus the schedule view model that the subclass's
 * setter stores and its binding pass reads.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.setting.viewmodel.RobotScheduleViewModel;
import com.jaltatia.iot.robot.widget.RobotScheduleCleanSettingView;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityRobotScheduleCleaningPreferencesBinding extends ViewDataBinding {
    public final ToolBar toolBar;
    public final CameraLoadingView loadingView;
    public final RobotScheduleCleanSettingView cleanSettingView;

        /**
         * Protected so the subclass can assign it and read it during binding. It is null until a
         * view model is set.
         */
        protected RobotScheduleViewModel ScheduleViewModel;

    protected ActivityRobotScheduleCleaningPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolBar toolBar
        , CameraLoadingView loadingView
        , RobotScheduleCleanSettingView cleanSettingView
    ) {
        // The local field count goes straight to ViewDataBinding; the subclass passes 1 for its
        // loading flag.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.loadingView = loadingView;
        this.cleanSettingView = cleanSettingView;
    }
}
