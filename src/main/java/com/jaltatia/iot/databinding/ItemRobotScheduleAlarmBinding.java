/*
 * Abstract binding for a schedule alarm row that exposes an icon and two text views. It holds a
 * RobotDetailViewModel and a click listener that a subclass applies through the abstract setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel;

public abstract class ItemRobotScheduleAlarmBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;

    protected RobotDetailViewModel viewModel;

    public final AppCompatTextView timeText;

    /**
     * The subclass attaches this to actionText, not to the whole row.
     */
    protected android.view.View.OnClickListener onClickListener;

    public final AppCompatTextView actionText;

    /**
     * The parameter order differs from the field order: the first text view becomes actionText and
     * the second becomes timeText.
     */
    protected ItemRobotScheduleAlarmBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = appCompatImageView;
        this.actionText = appCompatTextView;
        this.timeText = appCompatTextView2;
    }

    public abstract void setOnClick(android.view.View.OnClickListener onClickListener);

    public abstract void setViewModel(RobotDetailViewModel robotDetailViewModel);
}
