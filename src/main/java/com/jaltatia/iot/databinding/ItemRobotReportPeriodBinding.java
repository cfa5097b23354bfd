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
     * n10 is the number of observed fields that the base class tracks.
     */
    protected ItemRobotReportPeriodBinding(Object object, View view, int n10, AppCompatTextView textView) {
        super(object, view, n10);
        this.thisWeekText = textView;
    }
}
