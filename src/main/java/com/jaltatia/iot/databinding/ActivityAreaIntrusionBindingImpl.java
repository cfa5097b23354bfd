/*
 * Binds a layout that has no variables. The constructor collects fourteen views by id and hands
 * them to the superclass, keeping only the root ConstraintLayout here. With nothing observed,
 * executeBindings only clears the dirty mask, so a rebind changes no view. hasPendingBindings
 * reports true from construction until the first executeBindings pass clears bit 0x1.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityAreaIntrusionBindingImpl extends ActivityAreaIntrusionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each listed view is found by id and placed in slots 1 to 14 of the 15-slot array, while
        // slot 0 holds the root. The title id is taken from butterknife's R class instead of the
        // app's R.
        sViewsWithIds.put(R.id.mtb, 1);
        sViewsWithIds.put(butterknife.R.id.title, 2);
        sViewsWithIds.put(R.id.ll_video_tampering, 3);
        sViewsWithIds.put(R.id.video_intrusion_switch, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.layout_area_intrusion, 6);
        sViewsWithIds.put(R.id.setting_area_title_tv, 7);
        sViewsWithIds.put(R.id.setting_md_region_setting_entrance_layout, 8);
        sViewsWithIds.put(R.id.setting_area_container, 9);
        sViewsWithIds.put(R.id.setting_cover_iv, 10);
        sViewsWithIds.put(R.id.no_preview_note, 11);
        sViewsWithIds.put(R.id.ll_region_edit, 12);
        sViewsWithIds.put(R.id.divider2, 13);
        sViewsWithIds.put(R.id.ll_schedule, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // true: BR._all is dirty
    private long mDirtyFlags = -1L;

    public ActivityAreaIntrusionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAreaIntrusionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange has no slot to
        // handle. The casts follow the order of the superclass constructor's parameters, not the
        // slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x1, the only bit this class uses, and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that invalidateAll uses makes hasPendingBindings report
        // false once a pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
