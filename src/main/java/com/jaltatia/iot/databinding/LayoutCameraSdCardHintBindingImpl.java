/*
 * Binds a layout whose root is a ScrollView and whose six other views are found by resource id and
 * only handed to the superclass as fields. There are no variables or observables, so
 * executeBindings just clears the dirty bits and never touches a view; callers use the binding as
 * a holder of view references.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutCameraSdCardHintBindingImpl extends LayoutCameraSdCardHintBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each resource id sends its view to a fixed slot; the constructor reads slot 2 as
        // imgDevice and slot 1 as llContent, so moving a slot here needs the matching change in
        // the cast list below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.img_device, 2);
        sViewsWithIds.put(R.id.no_sd_card_page_content, 3);
        sViewsWithIds.put(R.id.point_view1, 4);
        sViewsWithIds.put(R.id.point_view2, 5);
        sViewsWithIds.put(R.id.tv_need_help, 6);
    }
    private final android.widget.ScrollView mboundView0;

    public LayoutCameraSdCardHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six id-located views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutCameraSdCardHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the root tag is cleared in the constructor and nothing is bound, so a pass reduces
        // to zeroing the flags, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
