/*
 * Binds two spinners to ObservableInt positions on DebugDeviceLocalRequestViewModel in both
 * directions. executeBindings reads each position, registers its ObservableInt at a local slot so
 * later set calls come back through onFieldChange, and moves the spinner's selection. On a full
 * refresh it also loads each spinner's entries from a static array and installs an inverse
 * listener. When an item is picked, that listener writes the selected position back into the same
 * ObservableInt.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.debug.device.DebugDeviceLocalRequestViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityDebugDevieLocalRequestBindingImpl extends ActivityDebugDevieLocalRequestBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 12 of the 13-slot bindings array hold views found by id; slots 0 to 2 are the
     * root and the two spinners this binding drives.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_temp_detect_test, 3);
        sViewsWithIds.put(R.id.btn_temp_detect_test, 4);
        sViewsWithIds.put(R.id.tv_connection_title, 5);
        sViewsWithIds.put(R.id.et_tss_secret_pub, 6);
        sViewsWithIds.put(R.id.et_tss_secret_pri, 7);
        sViewsWithIds.put(R.id.btn_set_tss_info, 8);
        sViewsWithIds.put(R.id.btn_get_tss_info, 9);
        sViewsWithIds.put(R.id.btn_tss_query, 10);
        sViewsWithIds.put(R.id.tv_tpap_title, 11);
        sViewsWithIds.put(R.id.btn_clear_certificate, 12);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.Spinner mboundView1;

    public ActivityDebugDevieLocalRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDebugDevieLocalRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the overheat position at slot 0 and the slot-id position at slot 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the slot-id spinner and is held only here, while the overheat spinner
        // comes from the superclass field.
        this.mboundView1 = (android.widget.Spinner) bindings[1];
        this.mboundView1.setTag(null);
        this.spinnerOverheatStatus.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit 0x8, so the first pass sets entries and listeners as
        // well as selections.
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x8. That bit alone triggers the entries and listener setup, and
     * it is also in both position masks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (221 == variableId) {
            setViewModel((DebugDeviceLocalRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 re-reads both positions from the new model but does not reinstall entries or
     * listeners, which only 0x8 does. The listeners read mViewModel when they fire, so they still
     * reach the new model.
     */
    @Override
    public void setViewModel(DebugDeviceLocalRequestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * Slot 0 is the overheat ObservableInt and slot 1 the slot-id one, matching the
     * updateRegistration calls. Each handler sets its bit only for fieldId 0 and returns true.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverheatStatusPos((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeSlotIdPos((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSlotIdPos(androidx.databinding.ObservableInt ViewModelSlotIdPos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverheatStatusPos(androidx.databinding.ObservableInt ViewModelOverheatStatusPos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0xd is full refresh, new model and overheat change; 0xe is full refresh, new model and
     * slot-id change. A null model or a null ObservableInt leaves the position at 0, so the
     * spinner selects its first entry.
     */
    @Override
    protected void executeBindings() {
        // Take and clear the pending bits under the lock the setters use, so changes during the
        // pass schedule another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DebugDeviceLocalRequestViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelOverheatStatusPos = null;
        int safeUnboxViewModelSlotIdPos = 0;
        int viewModelOverheatStatusPosGet = 0;
        androidx.databinding.ObservableInt viewModelSlotIdPos = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.overheatStatusPos
                        viewModelOverheatStatusPos = viewModel.getOverheatStatusPos();
                    }


                    // Swaps the ObservableInt observed at slot 0, so a later set on it sets bit
                    // 0x1 through onFieldChange.
                    updateRegistration(0, viewModelOverheatStatusPos);

                if (viewModelOverheatStatusPos != null) {
                    // read viewModel.overheatStatusPos.get()
                    viewModelOverheatStatusPosGet = viewModelOverheatStatusPos.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.slotIdPos
                        viewModelSlotIdPos = viewModel.getSlotIdPos();
                    }


                    updateRegistration(1, viewModelSlotIdPos);

                if (viewModelSlotIdPos != null) {
                    // read viewModel.slotIdPos.get()
                    safeUnboxViewModelSlotIdPos = viewModelSlotIdPos.get();
                }
            }
        }
        // Only on a full refresh: entries come from static arrays on the view model class, so they
        // do not depend on the model instance. The last argument is the inverse listener; no plain
        // selection callbacks are given.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mboundView1, DebugDeviceLocalRequestViewModel.SlotIds);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1
                , null
                , null
                , slotIdPositionandroidWidgetSpinnerSelectedID
                );
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.spinnerOverheatStatus, DebugDeviceLocalRequestViewModel.OverheatStatus);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerOverheatStatus
                , null
                , null
                , overheatStatusPositionandroidWidgetSpinnerSelectedID
                );
        }
        // Runs after the entries are set in the same pass, so on the first pass the selection
        // lands on a populated spinner.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mboundView1, safeUnboxViewModelSlotIdPos);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerOverheatStatus, viewModelOverheatStatusPosGet);
        }
    }
    /**
     * Reads the slot-id spinner's position and writes it into the model's slotIdPos, doing nothing
     * if the model or the field is null. AdapterView reports -1 when nothing is selected, and that
     * value is stored unchanged.
     */
    private androidx.databinding.InverseBindingListener slotIdPositionandroidWidgetSpinnerSelectedID = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.slotIdPos.get()
            //         is viewModel.slotIdPos.set((int) callbackArg_0)
            int callbackArg_0 = 0;
            // localize variables for thread safety
            // viewModel.slotIdPos
            androidx.databinding.ObservableInt viewModelSlotIdPos = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            DebugDeviceLocalRequestViewModel viewModel = mViewModel;
            // mboundView1.getSelectedItemPosition()
            callbackArg_0 = mboundView1.getSelectedItemPosition();



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSlotIdPos = viewModel.getSlotIdPos();

                if (viewModelSlotIdPos != null) {
                    // ObservableInt notifies only when the value changes, so writing back the
                    // position that executeBindings just selected does not start another pass.
                    viewModelSlotIdPos.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same as the slot-id listener, for spinnerOverheatStatus and overheatStatusPos.
     */
    private androidx.databinding.InverseBindingListener overheatStatusPositionandroidWidgetSpinnerSelectedID = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.overheatStatusPos.get()
            //         is viewModel.overheatStatusPos.set((int) callbackArg_0)
            int callbackArg_0 = 0;
            // localize variables for thread safety
            // viewModel.overheatStatusPos
            androidx.databinding.ObservableInt viewModelOverheatStatusPos = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            DebugDeviceLocalRequestViewModel viewModel = mViewModel;
            // spinnerOverheatStatus.getSelectedItemPosition()
            callbackArg_0 = spinnerOverheatStatus.getSelectedItemPosition();



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelOverheatStatusPos = viewModel.getOverheatStatusPos();

                if (viewModelOverheatStatusPos != null) {
                    viewModelOverheatStatusPos.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.overheatStatusPos
        flag 1 (0x2L): viewModel.slotIdPos
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
