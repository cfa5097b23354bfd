/*
 * Concrete MFA prompt binding that only locates views and binds no data. mapBindings fills an
 * eight-slot array from the static id table. The private constructor hands slots 1 to 7 to the
 * base class and keeps slot 0 as the root, and the dirty-flag methods run the rebind cycle without
 * touching any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import java.lang.Boolean;

/**
 * A static layout: the binding caches its views by id; the page fills them itself.
 */
public class LayoutSecureAccountWithMfaBindingImpl extends LayoutSecureAccountWithMfaBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All 64 bits are set, so the binding reads as pending from the start; the constructor's
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;
    private final View mboundView0;

    static {
        // Slot numbers must match the casts in the private constructor; slot 0 is left for the
        // root.
        sViewsWithIds.put(R.id.iv_lock, 1);
        sViewsWithIds.put(R.id.tv_mfa_dialog_title, 2);
        sViewsWithIds.put(R.id.tv_mfa_dialog_subtitle1, 3);
        sViewsWithIds.put(R.id.tv_mfa_dialog_subtitle2, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
        sViewsWithIds.put(R.id.btn_turn_on, 6);
        sViewsWithIds.put(R.id.btn_exit, 7);
    }

    public LayoutSecureAccountWithMfaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count: the root plus seven views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * There are no expressions to apply, so a rebind only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Stores the value without marking a flag or requesting a rebind, since executeBindings writes
     * nothing from it.
     */
    @Override
    public void setIsProduction(Boolean isProduction) {
        this.mIsProduction = isProduction;
    }

    private LayoutSecureAccountWithMfaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[5], (Button) bindings[6], (Button) bindings[7]);
        mboundView0 = (View) bindings[0];
        // Clearing the root's tag and then calling setRootTag ties this binding to root, so
        // binding that view again finds this instance.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
