/*
 * Declares the binding for a full-screen calendar layout: it exposes six views to callers and
 * holds four variables, namely a date-picker listener, a calendar listener, a click handler and
 * the playback control view model. Its setters are abstract, so a concrete binding decides how
 * each variable reaches the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;
import com.jaltatia.libbaseui.base.widget.WeekdayView;
import com.jaltatia.libbaseui.base.widget.calendar.scrollCalendar.ScrollCalendar;

import ui.callback.CalendarListener;
import ui.callback.DatePickerListener;

import app.bindings.ClickHandler;

public abstract class LayoutPlayBackFullscreenCalendarBinding extends ViewDataBinding {

  // views
  public final TextView calendarTitle;
  public final ImageView calendarToggleLeft;
  public final ImageView calendarToggleRight;
  public final TextView calendarTodayBtn;
  public final ScrollCalendar scrollCalendar;
  public final WeekdayView weekdayView;
  // variables
  protected DatePickerListener mDayCallback;
  protected CalendarListener mScrollListener;
  protected ClickHandler mClickHandler;
  protected PlayBackControlViewModel mControlViewModel;

  /**
   * localFieldCount is handed to ViewDataBinding to size its table of observable registrations;
   * the views are stored exactly as given, in parameter order.
   */
  protected LayoutPlayBackFullscreenCalendarBinding(Object bindingComponent,
          View root,
          int localFieldCount,
          TextView calendarTitle,
          ImageView calendarToggleLeft,
          ImageView calendarToggleRight,
          TextView calendarTodayBtn,
          ScrollCalendar scrollCalendar,
          WeekdayView weekdayView) {
    super(bindingComponent, root, localFieldCount);
    this.calendarTitle = calendarTitle;
    this.calendarToggleLeft = calendarToggleLeft;
    this.calendarToggleRight = calendarToggleRight;
    this.calendarTodayBtn = calendarTodayBtn;
    this.scrollCalendar = scrollCalendar;
    this.weekdayView = weekdayView;
  }
  public abstract void setDayCallback(DatePickerListener dayCallback);
  public abstract void setScrollListener(CalendarListener scrollListener);
  public abstract void setClickHandler(ClickHandler clickHandler);
  public abstract void setControlViewModel(PlayBackControlViewModel controlViewModel);
}
