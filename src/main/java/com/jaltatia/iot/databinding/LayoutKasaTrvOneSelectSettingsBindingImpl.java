/*
 * Binds a layout that has no variables, so after resolving the views it tracks only one
 * invalidation bit, and each pass clears that flag without changing anything on screen. The
 * constructor maps four slots, clears the tags of the root and the title bar, and marks the
 * binding dirty.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class LayoutKasaTrvOneSelectSettingsBindingImpl extends LayoutKasaTrvOneSelectSettingsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIndexMap;

    static {
        includedLayouts = null;
        viewIndexMap = new android.util.SparseIntArray();
        // Slots 2 and 3 come from ids, while slot 0 is the root and slot 1 is the title bar, and
        // both of those tags are cleared below.
        viewIndexMap.put(R.id.item_setting_info, 2);
        viewIndexMap.put(R.id.tv_tip, 3);
    }
    private final android.widget.LinearLayout rootLayout;

    public LayoutKasaTrvOneSelectSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap));
    }
    private LayoutKasaTrvOneSelectSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[2]
            , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting value with 0x1, so hasPendingBindings returns true
        // until the first executeBindings.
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
        // No id is checked and the value is ignored, so this returns true for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
