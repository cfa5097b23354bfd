package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Period header binding holding only a text view, with no variables.
 */
public abstract class ItemRobotReportPeriodBinding extends ViewDataBinding {
    public final AppCompatTextView thisWeekText;

    /**
     * localFieldCount is the number of observed fields that the base class tracks.
     */
    protected ItemRobotReportPeriodBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.thisWeekText = textView;
    }
}
