/*
 * Declares the abstract binding for a playback date selector layout: a ScrollCalendar and a
 * WeekdayView, plus the view model and two listeners that the subclass applies to the calendar.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;
import com.jaltatia.libbaseui.base.widget.WeekdayView;
import com.jaltatia.libbaseui.base.widget.calendar.scrollCalendar.ScrollCalendar;

import ui.callback.CalendarListener;
import ui.callback.DatePickerListener;

public abstract class PlayBackDateSelectorBinding extends ViewDataBinding {
    /**
     * The subclass stores these as set and reads them at each binding pass; they stay null until a
     * setter runs.
     */
    protected DatePickerListener mDateSelectListener;
    protected PlayBackControlViewModel mViewModel;
    protected CalendarListener mTimeSelectListener;

    protected PlayBackDateSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScrollCalendar scrollCalendar
        , WeekdayView weekdayView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.scrollCalendar = scrollCalendar;
        this.weekdayView = weekdayView;
    }
    public final ScrollCalendar scrollCalendar;
    public final WeekdayView weekdayView;

    /**
     * The subclass implements each setter to store the value, mark its dirty bit and request a
     * rebind.
     */
    public abstract void setDateSelectListener(DatePickerListener DateSelectListener);
    public abstract void setViewModel(PlayBackControlViewModel ViewModel);
    public abstract void setTimeSelectListener(CalendarListener TimeSelectListener);

}
