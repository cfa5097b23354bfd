/*
 * Binds a smart switch settings layout with no bound expressions, so it only finds its views and
 * keeps one dirty bit. mapBindings fills ten slots. The constructor hands slots 3, 6, 4, 8, 7, 2,
 * 9 and 5 to the superclass in that order and keeps the root ScrollView and inner LinearLayout at
 * slots 0 and 1. It then invalidates so that one empty pass runs.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivitySmartSwitchBindingImpl extends ActivitySmartSwitchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 2 to 9; slots 0 and 1 have no id entry and are located through their
        // layout tags.
        sViewsWithIds.put(R.id.smart_switch_button, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.ll_smart, 4);
        sViewsWithIds.put(R.id.tv_add_smart, 5);
        sViewsWithIds.put(R.id.ll_configured_smart, 6);
        sViewsWithIds.put(R.id.right_arrow, 7);
        sViewsWithIds.put(R.id.ll_switch_button, 8);
        sViewsWithIds.put(R.id.switch_button, 9);
    }
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public ActivitySmartSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySmartSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[2]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[9]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tags removes the layout markers mapBindings used to find these views.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; hasPendingBindings reports true until executeBindings
                // sets the flags back to zero.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only clears the pending bit.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
