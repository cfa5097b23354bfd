/*
 * Declares the binding for a single maintenance item's detail screen: handles to its views and
 * four bindable variables, a Maintenance record, a needsReplace Boolean, a backgroundColor Integer
 * and the RobotMaintenanceViewModel. The constructor only stores the views passed in.
 * ActivityRobotMaintenanceDetailBindingImpl picks the slots, implements the setters and turns the
 * variables into view state when it executes its bindings. Each getter returns the value last set,
 * or null.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.ToolBar;

public abstract class ActivityRobotMaintenanceDetailBinding extends ViewDataBinding {
    /**
     * Source of the toolbar title, progress, used and remaining hours and explanation text; a null
     * record leaves these at 0, 0.0 or null.
     */
    protected com.jaltatia.iot.robot.setting.model.Maintenance mMaintenanceInfo;
    public final com.jaltatia.iot.widget.ItemSettingLayoutNew itemReset;
    public final androidx.appcompat.widget.AppCompatImageView ivStatusIcon;
    /**
     * tvRemainingHours and tvUsedHours are only exposed here; the implementation writes the hour
     * texts to tvRemainingLabel and tvUsedLabel.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvRemainingHours;
    public final androidx.appcompat.widget.AppCompatTextView tvRemainingLabel;
    public final androidx.appcompat.widget.AppCompatTextView tvUsedHours;
    public final androidx.appcompat.widget.AppCompatTextView tvUsedLabel;
    /**
     * Nullable; the implementation unboxes null to 0 before handing the value to ivStatusIcon.
     */
    protected Integer mBackgroundColor;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRemainingDetail;
    public final FrameLayout layoutReset;
    /**
     * Nullable; the implementation treats null as false, which selects the enough drawable and the
     * works-well advice.
     */
    protected Boolean mNeedsReplace;
    public final LinearLayout layoutState;
    /**
     * Its loading ObservableBoolean is the one value the implementation observes rather than
     * reading once.
     */
    protected com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel mViewModel;
    public final ToolBar toolBar;
    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;
    public final ProgressBar progressBar;
    public final androidx.appcompat.widget.AppCompatTextView tvState;
    public final androidx.appcompat.widget.AppCompatTextView tvStateAdvice;

    /**
     * _localFieldCount is the number of observable slots; the implementation passes 1, used for
     * the loading flag.
     */
    protected ActivityRobotMaintenanceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.iot.widget.ItemSettingLayoutNew itemReset
        , androidx.appcompat.widget.AppCompatImageView ivStatusIcon
        , androidx.appcompat.widget.AppCompatTextView tvRemainingHours
        , androidx.appcompat.widget.AppCompatTextView tvRemainingLabel
        , androidx.appcompat.widget.AppCompatTextView tvUsedHours
        , androidx.appcompat.widget.AppCompatTextView tvUsedLabel
        , androidx.constraintlayout.widget.ConstraintLayout layoutRemainingDetail
        , FrameLayout layoutReset
        , LinearLayout layoutState
        , ToolBar toolBar
        , com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView
        , ProgressBar progressBar
        , androidx.appcompat.widget.AppCompatTextView tvState
        , androidx.appcompat.widget.AppCompatTextView tvStateAdvice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemReset = itemReset;
        this.ivStatusIcon = ivStatusIcon;
        this.tvRemainingHours = tvRemainingHours;
        this.tvRemainingLabel = tvRemainingLabel;
        this.tvUsedHours = tvUsedHours;
        this.tvUsedLabel = tvUsedLabel;
        this.layoutRemainingDetail = layoutRemainingDetail;
        this.layoutReset = layoutReset;
        this.layoutState = layoutState;
        this.toolBar = toolBar;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.tvState = tvState;
        this.tvStateAdvice = tvStateAdvice;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind, so the views change
     * only on the next executeBindings.
     */
    public abstract void setMaintenanceInfo(com.jaltatia.iot.robot.setting.model.Maintenance MaintenanceInfo);

    @Nullable
    public com.jaltatia.iot.robot.setting.model.Maintenance getMaintenanceInfo() {
        return mMaintenanceInfo;
    }
    /**
     * A change here touches only ivStatusIcon in the implementation.
     */
    public abstract void setBackgroundColor(Integer BackgroundColor);

    @Nullable
    public Integer getBackgroundColor() {
        return mBackgroundColor;
    }
    /**
     * A change here recomputes the state drawable and advice text only.
     */
    public abstract void setNeedsReplace(Boolean NeedsReplace);

    @Nullable
    public Boolean getNeedsReplace() {
        return mNeedsReplace;
    }
    public abstract void setViewModel(com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel ViewModel);

    @Nullable
    public com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel getViewModel() {
        return mViewModel;
    }
}
