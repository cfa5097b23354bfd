/*
 * Holds the single report-interval setting row of its layout in a public final field that the
 * constructor sets once; the layout has no variables to bind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class ActivitySensorSetReportIntervalBinding extends ViewDataBinding {
    @NonNull
    public final ItemSettingLayout itemReportInterval;


    protected ActivitySensorSetReportIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemSettingLayout itemReportInterval2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemReportInterval = itemReportInterval2;
    }
}
