/*
 * Binds a device settings screen to an IoTSettingsBaseViewModel and one shared click listener. The
 * constructor resolves twenty view slots with mapBindings, hands them to the base class and calls
 * invalidateAll, which queues a first full pass. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, reads
 * only the LiveData the bits point to, re-registers observers on them and pushes the values into
 * views. Five LiveData slots, 0 to 4, are observed, and each owns one dirty bit from 0x1 to 0x10.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.kasa_android.R;

public class ActivityBaseIotDeviceSettingsKasaStyleBindingImpl extends ActivityBaseIotDeviceSettingsKasaStyleBinding {

    /**
     * No included layouts are mapped, so mapBindings resolves only views that belong to this
     * layout itself.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps layout view ids to slots in the bindings array. These views get no bound values and are
     * only handed to the base class as fields. Their slot numbers, 10 to 19, sit after the bound
     * views in 0 to 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 10);
        sViewsWithIds.put(R.id.fl_top_tip_ext, 11);
        sViewsWithIds.put(R.id.right_arrow, 12);
        sViewsWithIds.put(R.id.title_basics, 13);
        sViewsWithIds.put(R.id.fl_feature_ext, 14);
        sViewsWithIds.put(R.id.layout_group, 15);
        sViewsWithIds.put(R.id.panel_top, 16);
        sViewsWithIds.put(R.id.item_device_header, 17);
        sViewsWithIds.put(R.id.panel_device_settings, 18);
        sViewsWithIds.put(R.id.item_extra_setting, 19);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityBaseIotDeviceSettingsKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 20 must cover the highest slot index, 19, plus one. Otherwise mapBindings has
        // no room for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array that mapBindings filled. Slots 0 to 9 hold the views this class writes
     * to, and slots 10 to 19 hold the views from sViewsWithIds. The casts must follow the base
     * constructor's parameter order. The 5 passed to super is the number of local observable
     * fields, and it must stay above every slot number passed to updateLiveDataRegistration, which
     * here are 0 to 4.
     */
    private ActivityBaseIotDeviceSettingsKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (androidx.appcompat.widget.AppCompatButton) bindings[9]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[7]
                , (com.jaltatia.iot.widget.trv.ItemSettingLayout3) bindings[8]
                , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[6]
                , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (com.jaltatia.iot.widget.viewgroup.ItemInfoLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[13]
                , (android.widget.LinearLayout) bindings[16]
                , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[17]
                , (android.widget.LinearLayout) bindings[18]
                , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[19]
                );
        // Clears the tag on each view that executeBindings writes to; the root LinearLayout in
        // slot 0 gets the same treatment below.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.contentLayout.setTag(null);
        this.itemSettingFirst.setTag(null);
        this.itemSettingThird.setTag(null);
        this.itemGroup.setTag(null);
        this.itemLocation.setTag(null);
        this.valueView.setTag(null);
        this.itemInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll must come last so
        // that the first pass sees every field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 rather than ORing it in, which also overwrites the all-ones
     * starting value of the field. Every mask tested in executeBindings (0xbf, 0xa1 to 0xb0, 0xc0,
     * 0x80) contains 0x80, so the next pass takes every branch and rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including bits set by LiveData callbacks
     * since the last pass; executeBindings clears them all at once.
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
     * Dispatches by variable id: 181 goes to setViewModel and 151 to setClickListener, the same
     * ids those setters announce through notifyPropertyChanged. Any other id changes nothing and
     * returns false. A value of the wrong type fails the cast with ClassCastException.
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
     * Bit 0x20 is part of all five LiveData masks, 0xa1 through 0xb0, so swapping the view model
     * re-reads every LiveData and moves each observer to the new instances. It is not in 0xc0, so
     * the click-listener branch does not rerun.
     */
    @Override
    public void setViewModel(com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears only in mask 0xc0, so a new listener reruns just the click-listener branch
     * and skips every LiveData read.
     */
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is the device name, 1 the
     * state, 2 firmware support, 3 unsupported and 4 cloud unsupported. A true result records the
     * change and lets the base class schedule a rebind. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onIconChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onToggleChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onDisabledChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onDimmedChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x2, the state LiveData in slot 1, only when fieldId is 0, which is how the
     * LiveData observer reports a change. Any other id is ignored and returns false, so no rebind
     * follows.
     */
    private boolean onIconChanged(androidx.lifecycle.LiveData ViewModelGetStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, the unsupported LiveData, sets bit 0x8 on fieldId 0.
     */
    private boolean onDisabledChanged(androidx.lifecycle.LiveData ViewModelIsUnsupportedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, the firmware-support LiveData, sets bit 0x4 on fieldId 0.
     */
    private boolean onToggleChanged(androidx.lifecycle.LiveData ViewModelGetFirmwareSupportLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, the cloud-unsupported LiveData, sets bit 0x10 on fieldId 0.
     */
    private boolean onDimmedChanged(androidx.lifecycle.LiveData ViewModelGetCloudUnsupportedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, the device-name LiveData, sets bit 0x1 on fieldId 0.
     */
    private boolean onTitleChanged(androidx.lifecycle.LiveData ViewModelGetDeviceNameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock. A change that arrives while views are being
     * updated then sets fresh bits and is bound in a later pass instead of being lost. All values
     * are read before any view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelGetDeviceNameLiveData = null;
        com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel viewModel = this.viewModel;
        java.lang.String viewModelGetDeviceNameLiveDataGetValue = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int viewModelGetStateLiveDataGetValueInt0 = 0;
        androidx.lifecycle.LiveData viewModelGetStateLiveData = null;
        java.lang.Integer viewModelGetStateLiveDataGetValue = null;
        float floatViewModelIsUnsupportedLiveDataBooleanValueView065053FFloat0F = 0.0f;
        boolean viewModelIsUnsupportedLiveDataBooleanValueView6422 = false;
        androidx.lifecycle.LiveData viewModelIsUnsupportedLiveData = null;
        androidx.lifecycle.LiveData viewModelGetFirmwareSupportLiveData = null;
        java.lang.Boolean viewModelGetFirmwareSupportLiveDataGetValue = null;
        androidx.lifecycle.LiveData viewModelGetCloudUnsupportedLiveData = null;
        java.lang.Boolean viewModelGetCloudUnsupportedLiveDataGetValue = null;
        java.lang.Boolean viewModelIsUnsupportedLiveDataGetValue = null;
        boolean viewModelGetFirmwareSupportLiveDataValueSafeUnboxViewModelGetFirmwareSupportLiveDataGetValueView0 = false;
        boolean boolean0 = false;
        boolean viewModelGetCloudUnsupportedLiveDataValueSafeUnboxViewModelGetCloudUnsupportedLiveDataGetValueView0 = false;
        float floatViewModelGetCloudUnsupportedLiveDataBooleanValue = 0.0f;
        boolean viewModelIsUnsupportedLiveDataValueSafeUnboxViewModelIsUnsupportedLiveDataGetValueView0 = false;


        // 0xbf covers every LiveData bit, the view-model bit and the full-rebind bit, which is all
        // except the click-listener bit 0x40. A change to the listener alone therefore skips every
        // LiveData read.
        if ((dirtyFlags & 0xbfL) != 0) {


                // Runs when the device-name bit 0x1, the view-model bit 0x20 or the full-rebind
                // bit 0x80 is set. With a null view model the LiveData stays null, slot 0 is
                // registered with null, and null is the text set later.
                if ((dirtyFlags & 0xa1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDeviceNameLiveData()
                            viewModelGetDeviceNameLiveData = viewModel.getDeviceNameLiveData();
                        }
                        // Registering before reading keeps slot 0 observing the LiveData the
                        // current view model returns; if it is a different instance, the old
                        // observer is replaced.
                        updateLiveDataRegistration(0, viewModelGetDeviceNameLiveData);


                        if (viewModelGetDeviceNameLiveData != null) {
                            // read viewModel.getDeviceNameLiveData().getValue()
                            viewModelGetDeviceNameLiveDataGetValue = (java.lang.String) viewModelGetDeviceNameLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0xa2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getStateLiveData()
                            viewModelGetStateLiveData = viewModel.getStateLiveData();
                        }
                        updateLiveDataRegistration(1, viewModelGetStateLiveData);


                        if (viewModelGetStateLiveData != null) {
                            // read viewModel.getStateLiveData().getValue()
                            viewModelGetStateLiveDataGetValue = (java.lang.Integer) viewModelGetStateLiveData.getValue();
                        }


                        // safeUnbox turns a null Integer into 0, so a missing state value reaches
                        // iconView.setImageResource as resource id 0.
                        viewModelGetStateLiveDataGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetStateLiveDataGetValue);
                }
                if ((dirtyFlags & 0xa4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getFirmwareSupportLiveData()
                            viewModelGetFirmwareSupportLiveData = viewModel.getFirmwareSupportLiveData();
                        }
                        updateLiveDataRegistration(2, viewModelGetFirmwareSupportLiveData);


                        if (viewModelGetFirmwareSupportLiveData != null) {
                            // read viewModel.getFirmwareSupportLiveData().getValue()
                            viewModelGetFirmwareSupportLiveDataGetValue = (java.lang.Boolean) viewModelGetFirmwareSupportLiveData.getValue();
                        }


                        // A null firmware-support value unboxes to false, and that is the value
                        // passed to setVisibleOrGone for itemSettingThird.
                        viewModelGetFirmwareSupportLiveDataValueSafeUnboxViewModelGetFirmwareSupportLiveDataGetValueView0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetFirmwareSupportLiveDataGetValue);
                }
                if ((dirtyFlags & 0xa8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getUnsupportedLiveData()
                            viewModelIsUnsupportedLiveData = viewModel.getUnsupportedLiveData();
                        }
                        updateLiveDataRegistration(3, viewModelIsUnsupportedLiveData);


                        if (viewModelIsUnsupportedLiveData != null) {
                            // read viewModel.getUnsupportedLiveData().getValue()
                            viewModelIsUnsupportedLiveDataGetValue = (java.lang.Boolean) viewModelIsUnsupportedLiveData.getValue();
                        }


                        // The unsupported value drives two results: enabled is its negation, and
                        // alpha is 0.5 when it is true and 1.0 otherwise. For example, true gives
                        // enabled false and alpha 0.5, while false or null gives enabled true and
                        // alpha 1.0.
                        viewModelIsUnsupportedLiveDataValueSafeUnboxViewModelIsUnsupportedLiveDataGetValueView0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUnsupportedLiveDataGetValue);


                    if((dirtyFlags & 0xa8L) != 0) {
                        if(viewModelIsUnsupportedLiveDataValueSafeUnboxViewModelIsUnsupportedLiveDataGetValueView0) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read !viewModel.getUnsupportedLiveData().getValue()
                        boolean0 = !viewModelIsUnsupportedLiveDataValueSafeUnboxViewModelIsUnsupportedLiveDataGetValueView0;


                        // read androidx.databinding.ViewDataBinding.safeUnbox(!viewModel.getUnsupportedLiveData().getValue())
                        viewModelIsUnsupportedLiveDataBooleanValueView6422 = androidx.databinding.ViewDataBinding.safeUnbox(boolean0);
                        // read viewModel.getUnsupportedLiveData().getValue() ? 0.5f : 1.0f
                        floatViewModelIsUnsupportedLiveDataBooleanValueView065053FFloat0F = viewModelIsUnsupportedLiveDataValueSafeUnboxViewModelIsUnsupportedLiveDataGetValueView0 ? 0.5f : 1.0f;
                }
                // The cloud-unsupported value only picks an alpha: true gives 0.5, and false or
                // null gives 1.0, applied later to itemGroup.
                if ((dirtyFlags & 0xb0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCloudUnsupportedLiveData()
                            viewModelGetCloudUnsupportedLiveData = viewModel.getCloudUnsupportedLiveData();
                        }
                        updateLiveDataRegistration(4, viewModelGetCloudUnsupportedLiveData);


                        if (viewModelGetCloudUnsupportedLiveData != null) {
                            // read viewModel.getCloudUnsupportedLiveData().getValue()
                            viewModelGetCloudUnsupportedLiveDataGetValue = (java.lang.Boolean) viewModelGetCloudUnsupportedLiveData.getValue();
                        }


                        viewModelGetCloudUnsupportedLiveDataValueSafeUnboxViewModelGetCloudUnsupportedLiveDataGetValueView0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetCloudUnsupportedLiveDataGetValue);


                    if((dirtyFlags & 0xb0L) != 0) {
                        if(viewModelGetCloudUnsupportedLiveDataValueSafeUnboxViewModelGetCloudUnsupportedLiveDataGetValueView0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read viewModel.getCloudUnsupportedLiveData().getValue() ? 0.5f : 1.0f
                        floatViewModelGetCloudUnsupportedLiveDataBooleanValue = viewModelGetCloudUnsupportedLiveDataValueSafeUnboxViewModelGetCloudUnsupportedLiveDataGetValueView0 ? 0.5f : 1.0f;
                }
        }
        // Runs on a listener change or a full rebind. The same listener, possibly null, goes to
        // all seven views, so one listener receives clicks from every one of them.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
            this.contentLayout.setOnClickListener(clickListener);
            this.itemSettingFirst.setOnClickListener(clickListener);
            this.itemSettingThird.setOnClickListener(clickListener);
            this.itemGroup.setOnClickListener(clickListener);
            this.itemLocation.setOnClickListener(clickListener);
            this.itemInfo.setOnClickListener(clickListener);
        }
        // Uses the same mask as the state read above, so the unboxed value is always computed in
        // the same pass before it is applied.
        if ((dirtyFlags & 0xa2L) != 0) {

            this.iconView.setImageResource(viewModelGetStateLiveDataGetValueInt0);
        }
        // Only a full rebind sets these accessibility labels; later view-model or listener changes
        // do not repeat them.
        if ((dirtyFlags & 0x80L) != 0) {

            AccessibilityViewUtils.setButtonClickLabel(this.contentLayout, true);
            AccessibilityViewUtils.setButtonClickLabel(this.itemGroup, true);
        }
        // itemSettingThird and itemLocation both follow the unsupported value. setAlpha is called
        // only on API 11 or later, where View.setAlpha exists, while setEnabled runs on every
        // level.
        if ((dirtyFlags & 0xa8L) != 0) {

            this.itemSettingThird.setEnabled(viewModelIsUnsupportedLiveDataBooleanValueView6422);
            this.itemLocation.setEnabled(viewModelIsUnsupportedLiveDataBooleanValueView6422);
            if(getBuildSdkInt() >= 11) {

                this.itemSettingThird.setAlpha(floatViewModelIsUnsupportedLiveDataBooleanValueView065053FFloat0F);
                this.itemLocation.setAlpha(floatViewModelIsUnsupportedLiveDataBooleanValueView065053FFloat0F);
            }
        }
        // Visibility of itemSettingThird follows firmware support. The same view also takes
        // enabled state and alpha from the unsupported value above, so both settings apply to it
        // together.
        if ((dirtyFlags & 0xa4L) != 0) {

                BindingAdaptersKt.setVisibleOrGone(this.itemSettingThird, viewModelGetFirmwareSupportLiveDataValueSafeUnboxViewModelGetFirmwareSupportLiveDataGetValueView0);
        }
        // Only the alpha of itemGroup follows cloud unsupported; its enabled state is never
        // changed in this pass.
        if ((dirtyFlags & 0xb0L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.itemGroup.setAlpha(floatViewModelGetCloudUnsupportedLiveDataBooleanValue);
            }
        }
        // valueView shows the device name, and a null value is passed straight to
        // TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelGetDeviceNameLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceNameLiveData
        flag 1 (0x2L): viewModel.stateLiveData
        flag 2 (0x4L): viewModel.getFirmwareSupportLiveData
        flag 3 (0x8L): viewModel.unsupportedLiveData
        flag 4 (0x10L): viewModel.cloudUnsupportedLiveData
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): clickListener
        flag 7 (0x80L): full rebind
        flag 8 (0x100L): viewModel.cloudUnsupportedLiveData.getValue() ? 0.5f : 1.0f
        flag 9 (0x200L): viewModel.cloudUnsupportedLiveData.getValue() ? 0.5f : 1.0f
        flag 10 (0x400L): viewModel.unsupportedLiveData.getValue() ? 0.5f : 1.0f
        flag 11 (0x800L): viewModel.unsupportedLiveData.getValue() ? 0.5f : 1.0f
    flag mapping end*/
}
