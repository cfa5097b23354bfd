/*
 * Keeps the schedule edit screen's start time text, end time text and action label in step with an
 * AlarmSettingViewModel. Three observables from the view model sit in local slots 0 to 2, and a
 * change in one sets its dirty bit through onFieldChange. Setting a new view model sets bit 4,
 * which touches all three. executeBindings takes a snapshot of the flags and clears them under the
 * lock. For each mask that matches, it re-reads the observable, re-registers the listener and
 * writes the view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.BindingAdapters;

public class ActivityScheduleEditBindingImpl extends ActivityScheduleEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;

    // bit 0: start time text, bit 1: end time text, bit 2: cross-two-days flag,
    // bit 4: view model, bit 5: full rebind
    private long dirtyFlags = -1L;

    public ActivityScheduleEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0, three tagged text views at 1 to 3, and four id-mapped views at 4
        // to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityScheduleEditBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 3 is the number of observable slots that updateRegistration may use, and slots 0, 1
        // and 2 below stay under it. Views go in the base constructor's order, so endTimeText
        // comes from slot 1 even though it is the sixth argument.
        super(bindingComponent, root, 3, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5], (com.jaltatia.libbaseui.base.widget.WeekdayPickerView) bindings[6], (android.widget.Button) bindings[7], (android.widget.TextView) bindings[1], (androidx.appcompat.widget.Toolbar) bindings[4]);
        // The tagged views and the root have their lookup tags cleared once they are mapped.
        startTimeText.setTag(null);
        actionText.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        endTimeText.setTag(null);
        setRootTag(root);
        // Queues a first pass even before any view model is set. With no model, the texts receive
        // null and setVisible receives false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 alone (32) is enough for a full pass, because each per-view mask (49, 50, 52)
            // includes it.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 11 goes to the click listener and 223 to the view model. Any
        // other id returns false.
        if (11 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmSettingViewModel viewModel) {
        // The field is written before the flag, so the pass scheduled below reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 4 (16) is in masks 49, 50 and 52, so all three observables are re-read from the
            // new model and their registrations move to it.
            dirtyFlags |= 1L << 4;
        }
        // Tells listeners on this binding that variable 223 changed.
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a change that arrives while views are
            // being written sets a fresh bit and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelStartTimeTextGet = null;
        androidx.databinding.ObservableBoolean viewModelCrossTwoDays = null;
        com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmSettingViewModel viewModel = mViewModel;
        java.lang.String viewModelEndTimeTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStartTimeText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEndTimeText = null;
        boolean viewModelCrossTwoDaysGet = false;

        // 55 is the union of bits 0, 1, 2, 4 and 5. If none of these is set, no observable needs
        // reading.
        if ((dirtyFlags & 55L) != 0) {
            // 49 is bits 0, 4 and 5. For example, after only a start text change the flags are 1.
            // 1 & 49 is nonzero while 1 & 50 and 1 & 52 are zero, so only startTimeText is re-read
            // and rewritten.
            if ((dirtyFlags & 49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTimeText
                        viewModelStartTimeText = viewModel.startTimeText;
                    }
                    // Registering slot 0 on the current observable, or on null when there is no
                    // model, detaches the listener from any previous observable. This stops an old
                    // model from marking this binding dirty.
                    updateRegistration(0, viewModelStartTimeText);


                    // Without a model the text stays null, which clears the view.
                    if (viewModelStartTimeText != null) {
                        // read viewModel.startTimeText.get()
                        viewModelStartTimeTextGet = viewModelStartTimeText.get();
                    }
            }
            // 50 is bits 1, 4 and 5: an end text change, a new model or a full pass.
            if ((dirtyFlags & 50L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endTimeText
                        viewModelEndTimeText = viewModel.endTimeText;
                    }
                    // Slot 1 tracks the end text observable. onFieldChange routes slot 1 to the
                    // end time handler.
                    updateRegistration(1, viewModelEndTimeText);


                    if (viewModelEndTimeText != null) {
                        // read viewModel.endTimeText.get()
                        viewModelEndTimeTextGet = viewModelEndTimeText.get();
                    }
            }
            // 52 is bits 2, 4 and 5: a crossTwoDays change, a new model or a full pass.
            if ((dirtyFlags & 52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.crossTwoDays
                        viewModelCrossTwoDays = viewModel.crossTwoDays;
                    }
                    updateRegistration(2, viewModelCrossTwoDays);


                    // Without a model the flag stays false, so setVisible receives false.
                    if (viewModelCrossTwoDays != null) {
                        // read viewModel.crossTwoDays.get()
                        viewModelCrossTwoDaysGet = viewModelCrossTwoDays.get();
                    }
            }
        }
        // Views are written only after all reads, using the same snapshot, so each view is set at
        // most once per pass.
        if ((dirtyFlags & 52L) != 0) {
            BindingAdapters.setVisible(this.actionText, viewModelCrossTwoDaysGet);
        }
        if ((dirtyFlags & 49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeText, viewModelStartTimeTextGet);
        }
        if ((dirtyFlags & 50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeText, viewModelEndTimeTextGet);
        }
    }

    /**
     * Only stores the listener. No dirty bit is set, no rebind is requested, and executeBindings
     * does not read it.
     */
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    private boolean onChangeViewModelStartTime(androidx.databinding.ObservableField<java.lang.String> ViewModelStartTime, int fieldId) {
        // An ObservableField reports a value change with field id 0, the id for all properties.
        // Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 1 << 0;
            }
            // Returning true makes the base class request a rebind, which runs executeBindings
            // with bit 0 set.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndTime(androidx.databinding.ObservableField<java.lang.String> ViewModelEndTime, int fieldId) {
        // Same rule as the start text handler, but it marks bit 1, which mask 50 picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 1 << 1;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, which holds crossTwoDays, and sets bit 2 (mask 52).
     */
    private boolean onChangeViewModelCrossTwoDays(androidx.databinding.ObservableBoolean ViewModelCrossTwoDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 1 << 2;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so the case numbers must match the
        // slots used in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEndTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCrossTwoDays((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Unknown slots cause no rebind.
        return false;
    }

    static {
        sIncludes = null;
        // Slots 4 to 7 are the untagged views: the toolbar, the save text, the weekday picker and
        // the start button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.toolbar, 4);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.save, 5);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.schedule_edit_weekday_view, 6);
        // The start button id comes from the com.midetec R class, not from the app R class. Slots
        // 1, 2 and 3 are found by binding tags instead.
        sViewsWithIds.put(com.midetec.R.id.start, 7);
    }
}
