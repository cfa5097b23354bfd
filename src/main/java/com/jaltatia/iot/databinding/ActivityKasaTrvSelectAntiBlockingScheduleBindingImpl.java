/*
 * Concrete binding for the anti-blocking schedule layout: it locates fourteen views, with the
 * toolbar included at the root and stored as a child binding. There are no variables to bind, so
 * this binding's own dirty bits record only invalidation or a toolbar change. executeBindings
 * clears those bits and runs the toolbar's bindings. Invalidation, pending-work checks and the
 * lifecycle owner are all passed on to the toolbar.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvSelectAntiBlockingScheduleBindingImpl
        extends ActivityKasaTrvSelectAntiBlockingScheduleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The toolbar layout is included directly in the root (slot 0) and stored at slot 1. Ids
        // fill slots 2 to 13, with the weekday buttons in order from Sunday at 7 to Saturday at
        // 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar_trv_left_arrow_center_title_right_save"},
                new int[]{1},
                new int[]{R.layout.layout_toolbar_trv_left_arrow_center_title_right_save});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_time_title, 2);
        sViewsWithIds.put(R.id.tv_time_title, 3);
        sViewsWithIds.put(R.id.tv_schedule_time, 4);
        sViewsWithIds.put(R.id.time_picker, 5);
        sViewsWithIds.put(R.id.rg_anti_block_day, 6);
        sViewsWithIds.put(R.id.rb_sunday, 7);
        sViewsWithIds.put(R.id.rb_monday, 8);
        sViewsWithIds.put(R.id.rb_tuseday, 9);
        sViewsWithIds.put(R.id.rb_wednesday, 10);
        sViewsWithIds.put(R.id.rb_thursday, 11);
        sViewsWithIds.put(R.id.rb_friday, 12);
        sViewsWithIds.put(R.id.rb_saturday, 13);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityKasaTrvSelectAntiBlockingScheduleBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings fills a 14-element array matching those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityKasaTrvSelectAntiBlockingScheduleBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the toolbar, matching onFieldChange.
        // Buttons are passed in the base constructor's alphabetical order, so rbFriday takes slot
        // 12 and rbMonday takes slot 8.
        super(bindingComponent, root, 1
                , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[12]
                , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[8]
                , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[13]
                , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[7]
                , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[11]
                , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[9]
                , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[10]
                , (android.widget.RadioGroup) bindings[6]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.jaltatia.libbaseui.base.widget.InnerTimePicker) bindings[5]
                , (com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) bindings[1]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
        );
        // The root LinearLayout at slot 0 is located by tag, and its tag is cleared after lookup.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so toolbar rebinds go through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones starting value with just the invalidate-all bit 0x2, then
            // invalidates the toolbar as well.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work keeps this binding pending even when its own flags are
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is known; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar(
                        (com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(
            com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding Toolbar, int fieldId) {
        // Field id 0 sets bit 0x1; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared without being read because no view in this layout depends on them;
        // only the toolbar's bindings run.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Gives the toolbar binding the same lifecycle owner for any observers it registers.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
