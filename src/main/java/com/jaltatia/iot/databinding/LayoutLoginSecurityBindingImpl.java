/*
 * Maps the nineteen login security views to slots by id, casts each to its widget type and hands
 * them to the parent binding, keeping only the root view for itself. There are no variables, so
 * binding work is limited to one dirty flag read and written under the object lock. invalidateAll
 * sets it to 1 and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * A static layout: the binding caches its views by id; the page fills them itself.
 */
public class LayoutLoginSecurityBindingImpl extends LayoutLoginSecurityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, but the constructor's final invalidateAll replaces it with
     * 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array; it is used only in the constructor, to clear its tag.
     */
    private final View mboundView0;

    static {
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.layout_empty, 2);
        sViewsWithIds.put(R.id.mfa_reachable_content, 3);
        sViewsWithIds.put(R.id.mfa_rollback_content, 4);
        sViewsWithIds.put(R.id.tv_header1, 5);
        sViewsWithIds.put(R.id.ll_verification, 6);
        sViewsWithIds.put(R.id.two_step_verification_switch, 7);
        sViewsWithIds.put(R.id.layout_enabled_features, 8);
        sViewsWithIds.put(R.id.tv_header2, 9);
        sViewsWithIds.put(R.id.receive_code_via_app, 10);
        sViewsWithIds.put(R.id.receive_code_via_app_des, 11);
        sViewsWithIds.put(R.id.receive_code_via_email, 12);
        sViewsWithIds.put(R.id.alternative_method_user_email, 13);
        sViewsWithIds.put(R.id.alternative_method_user_email_des, 14);
        sViewsWithIds.put(R.id.change_email, 15);
        sViewsWithIds.put(R.id.layout_trusted_devices, 16);
        sViewsWithIds.put(R.id.trusted_devices_count_text, 17);
        sViewsWithIds.put(R.id.tv_header3, 18);
        sViewsWithIds.put(R.id.login_record, 19);
    }

    public LayoutLoginSecurityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 slots: the root in slot 0 plus the nineteen ids in slots 1 to 19, in the same order
        // as the parent's parameters.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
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
            // The read happens inside the lock, so it sees the latest write from invalidateAll or
            // executeBindings.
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

    private LayoutLoginSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches parameter order, so bindings[n] is the nth view; for example,
        // slot 7 is the two-step Switch.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (Switch) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (LinearLayout) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (LinearLayout) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (LinearLayout) bindings[19]);
        mboundView0 = (View) bindings[0];
        // Clears the root's binding tag now that the mapping has used it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
