/*
 * Builds the view binding for a layout with a LinearLayout root by collecting fourteen child views
 * plus the root into one array and handing them to the superclass as typed fields. The public
 * constructor walks the view tree through mapBindings. The private constructor casts each array
 * slot. The dirty-flag methods then drive rebinding. The layout has no variables and no observable
 * fields, so executeBindings only clears the pending flag and never touches a view.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class ActivityKasaDeviceDebugBindingImpl extends ActivityKasaDeviceDebugBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // With no included layouts, mapBindings gets null here and resolves every view from this
        // tree alone.
        includedLayouts = null;
        // Keys are view ids and values are slots in the bindings array, so mapBindings stores each
        // listed view at its slot; for example, the view with id btn_copy lands in slot 9. Slot 0
        // is kept for the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.tv_fw_title, 1);
        viewIdMap.put(ViewIds.til_ip, 2);
        viewIdMap.put(ViewIds.et_ip, 3);
        viewIdMap.put(ViewIds.til_port, 4);
        viewIdMap.put(ViewIds.et_port, 5);
        viewIdMap.put(ViewIds.til_file, 6);
        viewIdMap.put(ViewIds.et_file, 7);
        viewIdMap.put(ViewIds.ll_clip_btn, 8);
        viewIdMap.put(ViewIds.btn_copy, 9);
        viewIdMap.put(ViewIds.btn_paste, 10);
        viewIdMap.put(ViewIds.progress_bar, 11);
        viewIdMap.put(ViewIds.tv_progress, 12);
        viewIdMap.put(ViewIds.btn_download, 13);
        viewIdMap.put(ViewIds.btn_default_passwd, 14);
    }
    // views
    private final LinearLayout rootLayout;

    public ActivityKasaDeviceDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the array size: slot 0 for the root plus slots 1 to 14 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }
    private ActivityKasaDeviceDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not in slot order, so
        // slot 9 comes first and slot 14 second. The leading 0 is the number of observed local
        // fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (LinearLayout) bindings[8]
            , (ProgressBar) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[12]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag the layout gave the root view, now that the root is in the array.
        this.rootLayout.setTag(null);
        // Records this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and it stands for rebinding everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is nonzero from construction until executeBindings runs, because the field
            // starts at all ones and invalidateAll sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so any id is accepted without being stored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so resetting to 0 is the whole pass and makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
