/*
 * Holds typed, final references to the views of one season page so code can reach them without id
 * lookups. FragmentBillSeasonConfigBindingImpl finds the views in the inflated layout and passes
 * them to the constructor, which only stores them. After that the fields are fixed for the life of
 * the binding. No variables or observables are declared, so nothing here is bound or updated from
 * data.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.iotplug.energymonitor.bill.BillPeriodView;
import com.jaltatia.iot.widget.plug.YearDatePicker;

/**
 * Binding of one season page of the time-of-use bill: its dates, its three prices and its weekday and weekend periods; no variables.
 */
public abstract class FragmentBillSeasonConfigBinding extends ViewDataBinding {
    /**
     * Fields follow the alphabetical order of their layout ids, the same order as slots 1 to 18 of
     * the subclass's bindings array, so the end picker comes before the start picker.
     */
    @NonNull
    public final YearDatePicker datePickerEnd;
    @NonNull
    public final YearDatePicker datePickerStart;
    @NonNull
    public final EditText etMidPeak;
    @NonNull
    public final EditText etOffPeak;
    @NonNull
    public final EditText etOnPeak;
    @NonNull
    public final RelativeLayout rlDateEnd;
    @NonNull
    public final RelativeLayout rlDateStart;
    @NonNull
    public final RelativeLayout rlMidPeak;
    @NonNull
    public final RelativeLayout rlOffPeak;
    @NonNull
    public final RelativeLayout rlOnPeak;
    @NonNull
    public final RelativeLayout rlPeriod;
    @NonNull
    public final TextView tvDateEnd;
    @NonNull
    public final TextView tvDateStart;
    @NonNull
    public final TextView tvMidPeakUnit;
    @NonNull
    public final TextView tvOffPeakUnit;
    @NonNull
    public final TextView tvOnPeakUnit;
    /**
     * The weekday and weekend period views are slots 17 and 18, the last two. Both have the same
     * BillPeriodView type, so swapping them in the constructor call would still compile and would
     * silently exchange the two fields.
     */
    @NonNull
    public final BillPeriodView weekdayTimeView;
    @NonNull
    public final BillPeriodView weekendTimeView;

    /**
     * The subclass passes 0 for _localFieldCount because it tracks no observables. Each view
     * parameter is stored unchanged into the field of the same name.
     */
    protected FragmentBillSeasonConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull YearDatePicker datePickerEnd,
            @NonNull YearDatePicker datePickerStart,
            @NonNull EditText etMidPeak,
            @NonNull EditText etOffPeak,
            @NonNull EditText etOnPeak,
            @NonNull RelativeLayout rlDateEnd,
            @NonNull RelativeLayout rlDateStart,
            @NonNull RelativeLayout rlMidPeak,
            @NonNull RelativeLayout rlOffPeak,
            @NonNull RelativeLayout rlOnPeak,
            @NonNull RelativeLayout rlPeriod,
            @NonNull TextView tvDateEnd,
            @NonNull TextView tvDateStart,
            @NonNull TextView tvMidPeakUnit,
            @NonNull TextView tvOffPeakUnit,
            @NonNull TextView tvOnPeakUnit,
            @NonNull BillPeriodView weekdayTimeView,
            @NonNull BillPeriodView weekendTimeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datePickerEnd = datePickerEnd;
        this.datePickerStart = datePickerStart;
        this.etMidPeak = etMidPeak;
        this.etOffPeak = etOffPeak;
        this.etOnPeak = etOnPeak;
        this.rlDateEnd = rlDateEnd;
        this.rlDateStart = rlDateStart;
        this.rlMidPeak = rlMidPeak;
        this.rlOffPeak = rlOffPeak;
        this.rlOnPeak = rlOnPeak;
        this.rlPeriod = rlPeriod;
        this.tvDateEnd = tvDateEnd;
        this.tvDateStart = tvDateStart;
        this.tvMidPeakUnit = tvMidPeakUnit;
        this.tvOffPeakUnit = tvOffPeakUnit;
        this.tvOnPeakUnit = tvOnPeakUnit;
        this.weekdayTimeView = weekdayTimeView;
        this.weekendTimeView = weekendTimeView;
    }
}
