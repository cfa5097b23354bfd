/*
 * Binds the portrait cvr camera layout to the fields of ActivityCameraCvrBinding. Construction
 * maps the inflated tree into a 17-slot array, with slots 0 to 3 found by layout tag and slots 4
 * to 16 found by view id. It then hands those views to the superclass, passing null for the fields
 * this layout lacks. There are no variables or observable fields, so the dirty flag only records
 * whether the first, empty binding pass has run.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class ActivityCameraCvrBindingImpl extends ActivityCameraCvrBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The root (slot 0) and slots 1 to 3
        // are absent because those views are located by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.device_alias_view, 4);
        sViewsWithIds.put(ViewIds.cl_bottom_buttons, 5);
        sViewsWithIds.put(ViewIds.iv_video_record, 6);
        sViewsWithIds.put(ViewIds.iv_screenshot, 7);
        sViewsWithIds.put(ViewIds.change_orientation_button, 8);
        sViewsWithIds.put(ViewIds.current_time_tv, 9);
        sViewsWithIds.put(ViewIds.cvr_timeline, 10);
        sViewsWithIds.put(ViewIds.date_picker_title_view, 11);
        sViewsWithIds.put(ViewIds.sliding_layout, 12);
        sViewsWithIds.put(ViewIds.view_date_picker, 13);
        sViewsWithIds.put(ViewIds.month_view, 14);
        sViewsWithIds.put(ViewIds.date_picker, 15);
        sViewsWithIds.put(ViewIds.control_handle, 16);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityCameraCvrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot, 16, so mapBindings has room for every index used
        // by the map and the tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCameraCvrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. The four nulls are superclass fields with
        // no view in this layout, so they stay null and code using the base type must check them.
        super(bindingComponent, root, 0
            , null
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , null
            , (android.widget.ImageView) bindings[16]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
            , (com.jaltatia.hellotp.features.device.detail.camera.cvr.eventlist.CVREventListComponentView) bindings[3]
            , (com.jaltatia.hellotp.features.device.detail.camera.cvr.timeline.CVRTimelineView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[11]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , null
            , (android.widget.ImageView) bindings[6]
            , null
            , (com.jaltatia.hellotp.features.device.detail.camera.cvr.CVRStreamComponentView) bindings[2]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[14]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[12]
            , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
            , (com.jaltatia.hellotp.ui.datepicker.HorizontalDatePicker) bindings[13]
            );
        // Views located by layout tag get their tags reset to null once captured, so the binding
        // tags do not stay on the views.
        this.cvrEventList.setTag(null);
        this.deviceAt.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titlebar.setTag(null);
        // setRootTag lets the binding be found later from the root view; invalidateAll then marks
        // it dirty so the first pass runs.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * True until executeBindings clears the flags; with no included bindings, the flag is the only
     * thing checked.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Assigns 0x1 instead of OR-ing it in, so when called from the constructor it replaces the
     * all-ones initial value; it then schedules a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Reports true for any variableId without storing the value, since this binding holds no
     * variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only clears the flags under the lock, because no expressions are bound.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
