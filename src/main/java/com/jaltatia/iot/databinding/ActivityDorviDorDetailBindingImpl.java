/*
 * Binds a device detail layout that nests two included layout bindings. It mirrors a view model's
 * LiveData onto a name text, a room location text and its visibility, and an upgrade icon's
 * visibility. Setters and change handlers only set bits in mDirtyFlags under the lock and schedule
 * a rebind: 0x1, 0x2, 0x8 and 0x20 for the LiveData slots, 0x4 and 0x10 for the nested bindings,
 * 0x40 for the view model, 0x80 for the listener and 0x100 for invalidate-all. executeBindings
 * reads only what its masks select, pushes values to the views and nested bindings, then runs the
 * nested passes.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityDorviDorDetailBindingImpl extends ActivityDorviDorDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // Sized to the 17-slot bindings array; the two entries below place each included layout
        // inside its host view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        // The view in slot 7 hosts the content layout, whose binding goes to slot 9; the next call
        // puts the bottom layout's binding in slot 10, inside the view in slot 8.
        includedLayouts.setIncludes(7, 
            new String[] {"layout_camera_hub_detail_content"},
            new int[] {9},
            new int[] {com.jaltatia.kasa_android.R.layout.layout_camera_hub_detail_content});
        includedLayouts.setIncludes(8, 
            new String[] {"layout_camera_hub_detail_bottom"},
            new int[] {10},
            new int[] {com.jaltatia.kasa_android.R.layout.layout_camera_hub_detail_bottom});
        // Slots 11 to 16 are found by view id; slots 0 to 8 come from layout tags, and slots 9 and
        // 10 come from the includes.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.iv_bg, 11);
        viewIdMap.put(R.id.ll_toolbar, 12);
        viewIdMap.put(R.id.iv_setting, 13);
        viewIdMap.put(R.id.fl_top_tip, 14);
        viewIdMap.put(R.id.img_more_local, 15);
        viewIdMap.put(R.id.card_user_device, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityDorviDorDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    private ActivityDorviDorDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match the six slots handled in onFieldChange. Slot 0 goes to the parent
        // as the root frame layout, while mboundView0 takes slot 7.
        super(bindingComponent, root, 6
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (LayoutDorviDorDetailBottomBinding) bindings[10]
            , (LayoutDorviDorDetailContentBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.yinglan.scrolllayout.ScrollLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.cardView.setTag(null);
        // Links each nested binding to this one, so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.layoutBottom);
        setContainedBinding(this.layoutContent);
        this.flRoot.setTag(null);
        this.flAction.setTag(null);
        this.ivBack.setTag(null);
        this.ivUpgrade.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[7];
        this.mboundView0.setTag(null);
        this.scrollLayout.setTag(null);
        this.tvRoomLocation.setTag(null);
        this.tvDeviceName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 forces every block in executeBindings to run. The nested bindings keep
                // their own flags, so they are invalidated separately.
                mDirtyFlags = 0x100L;
        }
        this.layoutContent.invalidateAll();
        this.layoutBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either nested binding counts as pending work for this one.
        if (this.layoutContent.hasPendingBindings()) {
            return true;
        }
        if (this.layoutBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorDetailViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every LiveData mask includes 0x40, so a new view model rereads and reregisters all
            // four LiveData values.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the nested bindings can observe their own LiveData too.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutContent.setLifecycleOwner(lifecycleOwner);
        this.layoutBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations in executeBindings: 0 is the room location text, 1
        // the has-room-location flag, 3 the upgrade flag and 5 the device name; 2 and 4 are the
        // nested bindings. Each handler sets its bit only for fieldId 0, the code that a
        // whole-object change reports.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSwitchChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onBottomBindingChanged((LayoutDorviDorDetailBottomBinding) object, fieldId);
            case 3 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onContentBindingChanged((LayoutDorviDorDetailContentBinding) object, fieldId);
            case 5 :
                return onSubtitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> TitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchChanged(androidx.lifecycle.LiveData<java.lang.Boolean> SwitchLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBottomBindingChanged(LayoutDorviDorDetailBottomBinding BottomBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> EnabledLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentBindingChanged(LayoutDorviDorDetailContentBinding ContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.lifecycle.LiveData<java.lang.String> SubtitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change during the pass sets bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelRoomLocationLiveDataValue = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean viewModelHasRoomLocationLiveDataValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelHasRoomLocationLiveDataValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasRoomLocationLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDeviceNameLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRoomLocationLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUpgradeRequired = null;
        java.lang.String viewModelDeviceNameLiveDataValue = null;
        boolean viewModelUpgradeRequiredAndroidxDatabindingViewDataBindingSafeUnboxViewModelUpgradeRequiredValue = false;

        // 0x16b joins the four LiveData bits with 0x40 and 0x100. The nested binding bits 0x4 and
        // 0x10 and the listener bit 0x80 need no LiveData reads.
        if ((dirtyFlags & 0x16bL) != 0) {


            // 0x141 means the room location, the view model or invalidate-all changed. For
            // example, if only the room location LiveData changed, the flags are 0x1: this block
            // reads the new text, the 0x141 check below sets it, and the other blocks skip.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.roomLocationLiveData
                        viewModelRoomLocationLiveData = viewModel.getRoomLocationLiveData();
                    }
                    // Registration runs even with a null view model, so slot 0 then drops whatever
                    // LiveData it held.
                    updateLiveDataRegistration(0, viewModelRoomLocationLiveData);


                    if (viewModelRoomLocationLiveData != null) {
                        // read viewModel.roomLocationLiveData.getValue()
                        viewModelRoomLocationLiveDataValue = viewModelRoomLocationLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasRoomLocationLiveData
                        viewModelHasRoomLocationLiveData = viewModel.getHasRoomLocationLiveData();
                    }
                    // A null LiveData or a null value unboxes to false.
                    updateLiveDataRegistration(1, viewModelHasRoomLocationLiveData);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasRoomLocationLiveData.getValue())
                    viewModelHasRoomLocationLiveDataValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelHasRoomLocationLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasRoomLocationLiveData != null ? viewModelHasRoomLocationLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.upgradeRequired
                        viewModelUpgradeRequired = viewModel.getUpgradeRequired();
                    }
                    updateLiveDataRegistration(3, viewModelUpgradeRequired);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.upgradeRequired.getValue())
                    viewModelUpgradeRequiredAndroidxDatabindingViewDataBindingSafeUnboxViewModelUpgradeRequiredValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUpgradeRequired != null ? viewModelUpgradeRequired.getValue() : null);
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceNameLiveData
                        viewModelDeviceNameLiveData = viewModel.getDeviceNameLiveData();
                    }
                    updateLiveDataRegistration(5, viewModelDeviceNameLiveData);


                    if (viewModelDeviceNameLiveData != null) {
                        // read viewModel.deviceNameLiveData.getValue()
                        viewModelDeviceNameLiveDataValue = viewModelDeviceNameLiveData.getValue();
                    }
            }
        }
        // Mask 0x180: on a new listener or a full invalidate, the same listener goes to the card,
        // the action frame, the back image and both nested bindings.
        if ((dirtyFlags & 0x180L) != 0) {
            this.cardView.setOnClickListener(clickListener);
            this.layoutBottom.setClickListener(clickListener);
            this.layoutContent.setClickListener(clickListener);
            this.flAction.setOnClickListener(clickListener);
            this.ivBack.setOnClickListener(clickListener);
        }
        // Mask 0x140: the nested bindings receive the view model only when it changes or on a full
        // invalidate.
        if ((dirtyFlags & 0x140L) != 0) {
            this.layoutBottom.setViewModel(viewModel);
            this.layoutContent.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // The flag is false whenever the upgrade LiveData or its value is null.
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.ivUpgrade, viewModelUpgradeRequiredAndroidxDatabindingViewDataBindingSafeUnboxViewModelUpgradeRequiredValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // A null text value is passed through to the text view unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoomLocation, viewModelRoomLocationLiveDataValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.tvRoomLocation, viewModelHasRoomLocationLiveDataValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelHasRoomLocationLiveDataValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, viewModelDeviceNameLiveDataValue);
        }
        // Runs the nested bindings' pending passes now, after the view model and listener were
        // handed to them above, so they update in this same pass.
        executeBindingsOn(this.layoutContent);
        executeBindingsOn(this.layoutBottom);
    }
}
