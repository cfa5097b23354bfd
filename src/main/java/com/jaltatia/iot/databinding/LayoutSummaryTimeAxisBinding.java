/*
 * Keeps the time axis scale view and its horizontal scroll view as final references, set once by
 * the subclass constructor; there are no inflate methods, so instances come from the
 * implementation's constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.dailysummary.widget.SummaryTimeAxisHorizontalScrollView;
import com.jaltatia.iot.dailysummary.widget.SummaryTimeAxisScaleView;

public abstract class LayoutSummaryTimeAxisBinding extends ViewDataBinding {
    public final SummaryTimeAxisScaleView timeAxisScaleview;
    public final SummaryTimeAxisHorizontalScrollView timeAxisScrollview;
    protected LayoutSummaryTimeAxisBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SummaryTimeAxisScaleView timeAxisScaleview
        , SummaryTimeAxisHorizontalScrollView timeAxisScrollview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeAxisScaleview = timeAxisScaleview;
        this.timeAxisScrollview = timeAxisScrollview;
    }
}
