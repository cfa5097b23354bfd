/*
 * Declares the robot maintenance screen's binding: public handles to its views, seven nested
 * bindings for the included maintenance item rows, and two bindable variables, a
 * RobotMaintenanceViewModel and a click listener. The constructor only stores the views it is
 * handed. ActivityRobotMaintenanceBindingImpl decides which mapped slot feeds which field and
 * implements the setters, which record the value, mark it dirty and schedule a rebind. Callers
 * read views through the final fields and feed data in through setViewModel and setClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.ToolBar;

public abstract class ActivityRobotMaintenanceBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView ivState;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;
    /**
     * Stays null until setViewModel runs; the implementation reads the model's loading flag to
     * drive loadingView.
     */
    protected com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel mViewModel;
    /**
     * The numbering does not follow layout order. In the implementation, items 4, 7 and 3 sit in
     * layoutFirst, item 6 in layoutSecond, and items 2, 5 and 1 in layoutThird.
     */
    public final com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance1;
    public final com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance2;
    public final com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance3;
    public final com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance4;
    public final com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance5;
    public final com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance6;
    public final com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance7;
    public final LinearLayout layoutState;
    public final ToolBar toolBar;
    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;
    /**
     * The implementation applies this listener to the root view of each of the seven item rows,
     * and a null value removes their listeners.
     */
    protected android.view.View.OnClickListener mClickHandler;
    public final androidx.appcompat.widget.AppCompatTextView tvState;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the implementation passes
     * 8.
     */
    protected ActivityRobotMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivState
        , LinearLayout layoutFirst
        , LinearLayout layoutSecond
        , LinearLayout layoutThird
        , com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance1
        , com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance2
        , com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance3
        , com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance4
        , com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance5
        , com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance6
        , com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding itemMaintenance7
        , LinearLayout layoutState
        , ToolBar toolBar
        , com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView
        , androidx.appcompat.widget.AppCompatTextView tvState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivState = ivState;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.itemMaintenance1 = itemMaintenance1;
        this.itemMaintenance2 = itemMaintenance2;
        this.itemMaintenance3 = itemMaintenance3;
        this.itemMaintenance4 = itemMaintenance4;
        this.itemMaintenance5 = itemMaintenance5;
        this.itemMaintenance6 = itemMaintenance6;
        this.itemMaintenance7 = itemMaintenance7;
        this.layoutState = layoutState;
        this.toolBar = toolBar;
        this.loadingView = loadingView;
        this.tvState = tvState;
    }
    /**
     * The implementation stores the model, sets its dirty bit and requests a rebind instead of
     * updating the views at once.
     */
    public abstract void setViewModel(com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel ViewModel);

    @Nullable
    public com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Follows the same pattern: the value is stored and only reaches the rows on the next
     * executeBindings.
     */
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
}
