/*
 * Binds a layout that has no variables and no observables. The only dirty bit, 1, is set by
 * invalidateAll, and the executeBindings pass that follows applies accessibility click labels to
 * the button and the toolbar text. Nothing in the class marks the binding dirty again except
 * another call to invalidateAll.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public class FragmentEditMaxPowerBindingImpl extends FragmentEditMaxPowerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five views reached by id are placed in slots 3 to 7; slot 0 holds the root layout.
        sViewsWithIds.put(R.id.tv_toolbar, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.tv_1, 5);
        sViewsWithIds.put(R.id.text_input_layout_threshold, 6);
        sViewsWithIds.put(R.id.edit_threshold, 7);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public FragmentEditMaxPowerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at index 0 plus indices 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentEditMaxPowerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, so no registrations ever occur and onFieldChange has nothing
        // to report.
        super(bindingComponent, root, 0, (Button) bindings[2], (DrawableEditText) bindings[7], (ImageView) bindings[4], (TextInputLayout) bindings[6], (TextView) bindings[5], (TextView) bindings[1], (FrameLayout) bindings[3]);
        this.dirtyFlags = -1;
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class reads or writes.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll and the bind pass that clears the flag.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this is never asked to schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only on the pass after invalidateAll, since no setter or field change sets bit 1.
        if ((dirtyFlags & 1) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.button, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.tvToolbar, Boolean.TRUE);
        }
    }
}
