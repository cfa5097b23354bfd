/*
 * Resolves a CardView-rooted layout containing a RadioGroup and two RadioButtons by id, and binds
 * no variables. Its dirty flags therefore track only a full-rebind bit, which executeBindings
 * clears without touching any view.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentKasaSwitchTriggerBindingImpl extends FragmentKasaSwitchTriggerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three children are found by id; only slot 0, the root, is found by tag, so it is the
     * only view whose tag the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rg_turn_device, 1);
        sViewsWithIds.put(R.id.rb_turn_on, 2);
        sViewsWithIds.put(R.id.rb_turn_off, 3);
    }

    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentKasaSwitchTriggerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentKasaSwitchTriggerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioGroup) bindings[1]
                );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This leaves bit 0 set, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
            // It only resets the flags, because no view here depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // bit 0 (0x1L): full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
