/*
 * Binds the landscape cvr camera layout to the same ActivityCameraCvrBinding fields as the
 * portrait variant, with far fewer views. Only seven of the twenty view arguments are real views
 * and thirteen are null. The 8-slot array holds the root at 0 and the stream view at 1, both found
 * by tag, and slots 2 to 7, found by id. It binds no variables, so its flag handling only marks
 * and clears the initial pass.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class ActivityCameraCvrBindingLandImpl extends ActivityCameraCvrBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 are resolved by id; slots 0 and 1 are resolved by tag, so they are not
        // listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.camera_action_control_layout_vertical, 2);
        sViewsWithIds.put(ViewIds.iv_video_record_full_screen, 3);
        sViewsWithIds.put(ViewIds.iv_screenshot_full_screen, 4);
        sViewsWithIds.put(ViewIds.current_time_tv, 5);
        sViewsWithIds.put(ViewIds.cvr_timeline, 6);
        sViewsWithIds.put(ViewIds.close_button, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCameraCvrBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCameraCvrBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields that hold portrait-only views, such as the event list, title bar and date picker,
        // are null in landscape, so shared code must null-check them.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , null
            , null
            , (android.widget.ImageView) bindings[7]
            , null
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
            , null
            , (com.jaltatia.hellotp.features.device.detail.camera.cvr.timeline.CVRTimelineView) bindings[6]
            , null
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[4]
            , null
            , (android.widget.ImageView) bindings[3]
            , (com.jaltatia.hellotp.features.device.detail.camera.cvr.CVRStreamComponentView) bindings[1]
            , null
            , null
            , null
            , null
            );
        // Only the tag-located stream view and the root have their binding tags cleared.
        this.deviceAt.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1, so exactly one empty pass is pending.
        invalidateAll();
    }
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets the single flag 0x1 and schedules a rebind.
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
     * Accepts any id and reports it as set without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clears the flags only; nothing is bound.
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
