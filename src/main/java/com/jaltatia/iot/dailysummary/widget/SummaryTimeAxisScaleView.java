/*
 * A plain View with no drawing or state of its own. Its three constructors chain down to the
 * style-taking one, so a view built in code and one inflated from XML go through the same
 * superclass call.
 */
package com.jaltatia.iot.dailysummary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import android.view.View;

/**
 * The scale of the daily summary's time axis (time_axis_scaleview).
 */
public class SummaryTimeAxisScaleView extends View {

    public SummaryTimeAxisScaleView(Context context) {
        this(context, null);
    }

    public SummaryTimeAxisScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SummaryTimeAxisScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
