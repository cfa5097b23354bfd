/*
 * Binds a sleep-mode layout that has no bound expressions, so it only finds its views and keeps
 * one dirty bit. mapBindings fills five slots. The constructor passes slots 4, 3 and 2 to the
 * superclass and keeps the root ScrollView and inner LinearLayout at slots 0 and 1 itself. It then
 * invalidates so that one empty binding pass runs.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivitySleepModeBindingImpl extends ActivitySleepModeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 2 to 4; slots 0 and 1 have no id entry and are located through their
        // layout tags.
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.text_interval, 3);
        sViewsWithIds.put(R.id.sleep_mode_picker, 4);
    }
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public ActivitySleepModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySleepModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, so no observable can report a change, and onFieldChange
        // simply returns false.
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[4]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; hasPendingBindings reports true until
                // executeBindings sets the flags back to zero.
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
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
