/*
 * Holds final references to the views of the classic-style season editor so code can use them
 * directly. FragmentBillSeasonConfigKasaStyleBindingImpl casts 21 views from its bindings array,
 * in slot order 1 to 21, and passes them into the constructor. The constructor assigns each view
 * to the field of the same name, and the final fields do not change afterwards. Nothing is bound
 * from data.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.iotplug.energymonitor.bill.BillPeriodView;
import com.jaltatia.iot.widget.plug.YearDatePicker;

/**
 * Binding for the classic-style season editor: start and end date rows with their pickers, the weekday and
 * weekend period bars (the row opening the period grid) and the three peak price rows; no variables.
 */
public abstract class FragmentBillSeasonConfigKasaStyleBinding extends ViewDataBinding {
    /**
     * Fields are declared in layout order, not alphabetically, and match the subclass slots.
     * Constructor parameters are matched by position, so a new view has to take the same position
     * in the field list, the constructor and the slot table.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView datePickerTitle;
    /**
     * This row is found by the id rl_date_start, not by a name like its own. dateEndRow and
     * periodRow likewise use rl_date_end and rl_period.
     */
    @NonNull
    public final RelativeLayout dateStartRow;
    @NonNull
    public final TextView startDateText;
    @NonNull
    public final YearDatePicker startDatePicker;
    @NonNull
    public final RelativeLayout dateEndRow;
    @NonNull
    public final TextView endDateText;
    @NonNull
    public final YearDatePicker endDatePicker;
    /**
     * Slot 9, under the id editable_row, placed between the end date picker and the period row.
     */
    @NonNull
    public final RelativeLayout editableRow;
    @NonNull
    public final RelativeLayout periodRow;
    /**
     * Both period views share one type, so swapping them in the constructor call would compile and
     * silently exchange them.
     */
    @NonNull
    public final BillPeriodView weekdayPeriodView;
    @NonNull
    public final BillPeriodView weekendPeriodView;
    /**
     * Each of the three prices has a row, an edit field and a unit text, in off, mid, on order
     * across slots 13 to 21.
     */
    @NonNull
    public final RelativeLayout offPeakPriceRow;
    @NonNull
    public final EditText offPeakPriceEdit;
    @NonNull
    public final TextView offPeakUnitText;
    @NonNull
    public final RelativeLayout midPeakPriceRow;
    @NonNull
    public final EditText midPeakPriceEdit;
    @NonNull
    public final TextView midPeakUnitText;
    @NonNull
    public final RelativeLayout onPeakPriceRow;
    @NonNull
    public final EditText onPeakPriceEdit;
    @NonNull
    public final TextView onPeakUnitText;

    /**
     * The local field count is 0 because nothing observable is tracked.
     */
    protected FragmentBillSeasonConfigKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull LinearLayout contentLayout, @NonNull TextView datePickerTitle, @NonNull RelativeLayout dateStartRow, @NonNull TextView startDateText, @NonNull YearDatePicker startDatePicker, @NonNull RelativeLayout dateEndRow, @NonNull TextView endDateText, @NonNull YearDatePicker endDatePicker, @NonNull RelativeLayout editableRow, @NonNull RelativeLayout periodRow, @NonNull BillPeriodView weekdayPeriodView, @NonNull BillPeriodView weekendPeriodView, @NonNull RelativeLayout offPeakPriceRow, @NonNull EditText offPeakPriceEdit, @NonNull TextView offPeakUnitText, @NonNull RelativeLayout midPeakPriceRow, @NonNull EditText midPeakPriceEdit, @NonNull TextView midPeakUnitText, @NonNull RelativeLayout onPeakPriceRow, @NonNull EditText onPeakPriceEdit, @NonNull TextView onPeakUnitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.datePickerTitle = datePickerTitle;
        this.dateStartRow = dateStartRow;
        this.startDateText = startDateText;
        this.startDatePicker = startDatePicker;
        this.dateEndRow = dateEndRow;
        this.endDateText = endDateText;
        this.endDatePicker = endDatePicker;
        this.editableRow = editableRow;
        this.periodRow = periodRow;
        this.weekdayPeriodView = weekdayPeriodView;
        this.weekendPeriodView = weekendPeriodView;
        this.offPeakPriceRow = offPeakPriceRow;
        this.offPeakPriceEdit = offPeakPriceEdit;
        this.offPeakUnitText = offPeakUnitText;
        this.midPeakPriceRow = midPeakPriceRow;
        this.midPeakPriceEdit = midPeakPriceEdit;
        this.midPeakUnitText = midPeakUnitText;
        this.onPeakPriceRow = onPeakPriceRow;
        this.onPeakPriceEdit = onPeakPriceEdit;
        this.onPeakUnitText = onPeakUnitText;
    }
}
