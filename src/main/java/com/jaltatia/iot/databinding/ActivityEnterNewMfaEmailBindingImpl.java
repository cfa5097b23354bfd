/*
 * Maps five views of the email entry layout into the base binding's fields and keeps one dirty
 * flag that only records whether a rebind is pending. The public constructor has mapBindings walk
 * the root into a six-slot array: slot 0 is the root and slots 1 to 5 are the ids listed in the
 * static block. The private constructor casts those slots into the superclass fields, tags the
 * root and marks everything dirty.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth;
import com.jaltatia.kasa_android.R;

/**
 * A static layout: the binding caches its views by id; the page fills them itself.
 */
public class ActivityEnterNewMfaEmailBindingImpl extends ActivityEnterNewMfaEmailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces it with 1, and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    private final View mboundView0;

    static {
        // Each value is the slot mapBindings fills for that id, and the private constructor reads
        // the same slots, so a renumbering here must be made there too.
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.layout_user_email, 3);
        sViewsWithIds.put(R.id.et_user_email, 4);
        sViewsWithIds.put(R.id.btn_continue, 5);
    }

    public ActivityEnterNewMfaEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only clears the
            // pending mark.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The flag is set before the library is asked to schedule a rebind, so hasPendingBindings
        // already reports true.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables to accept.
        return false;
    }

    private ActivityEnterNewMfaEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the static block; a view of another type under one of these ids
        // fails its cast here.
        super(bindingComponent, root, 0, (CollapsingToolbarLayout) bindings[1], (Toolbar) bindings[2], (TextInputLayout) bindings[3], (TextInputEditText) bindings[4], (TPRefreshableButtonFullScreenWidth) bindings[5]);
        mboundView0 = (View) bindings[0];
        // Clears the root's tag once it is mapped; setRootTag then records this binding on the
        // root so it can be found from the view.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
