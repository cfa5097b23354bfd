/*
 * Wires the five ObservableFields and two listeners of a PlayBackControlViewModel onto a
 * ScrollCalendar through BindingAdapters. Setters store the view model or a listener, mark its
 * dirty bit and request a rebind. executeBindings re-reads the view model's fields and points
 * observable slots 0 to 4 at the current view model's fields, so later value changes come back
 * through onFieldChange. Each slot change marks only its own bit, while a new view model or a full
 * rebind refreshes all five fields.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.WeekdayView;
import com.jaltatia.libbaseui.base.widget.calendar.CalendarDay;
import com.jaltatia.libbaseui.base.widget.calendar.scrollCalendar.ScrollCalendar;

import app.bindings.BindingAdapters;

import ui.callback.CalendarListener;
import ui.callback.DatePickerListener;

import java.util.Calendar;
import java.util.List;

public class PlayBackDateSelectorBindingImpl extends PlayBackDateSelectorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the weekday view is looked up by id, at slot 2; the root at 0 and the calendar at 1
        // are found by their binding tags.
        sViewsWithIds.put(R.id.widget_scroll_calendar_weekday, 2);
    }
    private final ScrollView mboundView0;
    /*
     * 0x1: viewModel.dayInfo, 0x2: viewModel.firstDay, 0x4: viewModel.selectedCalendar,
     * 0x8: viewModel.dayList, 0x10: viewModel.selectedDay, 0x20: timeSelectListener,
     * 0x40: viewModel, 0x80: dateSelectListener, 0x100: full rebind
     */
    private  long mDirtyFlags = -1L;

    public PlayBackDateSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlayBackDateSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields give observable slots 0 to 4 for dayInfo, firstDay, selectedCalendar,
        // dayList and selectedDay, matching the cases of onFieldChange.
        super(bindingComponent, root, 5
            , (ScrollCalendar) bindings[1]
            , (WeekdayView) bindings[2]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollCalendar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes bit 0x100, so the first pass applies
                // every adapter.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 144, 160 and 143 select the time listener, view model and date listener; any other
        // id returns false.
        if (144 == variableId) {
            setTimeSelectListener((CalendarListener) variable);
        }
        else if (160 == variableId) {
            setViewModel((PlayBackControlViewModel) variable);
        }
        else if (143 == variableId) {
            setDateSelectListener((DatePickerListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDateSelectListener(DatePickerListener DateSelectListener) {
        this.mDateSelectListener = DateSelectListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PlayBackControlViewModel ViewModel) {
        // The view model itself is not observed, but its bit 0x40 is in every field mask, so
        // replacing it re-reads all five fields and re-registers their slots.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    @Override
    public void setTimeSelectListener(CalendarListener TimeSelectListener) {
        // Listeners have no observable slot, so only this setter or a full rebind makes the next
        // pass call setOnMonthSelectedListener.
        this.mTimeSelectListener = TimeSelectListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings, and each handler
        // marks the bit for its own field.
        switch (localFieldId) {
            case 0 :
                return onDayInfoChanged((ObservableField) object, fieldId);
            case 1 :
                return onFirstDayChanged((ObservableField) object, fieldId);
            case 2 :
                return onSelectedCalendarChanged((ObservableField) object, fieldId);
            case 3 :
                return onDayListChanged((ObservableField) object, fieldId);
            case 4 :
                return onSelectedDayChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onFirstDayChanged(ObservableField firstDay, int fieldId) {
        // fieldId 0 means the field's whole value changed; any other id leaves the flags as they
        // are and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectedCalendarChanged(ObservableField selectedCalendar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDayListChanged(ObservableField dayList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectedDayChanged(ObservableField selectedDay, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDayInfoChanged(ObservableField dayInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a change that arrives mid-pass set
            // new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each member is read once into a local, so the whole pass works from one snapshot of the
        // view model and listeners.
        CalendarListener timeSelectListener = mTimeSelectListener;
        PlayBackControlViewModel viewModel = mViewModel;
        DatePickerListener dateSelectListener = mDateSelectListener;
        ObservableField viewModelDayInfo = null;
        CalendarDay viewModelDayInfoGet = null;
        ObservableField viewModelFirstDay = null;
        CalendarDay viewModelFirstDayGet = null;
        ObservableField viewModelSelectedCalendar = null;
        Calendar viewModelSelectedCalendarGet = null;
        ObservableField viewModelDayList = null;
        List viewModelDayListGet = null;
        ObservableField viewModelSelectedDay = null;
        CalendarDay viewModelSelectedDayGet = null;

        // 0x15f combines the five field bits, the view model bit 0x40 and the full-rebind bit
        // 0x100, so a change to a listener alone skips all the reads in this block.
        if ((dirtyFlags & 0x15fL) != 0) {

            // Each field's mask is its own bit plus 0x40 and 0x100; for example, a dayList change
            // alone sets 0x8, so only the 0x148 blocks run and only setMarkDays is called.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        viewModelDayInfo = viewModel.dayInfo;
                    }
                    // This runs even when the view model is null, so the slot is emptied rather
                    // than left observing a field of a replaced view model.
                    updateRegistration(0, viewModelDayInfo);

                if (viewModelDayInfo != null) {
                    // A null field or view model leaves the value null, and the adapter receives
                    // that null.
                    viewModelDayInfoGet = (CalendarDay) viewModelDayInfo.get();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModel != null) {
                        viewModelFirstDay = viewModel.firstDay;
                    }
                    updateRegistration(1, viewModelFirstDay);

                if (viewModelFirstDay != null) {
                    viewModelFirstDayGet = (CalendarDay) viewModelFirstDay.get();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (viewModel != null) {
                        viewModelSelectedCalendar = viewModel.selectedCalendar;
                    }
                    updateRegistration(2, viewModelSelectedCalendar);

                if (viewModelSelectedCalendar != null) {
                    viewModelSelectedCalendarGet = (Calendar) viewModelSelectedCalendar.get();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (viewModel != null) {
                        viewModelDayList = viewModel.dayList;
                    }
                    updateRegistration(3, viewModelDayList);

                if (viewModelDayList != null) {
                    viewModelDayListGet = (List) viewModelDayList.get();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (viewModel != null) {
                        viewModelSelectedDay = viewModel.selectedDay;
                    }
                    updateRegistration(4, viewModelSelectedDay);

                if (viewModelSelectedDay != null) {
                    viewModelSelectedDayGet = (CalendarDay) viewModelSelectedDay.get();
                }
            }
        }
        // The stored listener is passed as it is, and it may be null.
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.setMonthDateClickListener(this.scrollCalendar, dateSelectListener);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            BindingAdapters.setOnMonthSelectedListener(this.scrollCalendar, timeSelectListener);
        }
        // When several bits are set, the calendar adapters run in this fixed order, with the
        // current date first and the calendar date last.
        if ((dirtyFlags & 0x142L) != 0) {
            BindingAdapters.setCurrentDate(this.scrollCalendar, viewModelFirstDayGet);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            BindingAdapters.setMarkDays(this.scrollCalendar, viewModelDayListGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            BindingAdapters.setSelectedDay(this.scrollCalendar, viewModelSelectedDayGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            BindingAdapters.setSelectMonth(this.scrollCalendar, viewModelDayInfoGet);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            BindingAdapters.setCalendarDate(this.scrollCalendar, viewModelSelectedCalendarGet);
        }
    }
}
