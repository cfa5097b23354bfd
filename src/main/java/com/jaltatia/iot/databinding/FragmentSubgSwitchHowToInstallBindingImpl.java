/*
 * Resolves the root FrameLayout and four id-mapped views, one image and three buttons, and passes
 * the four to the abstract binding. The public constructor has mapBindings fill a five-slot array.
 * The private one casts each slot, clears the root's tag, registers the binding on the root and
 * requests a first pass. Bit 0 of mDirtyFlags is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

/**
 * Binding with no variables and no observed data, used only to map the second image.
 */
public class FragmentSubgSwitchHowToInstallBindingImpl extends FragmentSubgSwitchHowToInstallBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slot numbers must match the casts below: btn_done, btn_continue_add and btn_next fill slots
     * 2 to 4, which become primaryButton, secondaryButton and tertiaryButton in that order.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_second, 1);
        sViewsWithIds.put(R.id.btn_done, 2);
        sViewsWithIds.put(R.id.btn_continue_add, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public FragmentSubgSwitchHowToInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: slot 0 for the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSubgSwitchHowToInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Cleared after mapBindings has already read the tags.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones starting value into 0x1 and schedules one executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because bit 0 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The page's variables (view model, shared view model, click handler) are not read here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever dirties the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views depend on variables; clearing the flags alone ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
