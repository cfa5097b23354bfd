/*
 * Binds a SwitchStripSettingsViewModel and a click listener onto nine ItemSettingLayout2 rows.
 * Seven ObservableBoolean view-model values drive row visibility, and one LiveData disabled flag
 * drives enabled state and alpha on two rows. Setters and change callbacks only OR bits into
 * mDirtyFlags under a lock on this. executeBindings snapshots and clears the bits, re-reads and
 * re-registers only the observables whose bit, the view-model bit or the full-invalidate bit is
 * set, and then writes to the rows. The RecyclerView and the title are captured by view id and
 * never receive values.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutSwitchStripSettingsFeatureExtKasaStyleBindingImpl extends LayoutSwitchStripSettingsFeatureExtKasaStyleBinding  {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding to fixed slots after the bound ones. rv_switch
     * goes to slot 10 and title_basics to slot 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_switch, 10);
        sViewsWithIds.put(R.id.title_basics, 11);
    }
    // views
    private final LinearLayout mboundView0;

    public LayoutSwitchStripSettingsFeatureExtKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: slot 0 is the root, slots 1 to 9 are the bound rows, and slots 10 to 11 are
        // the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutSwitchStripSettingsFeatureExtKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, ids 0 to 7 in onFieldChange. The bindings slots
        // are passed out of index order, so the super constructor's parameter order decides which
        // row each view becomes.
        super(bindingComponent, root, 8
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[2]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[3]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[5]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[8]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[7]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[6]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[4]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[9]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[11]
            );
        // Only the nine rows located by binding tag have their tags cleared. rvSwitch and
        // titleBasics were found by id, so their tags are left untouched.
        this.itemBrightnessPreset.setTag(null);
        this.itemDefaultState.setTag(null);
        this.itemDelayOff.setTag(null);
        this.itemDimmingCalibration.setTag(null);
        this.itemFeatureTutorial.setTag(null);
        this.itemLed.setTag(null);
        this.itemLightOnOffGradually.setTag(null);
        this.itemSleepMode.setTag(null);
        this.itemSwitchStripLocation.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Runs last, so the first pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is part of every mask tested in executeBindings, so setting it alone
                // makes every branch run.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending work before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave this false, so the caller can tell that the variable was not consumed.
        boolean variableSet = true;
        // 181: viewModel, 151: clickListener
        if (181 == variableId) {
            setViewModel((com.jaltatia.iot.devices.switchstrip.viewmodel.SwitchStripSettingsViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.jaltatia.iot.devices.switchstrip.viewmodel.SwitchStripSettingsViewModel ViewModel) {
        // The field is written before the dirty bit. Bit 0x100 is in each per-observable mask
        // (0x501 to 0x580), so all eight observables are re-read and re-registered. It is not in
        // the listener mask 0x600.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x200 is outside mask 0x5ff, so a listener-only change skips every view-model read
        // and reaches only the 0x600 branch.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches a slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Slots 0 to 6 are ObservableBoolean values and slot 7 is the disabled
        // LiveData. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onFirstBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onSecondBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onThirdBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onFourthBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onFifthBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onSixthBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onSeventhBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // fieldId 0 is the whole-object change id. Each handler below sets only its own bit (0x1
        // to 0x80) and returns true to ask for a rebind; any other fieldId is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFifthBooleanChanged(androidx.databinding.ObservableBoolean FifthBoolean, int fieldId) {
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
    private boolean onFourthBooleanChanged(androidx.databinding.ObservableBoolean FourthBoolean, int fieldId) {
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
    private boolean onFirstBooleanChanged(androidx.databinding.ObservableBoolean FirstBoolean, int fieldId) {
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
    private boolean onSixthBooleanChanged(androidx.databinding.ObservableBoolean SixthBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondBooleanChanged(androidx.databinding.ObservableBoolean SecondBoolean, int fieldId) {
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
    private boolean onThirdBooleanChanged(androidx.databinding.ObservableBoolean ThirdBoolean, int fieldId) {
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
    private boolean onSeventhBooleanChanged(androidx.databinding.ObservableBoolean SeventhBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock, so changes made during this pass set fresh
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean seventhBooleanGetSeventhBoolean = false;
        com.jaltatia.iot.devices.switchstrip.viewmodel.SwitchStripSettingsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean secondBoolean = null;
        float viewDataBindingSafeUnboxLiveDataValueBooleanTrueViewAlpha05FViewAlpha1F = 0;
        boolean fifthBooleanGetFifthBoolean = false;
        androidx.databinding.ObservableBoolean seventhBoolean = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.databinding.ObservableBoolean firstBoolean = null;
        java.lang.Boolean viewModelLiveDataValue = null;
        boolean fourthBooleanGetFourthBoolean = false;
        androidx.databinding.ObservableBoolean thirdBoolean = null;
        androidx.databinding.ObservableBoolean fifthBoolean = null;
        boolean firstBooleanGetFirstBoolean = false;
        androidx.databinding.ObservableBoolean fourthBoolean = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> liveData = null;
        boolean secondBooleanGetSecondBoolean = false;
        androidx.databinding.ObservableBoolean sixthBoolean = null;
        boolean thirdBooleanGetThirdBoolean = false;
        boolean viewDataBindingSafeUnboxLiveDataValue = false;
        boolean viewDataBindingSafeUnboxNotLiveDataValue = false;
        boolean sixthBooleanGetSixthBoolean = false;

        // 0x5ff covers bits 0 to 8 and 10: any observable, the view model, or a full invalidate.
        if ((dirtyFlags & 0x5ffL) != 0) {
            // Each inner mask is the observable's own bit plus 0x100 and 0x400. For example, if
            // only LED support changed, dirtyFlags is 0x002, and only the 0x502 branch reads and
            // re-registers it.
            if ((dirtyFlags & 0x501L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getDimmerCalibrationSupported()
                        firstBoolean = viewModel.getDimmerCalibrationSupported();
                    }
                    // Runs even with a null value, which removes the listener from any previously
                    // registered observable. A null view model leaves the value false.
                    updateRegistration(0, firstBoolean);


                    if (firstBoolean != null) {
                        // read viewModel.getDimmerCalibrationSupported().get()
                        firstBooleanGetFirstBoolean = firstBoolean.get();
                    }
            }
            if ((dirtyFlags & 0x502L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getLedSupported()
                        secondBoolean = viewModel.getLedSupported();
                    }
                    // Re-registers slot 1, so later LED-support changes reach
                    // onSecondBooleanChanged.
                    updateRegistration(1, secondBoolean);


                    if (secondBoolean != null) {
                        // read viewModel.getLedSupported().get()
                        secondBooleanGetSecondBoolean = secondBoolean.get();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getDimmerBrightnessSupported()
                        thirdBoolean = viewModel.getDimmerBrightnessSupported();
                    }
                    // Re-registers slot 2 for the dimmer-brightness value.
                    updateRegistration(2, thirdBoolean);


                    if (thirdBoolean != null) {
                        // read viewModel.getDimmerBrightnessSupported().get()
                        thirdBooleanGetThirdBoolean = thirdBoolean.get();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getDelayActionSupported()
                        fourthBoolean = viewModel.getDelayActionSupported();
                    }
                    // Re-registers slot 3 for the delay-action value.
                    updateRegistration(3, fourthBoolean);


                    if (fourthBoolean != null) {
                        // read viewModel.getDelayActionSupported().get()
                        fourthBooleanGetFourthBoolean = fourthBoolean.get();
                    }
            }
            if ((dirtyFlags & 0x510L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getDefaultStatesSupported()
                        fifthBoolean = viewModel.getDefaultStatesSupported();
                    }
                    // Re-registers slot 4 for the default-states value.
                    updateRegistration(4, fifthBoolean);


                    if (fifthBoolean != null) {
                        // read viewModel.getDefaultStatesSupported().get()
                        fifthBooleanGetFifthBoolean = fifthBoolean.get();
                    }
            }
            if ((dirtyFlags & 0x520L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getFanControlSupported()
                        sixthBoolean = viewModel.getFanControlSupported();
                    }
                    // Re-registers slot 5 for the fan-control value.
                    updateRegistration(5, sixthBoolean);


                    if (sixthBoolean != null) {
                        // read viewModel.getFanControlSupported().get()
                        sixthBooleanGetSixthBoolean = sixthBoolean.get();
                    }
            }
            if ((dirtyFlags & 0x540L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getPresetSupported()
                        seventhBoolean = viewModel.getPresetSupported();
                    }
                    // Re-registers slot 6 for the preset value.
                    updateRegistration(6, seventhBoolean);


                    if (seventhBoolean != null) {
                        // read viewModel.getPresetSupported().get()
                        seventhBooleanGetSeventhBoolean = seventhBoolean.get();
                    }
            }
            if ((dirtyFlags & 0x580L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getSettingsDisabled()
                        liveData = viewModel.getSettingsDisabled();
                    }
                    // The LiveData form of re-registration for slot 7. A null view model, a null
                    // LiveData or a null value all unbox to false, meaning enabled.
                    updateLiveDataRegistration(7, liveData);


                    if (liveData != null) {
                        // read viewModel.getSettingsDisabled().getValue()
                        viewModelLiveDataValue = liveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSettingsDisabled().getValue())
                    viewDataBindingSafeUnboxLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLiveDataValue);
                // Records in the local snapshot which side of the conditional was taken: 0x1000
                // for true and 0x800 for false, as listed in the flag mapping.
                if((dirtyFlags & 0x580L) != 0) {
                    if(viewDataBindingSafeUnboxLiveDataValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSettingsDisabled().getValue()) ? 0.5f : 1f
                    viewDataBindingSafeUnboxLiveDataValueBooleanTrueViewAlpha05FViewAlpha1F = ((viewDataBindingSafeUnboxLiveDataValue) ? (0.5f) : (1f));
                    // the settings are enabled while the flag is not set
                    viewDataBindingSafeUnboxNotLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!viewDataBindingSafeUnboxLiveDataValue));
            }
        }
        // Runs on a listener change or a full invalidate. All nine rows receive the same listener,
        // which can be null.
        if ((dirtyFlags & 0x600L) != 0) {

            this.itemBrightnessPreset.setOnClickListener(clickListener);
            this.itemDefaultState.setOnClickListener(clickListener);
            this.itemDelayOff.setOnClickListener(clickListener);
            this.itemDimmingCalibration.setOnClickListener(clickListener);
            this.itemFeatureTutorial.setOnClickListener(clickListener);
            this.itemLed.setOnClickListener(clickListener);
            this.itemLightOnOffGradually.setOnClickListener(clickListener);
            this.itemSleepMode.setOnClickListener(clickListener);
            this.itemSwitchStripLocation.setOnClickListener(clickListener);
        }
        // The preset value controls only the visibility of itemBrightnessPreset.
        if ((dirtyFlags & 0x540L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.itemBrightnessPreset, seventhBooleanGetSeventhBoolean);
        }
        // Only itemBrightnessPreset and itemSwitchStripLocation follow the disabled flag. For
        // example, true gives enabled false and alpha 0.5f, while false or null gives enabled true
        // and alpha 1f.
        if ((dirtyFlags & 0x580L) != 0) {

            this.itemBrightnessPreset.setEnabled(viewDataBindingSafeUnboxNotLiveDataValue);
            this.itemSwitchStripLocation.setEnabled(viewDataBindingSafeUnboxNotLiveDataValue);
            // setAlpha exists only from API level 11, so older builds get the enabled change
            // without the fade.
            if (getBuildSdkInt() >= 11) {

                this.itemBrightnessPreset.setAlpha(viewDataBindingSafeUnboxLiveDataValueBooleanTrueViewAlpha05FViewAlpha1F);
                this.itemSwitchStripLocation.setAlpha(viewDataBindingSafeUnboxLiveDataValueBooleanTrueViewAlpha05FViewAlpha1F);
            }
        }
        if ((dirtyFlags & 0x510L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.itemDefaultState, fifthBooleanGetFifthBoolean);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.itemDelayOff, fourthBooleanGetFourthBoolean);
        }
        // One value, dimmer-calibration support, sets the visibility of two rows:
        // itemDimmingCalibration and itemFeatureTutorial.
        if ((dirtyFlags & 0x501L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.itemDimmingCalibration, firstBooleanGetFirstBoolean);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.itemFeatureTutorial, firstBooleanGetFirstBoolean);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.itemLed, secondBooleanGetSecondBoolean);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.itemLightOnOffGradually, thirdBooleanGetThirdBoolean);
        }
        // The fan-control value is what shows or hides itemSleepMode.
        if ((dirtyFlags & 0x520L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.itemSleepMode, sixthBooleanGetSixthBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getDimmerCalibrationSupported()
        flag 1 (0x2L): viewModel.getLedSupported()
        flag 2 (0x4L): viewModel.getDimmerBrightnessSupported()
        flag 3 (0x8L): viewModel.getDelayActionSupported()
        flag 4 (0x10L): viewModel.getDefaultStatesSupported()
        flag 5 (0x20L): viewModel.getFanControlSupported()
        flag 6 (0x40L): viewModel.getPresetSupported()
        flag 7 (0x80L): viewModel.getSettingsDisabled()
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): clickListener
        flag 10 (0x400L): null
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSettingsDisabled().getValue()) is false
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSettingsDisabled().getValue()) is true
    flag mapping end*/
}
