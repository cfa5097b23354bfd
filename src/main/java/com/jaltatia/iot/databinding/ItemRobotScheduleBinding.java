/*
 * Abstract binding for a robot schedule row that exposes the icon, root layout, switch container,
 * switch and three text views. It holds a nullable Boolean switch state that a subclass applies.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRobotScheduleBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;

    public final ConstraintLayout rootLayout;

    public final FrameLayout switchLayout;

    public final SwitchCompat switchButton;

    /**
     * This is set through setSwitchOn, and the subclass treats null as false.
     */
    protected Boolean switchOn;

    public final AppCompatTextView timeText;

    public final AppCompatTextView daysText;

    public final AppCompatTextView mapText;

    /**
     * The parameter order differs from the field order: the fifth to seventh views become
     * daysText, mapText and timeText, in that order.
     */
    protected ItemRobotScheduleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, FrameLayout frameLayout, SwitchCompat switchCompat, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = appCompatImageView;
        this.rootLayout = constraintLayout;
        this.switchLayout = frameLayout;
        this.switchButton = switchCompat;
        this.daysText = appCompatTextView;
        this.mapText = appCompatTextView2;
        this.timeText = appCompatTextView3;
    }

    public abstract void setSwitchOn(Boolean bl2);
}
