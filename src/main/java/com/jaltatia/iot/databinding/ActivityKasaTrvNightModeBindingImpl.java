/*
 * Connects a TRV settings view model and a click listener to a night-mode row layout. setViewModel
 * and setClickListener each store their value, set a dirty bit, notify the property and request a
 * rebind. During executeBindings the view model's night-mode LiveData is registered as local field
 * 0, so its changes come back through onFieldChange. executeBindings takes a snapshot of the bits,
 * clears them, and updates only what they cover: the visibility of toggleLayout from the info's
 * enable flag, and the click listener of the clickable layout.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvNightModeBindingImpl extends ActivityKasaTrvNightModeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. All 13 slots are plain views: indices 1 and 2 are found
        // by binding tag and 3 to 12 by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_switch, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.switch_button, 5);
        sViewsWithIds.put(R.id.switch_tips_tv, 6);
        sViewsWithIds.put(R.id.divide_line, 7);
        sViewsWithIds.put(R.id.item_title_hint_ll, 8);
        sViewsWithIds.put(R.id.item_title_hint, 9);
        sViewsWithIds.put(R.id.item_left_info_tv, 10);
        sViewsWithIds.put(R.id.right_arrow, 11);
        sViewsWithIds.put(R.id.bottom_divider, 12);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Dirty bits: 0x1 means the night-mode LiveData changed, 0x2 the view model, 0x4 the click
     * listener, and 0x8 a full rebind.
     */
    private long mDirtyFlags = -1L; 

    public ActivityKasaTrvNightModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityKasaTrvNightModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[5]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
                );
        // These two views have no entry in sViewsWithIds, so they are found through their binding
        // tags, which are cleared once the fields hold them.
        this.toggleLayout.setTag(null);
        this.clickableLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, which both masks in executeBindings include. A full
                // rebind therefore rereads the LiveData and sets the listener again.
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
        // Unknown ids return false and change nothing.
        if (149 == variableId) {
            setViewModel((com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x2 falls inside the 0xb mask, so the next pass fetches the new model's LiveData and
        // moves the observer to it.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is observed, and it is the LiveData registered in
                // executeBindings; the unchecked cast relies on that registration.
                return onChangeViewModelNightModeInfo((androidx.lifecycle.LiveData<com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNightModeInfo(androidx.lifecycle.LiveData<com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo> ViewModelNightModeInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a bit set by another thread after this
            // point triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel viewModel = mViewModel;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean viewModelNightModeInfoEnable = false;
        androidx.lifecycle.LiveData<com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo> viewModelNightModeInfo = null;
        com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo viewModelNightModeInfoValue = null;

        // 0xb: night mode info, view model or full rebind; 0xc: click listener or full rebind
        if ((dirtyFlags & 0xbL) != 0) {
                    // A null view model leaves the LiveData null. Registering null then removes
                    // any observer still attached to the previous model's LiveData.
                    if (viewModel != null) {
                        viewModelNightModeInfo = viewModel.getNightModeInfo();
                    }
                    updateLiveDataRegistration(0, viewModelNightModeInfo);

                    if (viewModelNightModeInfo != null) {
                        viewModelNightModeInfoValue = viewModelNightModeInfo.getValue();
                    }

                    // A missing value or a null enable unboxes to false, so false is passed for
                    // the toggle layout until the info reports it as enabled.
                    viewModelNightModeInfoEnable = ViewDataBinding.safeUnbox(
                            viewModelNightModeInfoValue != null ? viewModelNightModeInfoValue.getEnable() : null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: after setClickListener alone, dirtyFlags is 0x4. Since 0x4 & 0xb is 0, this
            // visibility call is skipped, while 0x4 & 0xc is 4, so the listener below is applied.
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.toggleLayout, viewModelNightModeInfoEnable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.clickableLayout.setOnClickListener(clickListener);
        }
    }
}
