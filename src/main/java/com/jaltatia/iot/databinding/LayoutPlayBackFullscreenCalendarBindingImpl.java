/*
 * Binds a full-screen playback calendar layout to a PlayBackControlViewModel, two calendar
 * listeners and a click handler. Setters and observable-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits and pushes just the
 * affected values into the title, the right arrow, the today button and the ScrollCalendar. Each
 * of the eight observables read from the view model is registered under a local field id 0–7, and
 * a change in one maps back to its own bit through onFieldChange. Clicks on the arrows and the
 * today button come in through BindingClickListener instances and go to the current click handler.
 */
package com.jaltatia.iot.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.calendar.CalendarDay;
import com.jaltatia.libbaseui.base.widget.WeekdayView;
import com.jaltatia.libbaseui.base.widget.calendar.scrollCalendar.ScrollCalendar;

import ui.callback.CalendarListener;
import ui.callback.DatePickerListener;

import java.util.Calendar;
import java.util.List;

import callback.BindingClickListener;

public class LayoutPlayBackFullscreenCalendarBindingImpl extends LayoutPlayBackFullscreenCalendarBinding implements BindingClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the weekday view's id to slot 6 of the bindings array so mapBindings can find it by id;
     * no expression is bound to it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Each of the three listeners carries its source id (1, 2 or 3), so _internalCallbackOnClick
     * can tell which view was clicked; they are built once in the constructor and reused on every
     * rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.widget_scroll_calendar_weekday, 6);
    }

    /**
     * Pending work as a bit set: 0x1–0x80 are the observables with local ids 0–7,
     * 0x100/0x200/0x400/0x800 are the scroll listener, click handler, day callback and view model
     * variables, and 0x1000 is a full rebind. It starts at -1 (all bits set) until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public LayoutPlayBackFullscreenCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree to fill a 7-slot array: slot 0 is the root, slots 1–5 are the tagged
        // views and slot 6 comes from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutPlayBackFullscreenCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed on is the number of observable fields this binding can register, matching
        // the local ids 0–7 used in onFieldChange and executeBindings.
        super(bindingComponent, root, 8, (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (ScrollCalendar) bindings[5], (WeekdayView) bindings[6]);
        // Clears the tags that mapBindings used to find these views.
        this.calendarTitle.setTag(null);
        this.calendarToggleLeft.setTag(null);
        this.calendarToggleRight.setTag(null);
        this.calendarTodayBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollCalendar.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll, so they already exist when the first
        // rebind attaches them.
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Sets the full-rebind bit so the first executeBindings applies every value and attaches
        // every listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x1000 is part of every mask tested in executeBindings, so
            // this one bit already forces every branch to run.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShowArrows((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeSelectedDate((ObservableField<CalendarDay>) object, fieldId);
            case 3:
                return onChangeIsToday((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeCalendarDate((ObservableField<Calendar>) object, fieldId);
            case 5:
                return onChangeSelectMonth((ObservableField<CalendarDay>) object, fieldId);
            case 6:
                return onChangeMarkDates((ObservableField<List<CalendarDay>>) object, fieldId);
            case 7:
                return onChangeCurrentDate((ObservableField<CalendarDay>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShowArrows(ObservableBoolean showArrows, int fieldId) {
        // Only a change reported with field id 0, which data binding uses for the whole object,
        // marks bit 0x1; any other field id is ignored and returns false. The seven handlers below
        // follow the same pattern with bits 0x2 through 0x80.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedDate(ObservableField<CalendarDay> selectedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsToday(ObservableBoolean isToday, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCalendarDate(ObservableField<Calendar> calendarDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectMonth(ObservableField<CalendarDay> selectMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMarkDates(ObservableField<List<CalendarDay>> markDates, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentDate(ObservableField<CalendarDay> currentDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (144 == variableId) {
            setScrollListener((CalendarListener) variable);
        } else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        } else if (143 == variableId) {
            setDayCallback((DatePickerListener) variable);
        } else if (223 == variableId) {
            setControlViewModel((PlayBackControlViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScrollListener(@Nullable CalendarListener scrollListener) {
        this.mScrollListener = scrollListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // No branch in executeBindings tests 0x200 on its own: the click listeners read
            // mClickHandler when a click happens, so a new handler works without rebinding the
            // views.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setDayCallback(@Nullable DatePickerListener dayCallback) {
        this.mDayCallback = dayCallback;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setControlViewModel(@Nullable PlayBackControlViewModel controlViewModel) {
        this.mControlViewModel = controlViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while this
            // runs sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarListener scrollListener = this.mScrollListener;
        DatePickerListener dayCallback = this.mDayCallback;
        PlayBackControlViewModel controlViewModel = this.mControlViewModel;
        String field1Get = null;
        CalendarDay field2Get = null;
        Drawable rightArrowDrawable = null;
        boolean booleanField0 = false;
        int booleanField3AndroidViewVISIBLEAndroidViewGONE = 0;
        Calendar field4Get = null;
        List<CalendarDay> field6Get = null;
        CalendarDay field5Get = null;
        CalendarDay field7Get = null;

        // 0x18ff covers the eight observable bits, the view model bit and the full-rebind bit, the
        // only cases in which the view model's observables have to be read again.
        if ((dirtyFlags & 0x18ffL) != 0) {

            // Example: if only showArrows changed, the flags are 0x1; 0x1 & 0x1801 is nonzero so
            // this block runs, while 0x1 & 0x1802 and the other masks give zero, so only the right
            // arrow is updated below.
            if ((dirtyFlags & 0x1801L) != 0) {
                // read controlViewModel.showArrows
                ObservableBoolean showArrows = (controlViewModel != null) ? controlViewModel.showArrows : null;
                // Registering under id 0 subscribes to the current observable; when the view model
                // is replaced or null, the old observable is dropped so its changes no longer
                // reach onFieldChange.
                updateRegistration(0, showArrows);
                // A null view model or observable gives false here, which selects the second
                // drawable and a non-clickable right arrow.
                booleanField0 = showArrows != null ? showArrows.get() : false;
                if ((dirtyFlags & 0x1801L) != 0) {
                    dirtyFlags |= booleanField0 ? 0x14000L : 0xa000L;
                }
                Context rightArrowContext = calendarToggleRight.getContext();
                rightArrowDrawable = booleanField0 ? AppCompatResources.getDrawable(rightArrowContext, 2131234515) : AppCompatResources.getDrawable(rightArrowContext, 2131234516);
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                // read controlViewModel.title
                ObservableField title = (controlViewModel != null) ? controlViewModel.title : null;
                updateRegistration(1, title);
                if (title != null) {
                    field1Get = (String) title.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // read controlViewModel.selectedDateObservable
                ObservableField selectedDate = (controlViewModel != null) ? controlViewModel.selectedDateObservable : null;
                updateRegistration(2, selectedDate);
                if (selectedDate != null) {
                    field2Get = (CalendarDay) selectedDate.get();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                // read controlViewModel.isToday
                ObservableBoolean isToday = (controlViewModel != null) ? controlViewModel.isToday : null;
                updateRegistration(3, isToday);
                boolean booleanField3 = isToday != null ? isToday.get() : false;
                if ((dirtyFlags & 0x1808L) != 0) {
                    dirtyFlags |= booleanField3 ? 0x40000L : 0x20000L;
                }

                // read controlViewModel.isToday.get() ? View.GONE : View.VISIBLE
                booleanField3AndroidViewVISIBLEAndroidViewGONE = ((booleanField3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                // read controlViewModel.createCalendarDateObservable
                ObservableField calendarDate = (controlViewModel != null) ? controlViewModel.createCalendarDateObservable : null;
                updateRegistration(4, calendarDate);
                if (calendarDate != null) {
                    field4Get = (Calendar) calendarDate.get();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                // read controlViewModel.createSelectMonthObservable
                ObservableField selectMonth = (controlViewModel != null) ? controlViewModel.createSelectMonthObservable : null;
                updateRegistration(5, selectMonth);
                if (selectMonth != null) {
                    field5Get = (CalendarDay) selectMonth.get();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                // read controlViewModel.createMarkDatesObservable
                ObservableField markDates = (controlViewModel != null) ? controlViewModel.createMarkDatesObservable : null;
                updateRegistration(6, markDates);
                // A missing observable or a null value leaves field6Get null, and that null is
                // passed to setMarkDays as is.
                field6Get = markDates != null ? (List<CalendarDay>) markDates.get() : null;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                // read controlViewModel.currentDateObservable
                ObservableField currentDate = (controlViewModel != null) ? controlViewModel.currentDateObservable : null;
                updateRegistration(7, currentDate);
                if (currentDate != null) {
                    field7Get = (CalendarDay) currentDate.get();
                }
            }
        }
        // The listener adapters run only when their own variable changed or on a full rebind; a
        // null listener is passed to the adapter unchanged.
        if ((dirtyFlags & 0x1400L) != 0) {
            BindingAdapters.setMonthDateClickListener(this.scrollCalendar, dayCallback);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            BindingAdapters.setOnMonthSelectedListener(this.scrollCalendar, scrollListener);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.calendarTitle, field1Get);
        }
        // The left arrow and today button listeners never change, so they are attached only on a
        // full rebind.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.calendarToggleLeft.setOnClickListener(mCallback1);
            this.calendarTodayBtn.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.calendarToggleRight, rightArrowDrawable);
            // Sets the listener and makes the right arrow clickable only while showArrows is true;
            // when it is false the arrow shows the other drawable and ignores taps.
            ViewBindingAdapter.setOnClick(this.calendarToggleRight, mCallback2, booleanField0);
        }
        // Each ScrollCalendar value is pushed only when its own observable or the view model
        // changed; with no view model each adapter receives null.
        if ((dirtyFlags & 0x1880L) != 0) {
            BindingAdapters.setCurrentDate(this.scrollCalendar, field7Get);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            BindingAdapters.setMarkDays(this.scrollCalendar, field6Get);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            BindingAdapters.setSelectedDay(this.scrollCalendar, field2Get);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.calendarTodayBtn.setVisibility(booleanField3AndroidViewVISIBLEAndroidViewGONE);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            BindingAdapters.setSelectMonth(this.scrollCalendar, field5Get);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            BindingAdapters.setCalendarDate(this.scrollCalendar, field4Get);
        }
    }

    // All three click sources (left arrow, right arrow, today button) go to the same handler
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each BindingClickListener in the constructor: 1 left
        // arrow, 2 right arrow, 3 today button. The handler is read at click time, and a click
        // with no handler set does nothing.
        switch (sourceId) {
            case 1: {
                ClickHandler clickHandler = this.mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ClickHandler clickHandler = this.mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                ClickHandler clickHandler = this.mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
