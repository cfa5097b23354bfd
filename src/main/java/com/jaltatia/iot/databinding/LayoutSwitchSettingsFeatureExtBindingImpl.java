/*
 * Binds a SwitchSettingsViewModel and a click listener onto three ItemSettingLayout rows inside a
 * root LinearLayout. The setters and the observable-change callbacks do not touch views. They only
 * OR bits into mDirtyFlags under a lock on this. executeBindings later snapshots and clears those
 * bits, re-reads only the view-model observables whose bits are set, re-registers listeners on
 * them, and then writes visibility, info text, enabled state, alpha and click listeners into the
 * rows. The flag-mapping block at the end names each bit, and the hex masks in executeBindings are
 * unions of those bits.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutSwitchSettingsFeatureExtBindingImpl extends LayoutSwitchSettingsFeatureExtBinding  {

    /**
     * Null because this layout maps no included layouts into the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings fills the array only with views it finds by their binding tags, not by
     * view id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    public LayoutSwitchSettingsFeatureExtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 4-slot array: slot 0 is the
        // root and slots 1 to 3 are the three rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSwitchSettingsFeatureExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here is the number of local observable slots (ids 0 to 3 used by
        // updateRegistration and onFieldChange), not the array size. The slots are passed as 2, 3,
        // 1, so the super constructor's parameter order, not the slot number, decides which row
        // each view becomes.
        super(bindingComponent, root, 4
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1]
            );
        // Tags that mapBindings used to find the bound views are cleared once the views are
        // captured, which leaves the rows' tags free.
        this.firstSetting.setTag(null);
        this.secondSetting.setTag(null);
        this.thirdSetting.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so that the first binding pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask tested in executeBindings (0x5f, 0x51, 0x54,
                // 0x52, 0x58, 0x60), so setting it alone forces every branch to run. Assignment
                // rather than OR is enough because this one bit already covers all the others.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change is recorded but not yet pushed to the views. The field
            // starts as all ones, so this is true before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave this false, so the caller can tell that the variable was not consumed
        // by this binding.
        boolean variableSet = true;
        // 181: viewModel, 151: clickListener
        if (181 == variableId) {
            setViewModel((com.jaltatia.iot.devices.switches.viewmodel.SwitchSettingsViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.jaltatia.iot.devices.switches.viewmodel.SwitchSettingsViewModel ViewModel) {
        // The field is written before the dirty bit is set, so a pass triggered by the bit reads
        // the new view model. Bit 0x10 is in masks 0x51, 0x54, 0x52 and 0x58, so all four
        // observables are re-read and re-registered. It is not in 0x60, so click listeners are
        // left alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x20 is outside mask 0x5f, so a listener-only change skips every view-model read and
        // reaches only the 0x60 branch.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 0 is first-row visibility, 1 is second-row info text, 2 is second-row
        // visibility and 3 is the disabled flag. Other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onFirstBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onLiveDataTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onSecondBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onLiveDataFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataTextChanged(androidx.lifecycle.LiveData<java.lang.String> LiveDataText, int fieldId) {
        // fieldId 0 is the library's whole-object change id. Each handler below marks only its own
        // bit and returns true so a rebind follows; any other fieldId is ignored and returns
        // false.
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
    private boolean onLiveDataFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataFlag, int fieldId) {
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
    private boolean onSecondBooleanChanged(androidx.databinding.ObservableBoolean SecondBoolean, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveDataTextValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> liveDataFlag = null;
        java.lang.Boolean liveDataFlagValue = null;
        boolean liveDataFlagAndroidxDatabindingViewDataBindingSafeUnboxLiveDataFlagBooleanFalse = false;
        boolean viewDataBindingSafeUnboxNotLiveDataFlag = false;
        boolean secondBooleanGetSecondBoolean0 = false;
        float viewDataBindingSafeUnboxLiveDataFlagBooleanTrueViewAlpha05FViewAlpha1F = 0;
        androidx.databinding.ObservableBoolean secondBoolean = null;
        com.jaltatia.iot.devices.switches.viewmodel.SwitchSettingsViewModel viewModel = mViewModel;
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.lifecycle.LiveData<java.lang.String> liveDataText = null;
        boolean firstBooleanGetFirstBoolean = false;
        androidx.databinding.ObservableBoolean firstBoolean = null;

        // 0x5f covers bits 0 to 4 and 6: any of the observables, the view model, or a full
        // invalidate.
        if ((dirtyFlags & 0x5fL) != 0) {
            // Each inner test uses its observable's bit plus 0x10 and 0x40. For example, if only
            // first-row visibility changed, dirtyFlags is 0x01: 0x01 & 0x51 is nonzero, while
            // 0x54, 0x52 and 0x58 all give 0, so only this branch runs.
            if ((dirtyFlags & 0x51L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getFirstSettingVisible()
                        firstBoolean = viewModel.getFirstSettingVisible();
                    }
                    // Runs even when the value is null, which drops the listener from the previous
                    // observable. With no view model, the value stays false.
                    updateRegistration(0, firstBoolean);


                    if (firstBoolean != null) {
                        // read viewModel.getFirstSettingVisible().get()
                        firstBooleanGetFirstBoolean = firstBoolean.get();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getSecondSettingVisible()
                        secondBoolean = viewModel.getSecondSettingVisible();
                    }
                    // Re-registers slot 2, so later changes to second-row visibility arrive
                    // through onSecondBooleanChanged.
                    updateRegistration(2, secondBoolean);


                    if (secondBoolean != null) {
                        // read viewModel.getSecondSettingVisible().get()
                        secondBooleanGetSecondBoolean0 = secondBoolean.get();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getSecondSettingInfo()
                        liveDataText = viewModel.getSecondSettingInfo();
                    }
                    // The LiveData form of the same re-registration, for slot 1. A null LiveData
                    // or a null value leaves the text null.
                    updateLiveDataRegistration(1, liveDataText);


                    if (liveDataText != null) {
                        // read viewModel.getSecondSettingInfo().getValue()
                        liveDataTextValue = liveDataText.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getSettingsDisabled()
                        liveDataFlag = viewModel.getSettingsDisabled();
                    }
                    // Slot 3 observes the disabled LiveData. A null view model, a null LiveData or
                    // a null value all unbox to false, meaning enabled.
                    updateLiveDataRegistration(3, liveDataFlag);


                    if (liveDataFlag != null) {
                        // read viewModel.getSettingsDisabled().getValue()
                        liveDataFlagValue = liveDataFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSettingsDisabled().getValue())
                    liveDataFlagAndroidxDatabindingViewDataBindingSafeUnboxLiveDataFlagBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(liveDataFlagValue);
                // Records in the local snapshot which side of the conditional was taken: 0x100 for
                // true and 0x80 for false, as the flag mapping lists.
                if((dirtyFlags & 0x58L) != 0) {
                    if(liveDataFlagAndroidxDatabindingViewDataBindingSafeUnboxLiveDataFlagBooleanFalse) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSettingsDisabled().getValue()) ? 0.5f : 1f
                    viewDataBindingSafeUnboxLiveDataFlagBooleanTrueViewAlpha05FViewAlpha1F = ((liveDataFlagAndroidxDatabindingViewDataBindingSafeUnboxLiveDataFlagBooleanFalse) ? (0.5f) : (1f));
                    // the settings are enabled while the flag is not set
                    viewDataBindingSafeUnboxNotLiveDataFlag = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!liveDataFlagAndroidxDatabindingViewDataBindingSafeUnboxLiveDataFlagBooleanFalse));
            }
        }
        // Enabled state and alpha change together. For example, a disabled value of true gives
        // enabled false and alpha 0.5f on all three rows, while false or null gives enabled true
        // and alpha 1f.
        if ((dirtyFlags & 0x58L) != 0) {

            this.firstSetting.setEnabled(viewDataBindingSafeUnboxNotLiveDataFlag);
            this.secondSetting.setEnabled(viewDataBindingSafeUnboxNotLiveDataFlag);
            this.thirdSetting.setEnabled(viewDataBindingSafeUnboxNotLiveDataFlag);
            // setAlpha exists only from API level 11, so older builds keep the enabled change but
            // no fade.
            if (getBuildSdkInt() >= 11) {

                this.firstSetting.setAlpha(viewDataBindingSafeUnboxLiveDataFlagBooleanTrueViewAlpha05FViewAlpha1F);
                this.secondSetting.setAlpha(viewDataBindingSafeUnboxLiveDataFlagBooleanTrueViewAlpha05FViewAlpha1F);
                this.thirdSetting.setAlpha(viewDataBindingSafeUnboxLiveDataFlagBooleanTrueViewAlpha05FViewAlpha1F);
            }
        }
        // Runs on a listener change or a full invalidate. Only the first and second rows receive
        // the listener here.
        if ((dirtyFlags & 0x60L) != 0) {

            this.firstSetting.setOnClickListener(clickListener);
            this.secondSetting.setOnClickListener(clickListener);
        }
        // Uses the value read in the 0x51 branch, which is false whenever the view model or its
        // observable is null.
        if ((dirtyFlags & 0x51L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.firstSetting, firstBooleanGetFirstBoolean);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.secondSetting, secondBooleanGetSecondBoolean0);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Passes the info text read in the 0x52 branch, which may be null.
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.secondSetting, liveDataTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getFirstSettingVisible()
        flag 1 (0x2L): viewModel.getSecondSettingInfo()
        flag 2 (0x4L): viewModel.getSecondSettingVisible()
        flag 3 (0x8L): viewModel.getSettingsDisabled()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): clickListener
        flag 6 (0x40L): null
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSettingsDisabled().getValue()) is false
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSettingsDisabled().getValue()) is true
    flag mapping end*/
}
