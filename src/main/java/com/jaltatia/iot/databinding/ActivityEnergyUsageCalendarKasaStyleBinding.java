/*
 * Holds the classic-style energy calendar screen's views as public final fields: three
 * EnergyCalendarViewV2 calendars, ten text views and a LinearLayout. It declares no variables and
 * no inflate or bind helpers, so a subclass does the view lookup and callers use the fields
 * directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.plug.EnergyCalendarViewV2;

/**
 * Classic-style energy calendar screen: the legend (its titles and usage ranges, with a right-to-left
 * variant) and the calendars of the last three months; the activity fills them.
 */
public abstract class ActivityEnergyUsageCalendarKasaStyleBinding extends ViewDataBinding {

    /**
     * The three calendars are separate fields, so each month's data has to be passed to its own
     * view.
     */
    public final EnergyCalendarViewV2 calendarCurrentMonth;

    public final EnergyCalendarViewV2 calendarFirstMonth;

    public final EnergyCalendarViewV2 calendarSecondMonth;

    public final TextView textView12;

    public final TextView textView14;

    public final TextView textView16;

    public final TextView textView4;

    public final TextView textView6;

    public final TextView textView8;

    public final TextView title1;

    public final TextView title2;

    /**
     * A separate field beside title2, so text set on one does not reach the other.
     */
    public final TextView title2RTL;

    public final TextView title3;

    public final LinearLayout topRTL2;

    /**
     * Parameters run in the same order as the fields. Ten of them share the type TextView, so a
     * swapped argument still compiles.
     */
    protected ActivityEnergyUsageCalendarKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EnergyCalendarViewV2 calendarCurrentMonth
        , EnergyCalendarViewV2 calendarFirstMonth
        , EnergyCalendarViewV2 calendarSecondMonth
        , TextView textView12
        , TextView textView14
        , TextView textView16
        , TextView textView4
        , TextView textView6
        , TextView textView8
        , TextView title1
        , TextView title2
        , TextView title2RTL
        , TextView title3
        , LinearLayout topRTL2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarCurrentMonth = calendarCurrentMonth;
        this.calendarFirstMonth = calendarFirstMonth;
        this.calendarSecondMonth = calendarSecondMonth;
        this.textView12 = textView12;
        this.textView14 = textView14;
        this.textView16 = textView16;
        this.textView4 = textView4;
        this.textView6 = textView6;
        this.textView8 = textView8;
        this.title1 = title1;
        this.title2 = title2;
        this.title2RTL = title2RTL;
        this.title3 = title3;
        this.topRTL2 = topRTL2;
    }
}
