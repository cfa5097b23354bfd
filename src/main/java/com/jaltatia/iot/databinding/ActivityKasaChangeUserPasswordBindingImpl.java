/*
 * Fills the change-password binding from the inflated tree. mapBindings collects seven slots; the
 * private constructor passes five of them to the parent and keeps the two ConstraintLayouts at
 * slots 0 and 2 for itself. Slots 1 and 2 have no entry in sViewsWithIds, so mapBindings fills
 * them from the views' binding tags, which the constructor then clears. No expressions are bound,
 * so a dirty-flag long, set by invalidateAll and cleared by executeBindings, is the only state.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaChangeUserPasswordBindingImpl extends ActivityKasaChangeUserPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids begin at slot 3 because slots 0 to 2 are the root, the title bar and the inner
        // layout.
        sViewsWithIds.put(R.id.layout_new_password, 3);
        sViewsWithIds.put(R.id.layout_confirm_password, 4);
        sViewsWithIds.put(R.id.tv_tips, 5);
        sViewsWithIds.put(R.id.save_button, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityKasaChangeUserPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityKasaChangeUserPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the order rule: layout_confirm_password is slot 4 but is the first argument,
        // matching layoutConfirmPassword in the parent.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
            , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView1.setTag(null);
        // The title bar came from a binding tag, like mboundView1, so its tag is cleared too
        // before setRootTag.
        this.titleBar.setTag(null);
        setRootTag(root);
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
