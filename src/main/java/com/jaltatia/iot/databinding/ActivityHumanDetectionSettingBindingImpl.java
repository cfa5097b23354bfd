/*
 * Binds the human detection setting screen to a detection view model and a click listener. Setters
 * and observer callbacks only set bits in a dirty mask and request a rebind. executeBindings later
 * takes the mask, clears it under the lock, and applies only the view updates whose bits are set.
 * One live data drives the check box and, together with an observable flag, the visibility of the
 * inner layout. A second live data drives the loading indicator.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.bindings.BindingAdapters;

import com.jaltatia.kasa_android.R;

public class ActivityHumanDetectionSettingBindingImpl extends ActivityHumanDetectionSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that have no binding expression to their slots in the bindings
        // array. They take slots 4 to 7, after the tagged views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_md_photo, 4);
        sViewsWithIds.put(R.id.rl_sensitivity_v3, 5);
        sViewsWithIds.put(R.id.tv_current_human_detect_sensitivity, 6);
        sViewsWithIds.put(R.id.seekbar_human_detect_sensitivityV2, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Holds bindings[2], the inner layout whose visibility is bound in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityHumanDetectionSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 8-slot array, one slot per view in the
        // layout, using sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHumanDetectionSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local slots: detection live data (0), observable flag
        // (1) and loading live data (2). These match the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.jaltatia.iot.widget.SmoothSeekbar) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Once these views are held in fields, the tags that mapBindings used to find them are
        // cleared.
        this.ckHumanDetection.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial mask with the single full-invalidation bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x20, so setting only this bit
                // makes the next pass re-read every input and update every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding stays pending while any bit is set, and executeBindings resets the mask to
            // 0. For example, after setClickListener the mask holds 0x8, so this returns true
            // until the next bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 151 and 221 go to the typed setters, and any other id returns false so the caller
        // knows the variable is not used by this layout. An object of the wrong type for a known
        // id fails at the cast.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before its bit is set, so the rebind that the bit triggers reads
        // the new listener. Bit 0x8 appears only in mask 0x28, so this re-applies the click
        // listener alone.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel ViewModel) {
        // Bit 0x10 is part of masks 0x37, 0x33, 0x31 and 0x34, so a new view model re-reads both
        // live data values and re-registers their observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration.
        // Returning true reports that the change needs a rebind, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onAlarmLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> StateLiveData, int fieldId) {
        // A fieldId of 0 means the whole observed value changed, so only that case marks bit 0x1;
        // other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlarmLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AlarmLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelGetEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGetAlarmLiveData = null;
        boolean enabledGetBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGetStateLiveData = null;
        boolean viewModelStateLiveDataGetValue1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAlarmLiveDataGetValue = false;
        boolean viewModelGetStateLiveDataGetValue = false;

        // 0x37 covers the two live data bits, the flag bit, the view model bit and the full bit.
        // If only the click listener changed (0x8), all view model reads are skipped.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x33L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStateLiveData()
                        viewModelGetStateLiveData = viewModel.getPersonDetectionLiveData();
                    }
                    // Registering slot 0 even when the live data is null replaces the observer on
                    // any earlier live data, so a previous view model stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelGetStateLiveData);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getStateLiveData().getValue())
                    viewModelStateLiveDataGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetStateLiveData != null ? viewModelGetStateLiveData.getValue() : null);
                // Records a branch bit: 0x80 when detection is on and 0x40 otherwise. Only 0x80
                // leads to reading the observable flag below.
                if((dirtyFlags & 0x33L) != 0) {
                    if(viewModelStateLiveDataGetValue1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAlarmLiveData()
                        viewModelGetAlarmLiveData = viewModel.getSwitchLoadingLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelGetAlarmLiveData);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getAlarmLiveData().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAlarmLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetAlarmLiveData != null ? viewModelGetAlarmLiveData.getValue() : null);
            }
        }
        // When detection is off this block is skipped, and enabledGetBoolean stays false without
        // the flag being read.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getEnabled()
                    viewModelGetEnabled = viewModel.getPersonSensitivityRangeSupported();
                }
                updateRegistration(1, viewModelGetEnabled);

                if (viewModelGetEnabled != null) {
                    // read viewModel.getEnabled().get()
                    enabledGetBoolean = viewModelGetEnabled.get();
                }
        }

        // For example, detection on with the flag true gives true, detection on with the flag
        // false gives false, and detection off gives false without consulting the flag.
        if((dirtyFlags & 0x33L) != 0) {

                    // read (viewModel.getStateLiveData().getValue()) ? (viewModel.getEnabled().get()) : (false)
                    viewModelGetStateLiveDataGetValue = ((viewModelStateLiveDataGetValue1) ? (enabledGetBoolean) : (false));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Mask 0x31 leaves out the flag bit 0x2, so a change to the flag does not re-apply the
            // checked state.
            CompoundButtonBindingAdapter.setChecked(this.ckHumanDetection, viewModelStateLiveDataGetValue1);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.ckHumanDetection.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // safeUnbox turns a null or unset live data value into false, so the loading indicator
            // is off until a value arrives.
            BindingAdapters.setLoading(this.loadingView, androidxDatabindingViewDataBindingSafeUnboxViewModelAlarmLiveDataGetValue);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // Mask 0x33 includes the flag bit 0x2, so toggling the flag alone updates the inner
            // layout's visibility.
            BindingAdapters.setVisible(this.mboundView1, viewModelGetStateLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stateLiveData
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): viewModel.alarmLiveData
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.stateLiveData ? viewModel.enabled : false
        flag 7 (0x80L): viewModel.stateLiveData ? viewModel.enabled : false
    flag mapping end*/
}
