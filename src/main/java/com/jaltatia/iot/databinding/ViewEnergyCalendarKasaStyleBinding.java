package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One month of the classic-style energy calendar: its title, total and bill, and the grid of days the
 * view fills.
 */
public abstract class ViewEnergyCalendarKasaStyleBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final TextView tvBill;

    public final TextView tvDate;

    public final TextView tvTotal;

    protected ViewEnergyCalendarKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView tvBill
        , TextView tvDate
        , TextView tvTotal
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvBill = tvBill;
        this.tvDate = tvDate;
        this.tvTotal = tvTotal;
    }
}
