/*
 * Drives a schedule layout from eight observables (booleans, a title and a description field, and
 * a weekday int) plus one click listener. Each setter re-registers its observable under a local
 * slot, marks its bit and requests a rebind; later value changes arrive through onFieldChange and
 * mark the same bit. executeBindings snapshots and clears the bits, reads only the observables
 * whose own bit or the full-invalidation bit 0x200 is set, and writes only the views gated on
 * those bits, so a single change touches a single group of views. One listener is attached to five
 * clickable rows.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class LayoutScheduleViewBindingImpl extends LayoutScheduleViewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_schedule_always_title, 14);
        sViewsWithIds.put(R.id.tv_schedule_always_desc, 15);
        sViewsWithIds.put(R.id.divider1, 16);
        sViewsWithIds.put(R.id.tv_schedule_day_title, 17);
        sViewsWithIds.put(R.id.tv_schedule_day_desc, 18);
        sViewsWithIds.put(R.id.tv_schedule_night_title, 19);
        sViewsWithIds.put(R.id.tv_schedule_night_desc, 20);
        sViewsWithIds.put(R.id.tv_schedule_custom_title, 21);
        sViewsWithIds.put(R.id.tv_schedule_custom_desc, 22);
        sViewsWithIds.put(R.id.iv_schedule_enter, 23);
        sViewsWithIds.put(R.id.iv_more, 24);
    }
    /**
     * One bit per input: 0x1 alwaysEnabled, 0x2 description, 0x4 dayEnabled, 0x8 nightEnabled,
     * 0x10 title, 0x20 customEnabled, 0x40 weekdays, 0x80 switchEnabled, 0x100 click handler,
     * 0x200 full invalidation. The initial -1 marks everything pending until the constructor's
     * invalidateAll sets 0x200.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root LinearLayout taken from bindings[0] in the constructor; no bound value is written to
     * it.
     */
    private final android.widget.LinearLayout mboundView0;

    public LayoutScheduleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 slots: index 0 is the root, 1 to 13 are views found by their binding tags, and 14 to
        // 24 are those keyed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutScheduleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 8, one slot per observable registered by the setters, from slot 0 for
        // alwaysEnabled through slot 7 for switchEnabled.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // Each view that mapBindings found by binding tag has that tag cleared, including the root
        // LinearLayout, before setRootTag links the root to this binding.
        this.ivScheduleHeader.setTag(null);
        this.ivScheduleNight.setTag(null);
        this.ivScheduleAlways.setTag(null);
        this.ivScheduleDay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutScheduleHeader.setTag(null);
        this.rlScheduleNight.setTag(null);
        this.rlScheduleCustom.setTag(null);
        this.rlScheduleAlways.setTag(null);
        this.rlScheduleDay.setTag(null);
        this.tvScheduleTitle.setTag(null);
        this.tvScheduleCustom.setTag(null);
        this.tvScheduleWeekday.setTag(null);
        this.tvScheduleDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit is set; every gate in executeBindings includes
                // 0x200, so all views are rewritten on the next pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including a bit that a setter has raised before its rebind
        // has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each id routes to one setter that casts the value; an id not listed returns false and
        // changes nothing, and a value of the wrong type for its id fails the cast.
        boolean variableSet = true;
            if (100 == variableId) {
                setAlwaysEnabled((androidx.databinding.ObservableBoolean) variable);
            }
            else if (212 == variableId) {
                setDescription((androidx.databinding.ObservableField) variable);
            }
            else if (125 == variableId) {
                setClickHandler((android.view.View.OnClickListener) variable);
            }
            else if (99 == variableId) {
                setDayEnabled((androidx.databinding.ObservableBoolean) variable);
            }
            else if (98 == variableId) {
                setNightEnabled((androidx.databinding.ObservableBoolean) variable);
            }
            else if (211 == variableId) {
                setTitle((androidx.databinding.ObservableField) variable);
            }
            else if (185 == variableId) {
                setCustomEnabled((androidx.databinding.ObservableBoolean) variable);
            }
            else if (177 == variableId) {
                setWeekdays((androidx.databinding.ObservableInt) variable);
            }
            else if (101 == variableId) {
                setSwitchEnabled((androidx.databinding.ObservableBoolean) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlwaysEnabled(androidx.databinding.ObservableBoolean AlwaysEnabled) {
        // Registering before storing moves the change listener off any previous observable, so
        // only the current one can mark bit 0x1; passing null drops the registration.
        updateRegistration(0, AlwaysEnabled);
        this.mAlwaysEnabled = AlwaysEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged uses the same id that setVariable routes on, and requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setDescription(androidx.databinding.ObservableField Description) {
        updateRegistration(1, Description);
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        // No registration happens here, because the listener is a plain value; bit 0x100 is used
        // only to re-attach it to the five rows.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setDayEnabled(androidx.databinding.ObservableBoolean DayEnabled) {
        updateRegistration(2, DayEnabled);
        this.mDayEnabled = DayEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setNightEnabled(androidx.databinding.ObservableBoolean NightEnabled) {
        updateRegistration(3, NightEnabled);
        this.mNightEnabled = NightEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setTitle(androidx.databinding.ObservableField Title) {
        updateRegistration(4, Title);
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }
    @Override
    public void setCustomEnabled(androidx.databinding.ObservableBoolean CustomEnabled) {
        updateRegistration(5, CustomEnabled);
        this.mCustomEnabled = CustomEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    @Override
    public void setWeekdays(androidx.databinding.ObservableInt Weekdays) {
        updateRegistration(6, Weekdays);
        this.mWeekdays = Weekdays;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    public void setSwitchEnabled(androidx.databinding.ObservableBoolean SwitchEnabled) {
        updateRegistration(7, SwitchEnabled);
        this.mSwitchEnabled = SwitchEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the setter passed to updateRegistration, so slot and bit stay
        // paired: slot n marks bit 1<<n, and for example slot 6 (weekdays) marks 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeAlwaysEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDescription((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeDayEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeNightEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTitle((androidx.databinding.ObservableField) object, fieldId);
            case 5 :
                return onChangeCustomEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeWeekdays((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeSwitchEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlwaysEnabled(androidx.databinding.ObservableBoolean AlwaysEnabled, int fieldId) {
        // Only a change reported with fieldId 0 marks the bit and returns true, signalling that a
        // rebind is needed; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(androidx.databinding.ObservableField Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayEnabled(androidx.databinding.ObservableBoolean DayEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNightEnabled(androidx.databinding.ObservableBoolean NightEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomEnabled(androidx.databinding.ObservableBoolean CustomEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeekdays(androidx.databinding.ObservableInt Weekdays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchEnabled(androidx.databinding.ObservableBoolean SwitchEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and is handled by the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local; the defaults (false, null, 0) are what the views
        // receive when the matching observable is null.
        androidx.databinding.ObservableBoolean alwaysEnabled = mAlwaysEnabled;
        boolean alwaysEnabledGet = false;
        androidx.databinding.ObservableField description = mDescription;
        java.lang.String descriptionGet = null;
        android.view.View.OnClickListener clickHandler = mClickHandler;
        androidx.databinding.ObservableBoolean dayEnabled = mDayEnabled;
        boolean dayEnabledGet = false;
        androidx.databinding.ObservableBoolean nightEnabled = mNightEnabled;
        boolean nightEnabledGet = false;
        androidx.databinding.ObservableField title = mTitle;
        java.lang.String titleGet = null;
        androidx.databinding.ObservableBoolean customEnabled = mCustomEnabled;
        boolean customEnabledGet = false;
        androidx.databinding.ObservableInt weekdays = mWeekdays;
        int weekdaysGet = 0;
        androidx.databinding.ObservableBoolean switchEnabled = mSwitchEnabled;
        boolean switchEnabledGet = false;

        if ((dirtyFlags & 0x201L) != 0) {


            if (alwaysEnabled != null) {
                // read alwaysEnabled.get()
                alwaysEnabledGet = alwaysEnabled.get();
            }
        }
        // The raw ObservableField value is cast to String, so a field holding any other type
        // throws ClassCastException here.
        if ((dirtyFlags & 0x202L) != 0) {


            if (description != null) {
                // read description.get()
                descriptionGet = (java.lang.String) description.get();
            }
        }
        if ((dirtyFlags & 0x204L) != 0) {


            if (dayEnabled != null) {
                // read dayEnabled.get()
                dayEnabledGet = dayEnabled.get();
            }
        }
        if ((dirtyFlags & 0x208L) != 0) {


            if (nightEnabled != null) {
                // read nightEnabled.get()
                nightEnabledGet = nightEnabled.get();
            }
        }
        // Example: after only setTitle, dirtyFlags is 0x10, so only the 0x210 gates pass; title is
        // read and only tvScheduleTitle is rewritten, leaving every other view as it was.
        if ((dirtyFlags & 0x210L) != 0) {


            if (title != null) {
                // read title.get()
                titleGet = (java.lang.String) title.get();
            }
        }
        if ((dirtyFlags & 0x220L) != 0) {


            if (customEnabled != null) {
                // read customEnabled.get()
                customEnabledGet = customEnabled.get();
            }
        }
        if ((dirtyFlags & 0x240L) != 0) {


            if (weekdays != null) {
                // read weekdays.get()
                weekdaysGet = weekdays.get();
            }
        }
        if ((dirtyFlags & 0x280L) != 0) {


            if (switchEnabled != null) {
                // read switchEnabled.get()
                switchEnabledGet = switchEnabled.get();
            }
        }
        // Each setVisible call takes the boolean read under the same gate, so changing which
        // observable drives a view means changing the value and the mask together.
        if ((dirtyFlags & 0x208L) != 0) {

            BindingAdapters.setVisible(this.ivScheduleHeader, nightEnabledGet);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            // One boolean drives two views here, so both update together whenever bit 0x4 is set.
            BindingAdapters.setVisible(this.ivScheduleNight, dayEnabledGet);
            BindingAdapters.setVisible(this.rlScheduleCustom, dayEnabledGet);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            BindingAdapters.setVisible(this.ivScheduleAlways, alwaysEnabledGet);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            BindingAdapters.setVisible(this.ivScheduleDay, switchEnabledGet);
        }
        // 0x300 is the click-handler bit plus full invalidation; a null handler is passed as-is to
        // all five rows, which clears their listeners.
        if ((dirtyFlags & 0x300L) != 0) {

            this.layoutScheduleHeader.setOnClickListener(clickHandler);
            this.rlScheduleNight.setOnClickListener(clickHandler);
            this.rlScheduleCustom.setOnClickListener(clickHandler);
            this.rlScheduleAlways.setOnClickListener(clickHandler);
            this.rlScheduleDay.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            // TextViewBindingAdapter.setText receives null when title or its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScheduleTitle, titleGet);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            BindingAdapters.setVisible(this.tvScheduleCustom, customEnabledGet);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // weekdaysGet is 0 when no observable is set; ScheduleWeekdayTextView.setText decides
            // how the int is shown.
            com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView.setText(this.tvScheduleWeekday, weekdaysGet);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScheduleDescription, descriptionGet);
        }
    }
}
