/*
 * Holds final public references to the views of the alarm duration screen — two images, a number
 * picker, an empty-state layout, a list, two texts, containers, a time picker row and a divider.
 * It declares no bindable variables or setters, so a subclass only maps the views and passes them
 * in.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class ActivityCameraAlarmDurationBinding extends ViewDataBinding {
    public final ImageView previousButton;
    public final ImageView ivDefaultCheck;
    public final NumberPickerView durationPicker;
    public final RelativeLayout emptyStateLayout;
    public final RecyclerView durationList;
    public final TextView titleText;
    public final TextView summaryText;
    public final ConstraintLayout sliderContainer;
    public final ConstraintLayout headerContainer;
    public final LinearLayout llTimePicker;
    public final View divider;

    /**
     * The parameters do not follow the field declaration order; each one is stored in the field of
     * the same name, so a subclass must pass the views in this constructor order, or views of the
     * same type land in the wrong fields.
     */
    protected ActivityCameraAlarmDurationBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView previousButton,
            ImageView ivDefaultCheck,
            ConstraintLayout sliderContainer,
            ConstraintLayout headerContainer,
            LinearLayout llTimePicker,
            NumberPickerView durationPicker,
            RelativeLayout emptyStateLayout,
            RecyclerView durationList,
            TextView titleText,
            TextView summaryText,
            View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previousButton = previousButton;
        this.ivDefaultCheck = ivDefaultCheck;
        this.sliderContainer = sliderContainer;
        this.headerContainer = headerContainer;
        this.llTimePicker = llTimePicker;
        this.durationPicker = durationPicker;
        this.emptyStateLayout = emptyStateLayout;
        this.durationList = durationList;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.divider = divider;
    }
}
