/*
 * Binds the check-password layout. mapBindings walks the root into five slots: slot 0 is the root
 * ConstraintLayout, and slot 1 is the title bar, found by its binding tag because only slots 2 to
 * 4 appear in sViewsWithIds. The private constructor casts the slots into the parent's fields,
 * clears the two tags and attaches this binding to the root. With no variables, the dirty-flag
 * long alone records whether a bind pass is due.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaCheckUserPasswordBindingImpl extends ActivityKasaCheckUserPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_current_password, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.next_button, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityKasaCheckUserPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityKasaCheckUserPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants the current-password layout, next button, title bar and tip text in
        // that order, so the slots go in as 2, 4, 1, 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
            , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Comes last, so every field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
