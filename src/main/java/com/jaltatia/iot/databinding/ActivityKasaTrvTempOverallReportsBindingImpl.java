/*
 * Binds the monthly overview screen. mapBindings splits the tree into seven slots, the toolbar
 * include becomes the single observed child, and the remaining views go to the base constructor.
 * Dirty bits record a whole-object toolbar change (0x1) or a full invalidate (0x4).
 * executeBindings clears them and runs the toolbar's bindings, since the screen evaluates no
 * expressions of its own.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvTempOverallReportsBindingImpl extends ActivityKasaTrvTempOverallReportsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // Seven slots: slot 0 is the root LinearLayout, which hosts the toolbar at slot 1, and the
        // ids fill slots 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar_trv_left_arrow_center_title_right_iv"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar_trv_left_arrow_center_title_right_iv});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_scroll_view, 2);
        sViewsWithIds.put(R.id.last_month_tv, 3);
        sViewsWithIds.put(R.id.last_month_rcv, 4);
        sViewsWithIds.put(R.id.current_month_tv, 5);
        sViewsWithIds.put(R.id.current_month_rcv, 6);
    }

    public ActivityKasaTrvTempOverallReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityKasaTrvTempOverallReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar as index 0. The arguments follow the base constructor's
        // order, so the current-month views come from slots 6 and 5 before the last-month views
        // from 4 and 3.
        super(bindingComponent, root, 1
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
                , (LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding) bindings[1]
                );
        // The root has no public field. Its mapping tag is cleared before the binding is stored on
        // the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (227 == variableId) {
            setRecordViewModel((com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVTempRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. Nothing here reads it, so no rebind is requested.
     */
    public void setRecordViewModel(@Nullable com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVTempRecordViewModel RecordViewModel) {
        this.mRecordViewModel = RecordViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleToolbarChange((LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) sets 0x1 and returns true.
     */
    private boolean handleToolbarChange(LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
