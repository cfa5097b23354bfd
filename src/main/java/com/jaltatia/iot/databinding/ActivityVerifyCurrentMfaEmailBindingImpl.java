/*
 * Maps the eight views of the layout into slots and binds no expressions, so executeBindings only
 * clears the pending flag. The root goes to slot 0 and the seven named views to slots 1 to 7 by
 * id. The private constructor passes those views to the parent in the parent's order. setEnabled
 * skips the rebind cycle and updates the continue button immediately.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaltatia.iot.mfa.accountsetting.view.RefreshSendCodeView;
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth;
import com.jaltatia.iot.mfa.login.view.VerifyCodeView;
import com.jaltatia.kasa_android.R;
import java.lang.Boolean;

/**
 * A static layout: the binding caches its views by id; the page fills them itself.
 */
public class ActivityVerifyCurrentMfaEmailBindingImpl extends ActivityVerifyCurrentMfaEmailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks everything pending until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    private final View mboundView0;

    static {
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.input_verify_code, 4);
        sViewsWithIds.put(R.id.btn_continue, 5);
        sViewsWithIds.put(R.id.btn_resend_code, 6);
        sViewsWithIds.put(R.id.cannot_receive_code, 7);
    }

    public ActivityVerifyCurrentMfaEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 0 for the root plus the seven ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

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
        // No variable id is accepted, so enabled can only be set through setEnabled.
        return false;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        // Boolean.TRUE.equals maps null to false, so null or FALSE disables the button and only
        // TRUE enables it. mDirtyFlags is left alone, so no rebind is scheduled.
        btnContinue.setEnabled(Boolean.TRUE.equals(enabled));
    }

    private ActivityVerifyCurrentMfaEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CollapsingToolbarLayout) bindings[1], (Toolbar) bindings[2], (TextView) bindings[3], (VerifyCodeView) bindings[4], (TPRefreshableButtonFullScreenWidth) bindings[5], (RefreshSendCodeView) bindings[6], (TextView) bindings[7]);
        mboundView0 = (View) bindings[0];
        // Clears the root's binding tag once mapping is done.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
