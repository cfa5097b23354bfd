/*
 * Fills the abstract configure-screen binding from an inflated layout: mapBindings collects eight
 * views into an array, the id table places five of them, and the constructor casts each slot into
 * its field. The layout binds no variables, so the single dirty flag only marks that a rebind is
 * pending. Running bindings clears that flag and passes the work on to the sign-in stub's binding
 * once the stub has been inflated.
 */
package com.jaltatia.libwidgetui.databinding;

import android.view.View;

import app.resources3.ResourceIds;

public class ActivitySingleShortcutAppwidgetConfigureBindingImpl extends ActivitySingleShortcutAppwidgetConfigureBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 7 of the bindings array; slots 0 to 2 hold the two frames
        // and the footer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.layout_empty, 3);
        sViewsWithIds.put(ResourceIds.view_stub_sign_in, 4);
        sViewsWithIds.put(ResourceIds.ll_content, 5);
        sViewsWithIds.put(ResourceIds.rv_shortcuts, 6);
        sViewsWithIds.put(ResourceIds.btn_done, 7);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;

    public ActivitySingleShortcutAppwidgetConfigureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySingleShortcutAppwidgetConfigureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        this.llFooter.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.signInStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only flag, and setting it makes hasPendingBindings return true
                // until executeBindings runs.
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
        // Accepts any id without storing a value.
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
        if (signInStub.getBinding() != null) {
            executeBindingsOn(signInStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
