/*
 * Binds the schedule setting layout to a RecordPlanViewModel and two listeners through a bitmask
 * of dirty flags. Setters and observable callbacks only set bits and request a rebind.
 * executeBindings then takes and clears the mask under the object lock, rereads the view model,
 * re-registers its three ObservableBoolean fields, and applies only the view updates whose bits
 * are set. hasBattery decides whether three views are shown, editMode swaps two groups of views
 * and decides which of two views is clickable, and loading feeds the loading view. The constructor
 * calls invalidateAll, so the first pass applies everything.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.setting.RecordPlanViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityScheduleSettingBindingImpl extends ActivityScheduleSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views found by id rather than by binding tag, each with its slot in the array
        // from mapBindings. Slot 0 is the root and slots 1 to 11 come from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.record_plan_custom_setting_view, 14);
        sViewsWithIds.put(R.id.record_plan_custom_type_layout, 15);
        sViewsWithIds.put(R.id.record_custom_type_move_tv, 16);
        sViewsWithIds.put(R.id.record_custom_type_none_tv, 17);
        sViewsWithIds.put(R.id.item_motion, 18);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Unnamed view in slot 4. Its visibility follows hasBattery together with noneRadioButton and
     * itemMotionTv.
     */
    private final View mboundView4;

    public ActivityScheduleSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills a 19-slot array: root at 0, tagged views at 1
        // to 11, and views found by id at 12 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityScheduleSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: hasBattery, editMode and loading are watched as ids 0, 1 and 2. The
        // slots map in order onto the parent's parameters; for example, slot 18 (R.id.item_motion)
        // becomes motionRadioButton and slot 15 becomes recordPlanCustomTypeThirdMode.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (com.jaltatia.iot.view.ipcamera.setting.RecordCustomSettingView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RadioGroup) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            );
        // Clears the binding tags that mapBindings used to find the root and slots 1 to 11. Views
        // found by id are left alone.
        this.cancelTv.setTag(null);
        this.noneRadioButton.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.moveTypeTv.setTag(null);
        this.noneTypeTv.setTag(null);
        this.itemMotionTv.setTag(null);
        this.recordPlanCustomTypeFirstMode.setTag(null);
        this.recordPlanCustomTypeSecondMode.setTag(null);
        this.recordPlanCustomTypeRg.setTag(null);
        this.scheduleBackIcon.setTag(null);
        // Stores this binding in the root's tag. It must run after the root's tag was cleared
        // above, or the cleared value would overwrite it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the whole mask rather than OR-ing into it. 0x40 appears in every mask tested in
     * executeBindings, so this one bit forces every update to run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True right after construction, and between any setter or observable change and the next
        // binding pass.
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
        if (18 == variableId) {
            setCheckedChangeListener((android.widget.RadioGroup.OnCheckedChangeListener) variable);
        }
        else if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.RecordPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasBattery((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEditMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is what ObservableBoolean reports when its value is set. Any other id sets no bit
     * and returns false. The two methods below follow the same rule for bits 0x2 and 0x4.
     */
    private boolean onChangeViewModelHasBattery(androidx.databinding.ObservableBoolean ViewModelHasBattery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditMode(androidx.databinding.ObservableBoolean ViewModelEditMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCheckedChangeListener(android.widget.RadioGroup.OnCheckedChangeListener CheckedChangeListener) {
        this.mCheckedChangeListener = CheckedChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.RecordPlanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pass works on local copies so it uses one consistent set of variables even if a
        // setter runs meanwhile.
        RadioGroup.OnCheckedChangeListener checkedChangeListener = mCheckedChangeListener;
        View.OnClickListener clickListener = mClickListener;
        RecordPlanViewModel viewModel = mViewModel;
        int hasBatteryVisibility;
        boolean editMode;
        boolean notEditMode;
        boolean loading;
        int notEditModeVisibility;
        int editModeVisibility;

        // 0x77 covers every source except the checked-change listener. When only that listener
        // changed (mask 0x8), the view model is not read at all.
        if ((dirtyFlags & 0x77L) != 0) {
            // 0x61 is hasBattery (0x1), viewModel (0x20) and invalidate-all (0x40).
            long hasBatteryDirty = dirtyFlags & 0x61L;
            notEditModeVisibility = View.GONE;
            if (hasBatteryDirty != 0) {
                // A null view model gives a null observable. Passing null to updateRegistration
                // drops the previous registration, so a replaced model no longer triggers rebinds.
                ObservableBoolean viewModelHasBattery = viewModel != null ? viewModel.hasBattery : null;
                updateRegistration(0, viewModelHasBattery);
                boolean hasBattery = viewModelHasBattery != null ? viewModelHasBattery.get() : false;
                if (hasBatteryDirty != 0) {
                    dirtyFlags |= hasBattery ? 0x1000L : 0x800L;
                }
                // Example: hasBattery true gives GONE for noneRadioButton, the slot 4 view and
                // itemMotionTv; false or a missing model gives VISIBLE.
                hasBatteryVisibility = hasBattery ? View.GONE : View.VISIBLE;
            } else {
                hasBatteryVisibility = 0;
            }
            // 0x72 adds the click-listener bit because the setOnClick calls below need editMode as
            // their clickable flag even when only the listener changed.
            if ((dirtyFlags & 0x72L) != 0) {
                ObservableBoolean viewModelEditMode = viewModel != null ? viewModel.editMode : null;
                updateRegistration(1, viewModelEditMode);
                editMode = viewModelEditMode != null ? viewModelEditMode.get() : false;
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= editMode ? 0x500L : 0x280L;
                }
                notEditMode = !editMode;
                // Visibilities are recomputed only for 0x62. When just the listener changed they
                // are zeroed but never applied, since the visibility block below checks the same
                // mask.
                if ((dirtyFlags & 0x62L) != 0) {
                    // Example: editMode true gives editModeVisibility VISIBLE and leaves
                    // notEditModeVisibility at GONE. The second-mode layout and back icon are
                    // shown; cancelTv and the first-mode layout are hidden.
                    editModeVisibility = editMode ? View.VISIBLE : View.GONE;
                    if (!editMode) {
                        notEditModeVisibility = View.VISIBLE;
                    }
                } else {
                    notEditModeVisibility = 0;
                    editModeVisibility = 0;
                }
            } else {
                editMode = false;
                notEditMode = false;
                notEditModeVisibility = 0;
                editModeVisibility = 0;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean viewModelLoading = viewModel != null ? viewModel.loading : null;
                updateRegistration(2, viewModelLoading);
                // A missing view model or observable gives false.
                loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : false);
            } else {
                loading = false;
            }
        } else {
            // Reached only when the mask is 0x8 alone or zero. Every update below except the
            // radio-group one needs a bit from 0x77, so these defaults are never applied.
            notEditModeVisibility = 0;
            editModeVisibility = 0;
            hasBatteryVisibility = 0;
            editMode = false;
            notEditMode = false;
            loading = false;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.cancelTv.setVisibility(notEditModeVisibility);
            this.recordPlanCustomTypeFirstMode.setVisibility(notEditModeVisibility);
            this.recordPlanCustomTypeSecondMode.setVisibility(editModeVisibility);
            this.scheduleBackIcon.setVisibility(editModeVisibility);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // ViewBindingAdapter.setOnClick sets both the listener and the clickable flag.
            // cancelTv is clickable only outside edit mode, and scheduleBackIcon only inside it.
            ViewBindingAdapter.setOnClick(this.cancelTv, clickListener, notEditMode);
            ViewBindingAdapter.setOnClick(this.scheduleBackIcon, clickListener, editMode);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.noneRadioButton.setVisibility(hasBatteryVisibility);
            this.mboundView4.setVisibility(hasBatteryVisibility);
            this.itemMotionTv.setVisibility(hasBatteryVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.setLoading(this.loadingView, loading);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.moveTypeTv.setOnClickListener(clickListener);
            this.noneTypeTv.setOnClickListener(clickListener);
        }
        // With a null third argument, only checkedChangeListener is installed on the radio group.
        if ((dirtyFlags & 0x48L) != 0) {
            RadioGroupBindingAdapter.setListeners(this.recordPlanCustomTypeRg, checkedChangeListener, null);
        }
    }
    /**
     * The initial all-ones value is overwritten with 0x40 by invalidateAll in the constructor,
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasBattery
        flag 1 (0x2L): viewModel.editMode
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): checkedChangeListener
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
        flags 7, 9 (0x280L): editMode is false; flags 8, 10 (0x500L): editMode is true
        flag 11 (0x800L): hasBattery is false; flag 12 (0x1000L): hasBattery is true
    flag mapping end*/
}
