/*
 * Binds the offset setting layout. The root linear layout holds an included toolbar in slot 3, the
 * sunrise and sunset rows in slots 1 and 2, and six id views in slots 4 to 9. Only the click
 * listener drives bindings: its setter sets bit 0x4 and requests a rebind, and executeBindings
 * sets the listener on both rows when 0x4 or the full-rebind bit 0x8 is set. Invalidation, pending
 * checks and the lifecycle owner are passed on to the toolbar, which runs at the end of every
 * pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvNightModeOffsetSettingBindingImpl extends ActivityKasaTrvNightModeOffsetSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mboundView0;

    static {
        // A capacity of 10 equals the slot count passed to mapBindings; the include is a direct
        // child of index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_trv_left_arrow_center_title_right_save"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar_trv_left_arrow_center_title_right_save});
        // The ids fill slots 4 to 9. The two rows at slots 1 and 2 carry no id and are matched by
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.sunset_offset_tv, 5);
        sViewsWithIds.put(R.id.arrow_icon, 6);
        sViewsWithIds.put(R.id.sunrise_title_text, 7);
        sViewsWithIds.put(R.id.sunrise_offset_tv, 8);
        sViewsWithIds.put(R.id.sunrise_arrow_icon, 9);
    }
    /**
     * Dirty bits: 0x1 means the toolbar changed, 0x4 the click listener, and 0x8 a full rebind.
     */
    private long mDirtyFlags = -1L; 

    public ActivityKasaTrvNightModeOffsetSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityKasaTrvNightModeOffsetSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, slot 2
        // is passed third as sunsetLayout and slot 1 is passed sixth as sunriseLayout.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
                , (com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) bindings[3]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two rows are the only views here that take a bound value, so their binding tags are
        // cleared once the fields hold them.
        this.sunsetLayout.setTag(null);
        this.sunriseLayout.setTag(null);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces any pending bits. It passes the 0xc mask, so both rows get the
                // current listener again.
                mDirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true while the toolbar has work, even when this binding's own bits are clear.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts the view model and listener ids; any other id returns false without effect.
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
        // Only stores the reference. No bit is set, so this setter never causes a rebind.
        this.mViewModel = ViewModel;
    }
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Example: if only this setter ran since the last pass, dirtyFlags is 0x4, and 0x4 & 0xc =
        // 4, so the listener is set on both rows.
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar. Its field 0 change sets 0x1, which no mask tests, but returning
        // true still schedules a pass that runs the toolbar.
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
            // The bits are read and cleared under the lock, so a bit set during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0xc: click listener changed or full rebind
        if ((dirtyFlags & 0xcL) != 0) {
            this.sunsetLayout.setOnClickListener(clickListener);
            this.sunriseLayout.setOnClickListener(clickListener);
        }
        // Runs on every pass regardless of the bits, flushing the toolbar's own bindings.
        executeBindingsOn(toolbarLayout);
    }
}
