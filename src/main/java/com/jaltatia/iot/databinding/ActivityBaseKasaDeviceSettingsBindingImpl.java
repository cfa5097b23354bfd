/*
 * Binds a device settings screen to an IoTSettingsBaseViewModel and a click listener. The
 * constructor resolves fifteen view slots with mapBindings, hands them to the base class and calls
 * invalidateAll. Setters and two LiveData observers only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes those bits and updates only the affected views: the icon from
 * the state LiveData, and the enabled state and alpha of three views from the unsupported
 * LiveData.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class ActivityBaseKasaDeviceSettingsBindingImpl extends ActivityBaseKasaDeviceSettingsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Views listed here are resolved into slots 8 to 14 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_name, 8);
        sViewsWithIds.put(R.id.item_location, 9);
        sViewsWithIds.put(R.id.item_icon_hint, 10);
        sViewsWithIds.put(R.id.right_arrow, 11);
        sViewsWithIds.put(R.id.fl_feature_ext, 12);
        sViewsWithIds.put(R.id.fl_other_ext, 13);
        sViewsWithIds.put(R.id.toast_tip_bar, 14);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    /**
     * 15 is one more than the highest slot, 14, so every mapped view has a place in the array.
     */
    public ActivityBaseKasaDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 given to super is the number of observed LiveData slots, 0 and 1, that executeBindings
     * registers. The casts must follow the base constructor's parameter order.
     */
    private ActivityBaseKasaDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[6]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
                , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[5]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[8]
                , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[14]
                );
        // Clears the tags on the views that executeBindings writes to, then links the root to this
        // binding. invalidateAll comes last so that the first pass sees every field set.
        this.itemName.setTag(null);
        this.itemLocation.setTag(null);
        this.itemIconHint.setTag(null);
        this.itemGeneralSettings.setTag(null);
        this.itemFirmwareDetear.setTag(null);
        this.llContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x10, the full-rebind bit. Every mask in executeBindings (0x17, 0x15, 0x16, 0x10,
     * 0x18) contains it, so the next pass rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set, including bits set by LiveData changes since the last pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 181 and 151 are the ids that setViewModel and setClickListener report through
     * notifyPropertyChanged. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (181 == variableId) {
            setViewModel((com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in masks 0x15 and 0x16, so a new view model re-reads both LiveData and moves
     * their observers but leaves the click listeners alone.
     */
    @Override
    public void setViewModel(com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears only in mask 0x18, so only the click-listener branch runs.
     */
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    /**
     * Slot 0 is the state LiveData and slot 1 the unsupported LiveData, matching the registrations
     * in executeBindings; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIconChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onDimmedChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for fieldId 0, which is how the LiveData observer reports a change. Other
     * ids return false and cause no rebind.
     */
    private boolean onIconChanged(androidx.lifecycle.LiveData ViewModelGetStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, the unsupported LiveData, sets bit 0x2 in the same way.
     */
    private boolean onDimmedChanged(androidx.lifecycle.LiveData ViewModelIsUnsupportedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that lands during this pass sets new
     * bits for a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelGetStateLiveData = null;
        com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsUnsupportedLiveDataBooleantrue = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean viewModelIsUnsupportedLiveDataBooleanValue = false;
        java.lang.Boolean viewModelIsUnsupportedLiveDataBooleanfalse = null;
        boolean viewModelIsUnsupportedLiveDataBooleanNotValue = false;
        int viewModelGetStateLiveDataGetValueInt0 = 0;
        androidx.lifecycle.LiveData viewModelIsUnsupportedLiveData = null;
        float floatViewModelIsUnsupportedLiveDataBooleanValue0F05F = 0.0f;
        java.lang.Integer viewModelGetStateLiveDataGetValue = null;


        if ((dirtyFlags & 0x17L) != 0) {


                // Reads state when its own bit 0x1, the view-model bit 0x4 or the full-rebind bit
                // 0x10 is set. A null view model or a null value unboxes to resource id 0, which
                // is passed to icon.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getStateLiveData()
                            viewModelGetStateLiveData = viewModel.getStateLiveData();
                        }
                        // Registering the current LiveData, or null, in slot 0 replaces any
                        // observer left on the previous view model's LiveData.
                        updateLiveDataRegistration(0, viewModelGetStateLiveData);


                        if (viewModelGetStateLiveData != null) {
                            // read viewModel.getStateLiveData().getValue()
                            viewModelGetStateLiveDataGetValue = (java.lang.Integer) viewModelGetStateLiveData.getValue();
                        }


                        viewModelGetStateLiveDataGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetStateLiveDataGetValue);
                }
                if ((dirtyFlags & 0x16L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getUnsupportedLiveData()
                            viewModelIsUnsupportedLiveData = viewModel.getUnsupportedLiveData();
                        }
                        updateLiveDataRegistration(1, viewModelIsUnsupportedLiveData);


                        if (viewModelIsUnsupportedLiveData != null) {
                            // read viewModel.getUnsupportedLiveData().getValue()
                            viewModelIsUnsupportedLiveDataBooleantrue = (java.lang.Boolean) viewModelIsUnsupportedLiveData.getValue();
                        }


                        // A null value unboxes to false. True then gives enabled false and alpha
                        // 0.5, while false or null gives enabled true and alpha 1.0.
                        viewModelIsUnsupportedLiveDataBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUnsupportedLiveDataBooleantrue);


                    if((dirtyFlags & 0x16L) != 0) {
                        if(viewModelIsUnsupportedLiveDataBooleanValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read !viewModel.getUnsupportedLiveData().getValue()
                        viewModelIsUnsupportedLiveDataBooleanfalse = !viewModelIsUnsupportedLiveDataBooleanValue;
                        // read androidx.databinding.ViewDataBinding.safeUnbox(!viewModel.getUnsupportedLiveData().getValue())
                        viewModelIsUnsupportedLiveDataBooleanNotValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUnsupportedLiveDataBooleanfalse);
                        // read viewModel.getUnsupportedLiveData().getValue() ? 0.5f : 1.0f
                        floatViewModelIsUnsupportedLiveDataBooleanValue0F05F = viewModelIsUnsupportedLiveDataBooleanValue ? 0.5f : 1.0f;
                }
        }
        // The accessibility label on itemName is set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            AccessibilityViewUtils.setButtonClickLabel(this.itemName, true);
        }
        // Reruns on a listener change or a full rebind. One listener, possibly null, serves all
        // seven views.
        if ((dirtyFlags & 0x18L) != 0) {

            this.itemName.setOnClickListener(clickListener);
            this.itemLocation.setOnClickListener(clickListener);
            this.itemIconHint.setOnClickListener(clickListener);
            this.itemGeneralSettings.setOnClickListener(clickListener);
            this.overlay.setOnClickListener(clickListener);
            this.separator.setOnClickListener(clickListener);
            this.itemFirmwareDetear.setOnClickListener(clickListener);
        }
        // itemLocation, overlay and separator take the same alpha and enabled state. setAlpha is
        // called only on API 11 or later, where View.setAlpha exists, and setEnabled on every
        // level.
        if ((dirtyFlags & 0x16L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.itemLocation.setAlpha(floatViewModelIsUnsupportedLiveDataBooleanValue0F05F);
                this.overlay.setAlpha(floatViewModelIsUnsupportedLiveDataBooleanValue0F05F);
                this.separator.setAlpha(floatViewModelIsUnsupportedLiveDataBooleanValue0F05F);
            }
            this.itemLocation.setEnabled(viewModelIsUnsupportedLiveDataBooleanNotValue);
            this.overlay.setEnabled(viewModelIsUnsupportedLiveDataBooleanNotValue);
            this.separator.setEnabled(viewModelIsUnsupportedLiveDataBooleanNotValue);
        }
        // The icon follows the state value read under the same mask earlier in this pass.
        if ((dirtyFlags & 0x15L) != 0) {

            this.icon.setImageResource(viewModelGetStateLiveDataGetValueInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stateLiveData
        flag 1 (0x2L): viewModel.unsupportedLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): full rebind
        flag 5 (0x20L): viewModel.unsupportedLiveData.getValue() ? 0.5f : 1.0f
        flag 6 (0x40L): viewModel.unsupportedLiveData.getValue() ? 0.5f : 1.0f
    flag mapping end*/
}
