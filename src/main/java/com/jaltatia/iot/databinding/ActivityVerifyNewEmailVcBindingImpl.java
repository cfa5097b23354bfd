/*
 * Binds the email verification-code screen's views from an inflated layout and keeps one button's
 * enabled state in step with a nullable Boolean variable. The constructor collects the views into
 * an array with mapBindings, hands them to the superclass, clears their binding tags and calls
 * invalidateAll, which sets the full-rebind bit and schedules a pass. setEnabled, or setVariable
 * with id 29, stores the value, sets dirty bit 0x1 and schedules a pass. executeBindings later
 * takes and clears the bits and applies the value. Every read or write of mDirtyFlags holds the
 * object's lock, so bits set while a pass runs are not lost.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityVerifyNewEmailVcBindingImpl extends ActivityVerifyNewEmailVcBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; slots 0 to 2 are not listed, so mapBindings
     * finds those views by their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.input_verify_code, 3);
        sViewsWithIds.put(R.id.abl_home_bar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tv_sub_toolbar, 7);
        sViewsWithIds.put(R.id.btn_resend_code, 8);
        sViewsWithIds.put(R.id.cannot_receive_code, 9);
    }
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.LinearLayout rootLayout;

    public ActivityVerifyNewEmailVcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, one slot per view from 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyNewEmailVcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth) bindings[2]
            , (com.jaltatia.iot.mfa.accountsetting.view.RefreshSendCodeView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags once mapBindings has picked up each view.
        this.sendButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, since bit 0x2 alone already makes executeBindings
                // apply every value.
                mDirtyFlags = 0x2L;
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
        // Id 29 is the only variable this binding takes; any other id returns false, so callers
        // know it was not stored, and a non-Boolean value fails the cast with ClassCastException.
        if (29 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        // The value is stored before the bit is set, so the pass that the bit triggers reads the
        // new value.
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a change arriving during the
            // pass sets fresh bits and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        boolean enabledUnboxed = false;

        // Mask 0x3 covers a changed value and a full rebind; safeUnbox turns a null Boolean into
        // false, so null disables the button.
        if ((dirtyFlags & 0x3L) != 0) {
            enabledUnboxed = safeUnbox(enabled);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.sendButton.setEnabled(enabledUnboxed);
        }
    }
    // 0x1: enabled changed, 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
