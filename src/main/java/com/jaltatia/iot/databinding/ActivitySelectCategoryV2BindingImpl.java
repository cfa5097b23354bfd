/*
 * Binds a layout with no variables and no observables. All eight child views it exposes are found
 * by id, and the root RelativeLayout fills slot 0. The constructor passes the views to the parent,
 * clears the root's tag, stores the binding on the root and marks everything dirty. Later binding
 * passes only clear the dirty mask, because nothing is bound.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivitySelectCategoryV2BindingImpl extends ActivitySelectCategoryV2Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot from 1 to 8. No slot is filled from a binding tag, so only the
        // root's tag is cleared below.
        sViewsWithIds.put(R.id.cv_devices_discovery, 1);
        sViewsWithIds.put(R.id.tv_devices_discovery, 2);
        sViewsWithIds.put(R.id.tv_amazon_alexa, 3);
        sViewsWithIds.put(R.id.tv_google_assistant, 4);
        sViewsWithIds.put(R.id.tv_alice, 5);
        sViewsWithIds.put(R.id.category_selector_view, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.search_fragment_container, 8);
    }
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySelectCategoryV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and the eight views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCategoryV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent constructor's parameter order, not the slot order. For
        // example, slot 6 (category_selector_view) comes first, cast to TitleSelectorView,
        // followed by the card view in slot 1, the recycler view in slot 7 and the frame layout in
        // slot 8.
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.colorbulb.TitleSelectorView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
        // Stores nothing and returns true for whatever id is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
