/*
 * Binds a night-mode effective-time screen: an included toolbar inflated into slot 7 under the
 * root, plus six views that all share one click listener. setClickListener sets bit 0x4 and
 * requests a rebind. executeBindings applies the listener to the six views whenever bit 0x4 or the
 * full-rebind bit 0x8 is set, and always ends by running the toolbar's own pending bindings. The
 * view model setter only stores its reference.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvNightModeEffectiveTimeBindingImpl extends ActivityKasaTrvNightModeEffectiveTimeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mboundView0;

    static {
        // The toolbar include is a direct child of view index 0 and takes slot 7. The capacity of
        // 15 is the total slot count also passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_trv_left_arrow_center_title_right_save"},
            new int[] {7},
            new int[] {R.layout.layout_toolbar_trv_left_arrow_center_title_right_save});
        // The ids cover slots 8 to 14. Slots 1 to 6 have no id here and are found through binding
        // tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sunrise_sunset_select_iv, 8);
        sViewsWithIds.put(R.id.sunrise_sunset_tv, 9);
        sViewsWithIds.put(R.id.custom_select_iv, 10);
        sViewsWithIds.put(R.id.custom_tv, 11);
        sViewsWithIds.put(R.id.custom_time_duration_cl, 12);
        sViewsWithIds.put(R.id.right_arrow_iv, 13);
        sViewsWithIds.put(R.id.plus_one_day_tv, 14);
    }
    /**
     * Dirty bits: 0x1 means the toolbar changed, 0x4 the click listener, and 0x8 a full rebind.
     * Starting at -1 sets every bit until invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L; 

    public ActivityKasaTrvNightModeEffectiveTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityKasaTrvNightModeEffectiveTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[11]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[6]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[8]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
                , (com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) bindings[7]
                );
        // These views all receive the shared listener in executeBindings. Their binding tags are
        // cleared once the fields hold them.
        this.llSunriseSunsetSelect.setTag(null);
        this.offsetSettingIv.setTag(null);
        this.llCustomSelect.setTag(null);
        this.customFromTimeTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.customToTimeTv.setTag(null);
        this.overlayToTime.setTag(null);
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the bits with 0x8 makes the next pass apply the click listener again,
                // because 0x8 & 0xc is nonzero.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated too, so both levels rebind together.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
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
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the toolbar observe any LiveData it binds.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding. A change to its field 0 sets 0x1 and returns true
        // to schedule a pass. No mask tests 0x1, but that pass runs the toolbar anyway.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding Toolbar, int fieldId) {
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
            // The bits are read and cleared under the lock, so bits set during this pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0xc: click listener changed or full rebind
        if ((dirtyFlags & 0xcL) != 0) {
            // On the first pass from the constructor the listener may still be null, and then null
            // is set on all six views.
            this.llSunriseSunsetSelect.setOnClickListener(clickListener);
            this.customFromTimeTv.setOnClickListener(clickListener);
            this.overlayToTime.setOnClickListener(clickListener);
            this.offsetSettingIv.setOnClickListener(clickListener);
            this.customToTimeTv.setOnClickListener(clickListener);
            this.llCustomSelect.setOnClickListener(clickListener);
        }
        // Runs on every pass, outside any mask, so the toolbar's bindings are always flushed.
        executeBindingsOn(toolbar);
    }
}
