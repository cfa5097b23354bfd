/*
 * Binds the cloud video type-filter row, which has no layout variables. The static table maps
 * three view ids to slots 1–3 of the array that mapBindings fills from the inflated tree, and the
 * root RelativeLayout takes slot 0. The private constructor casts those slots into the superclass
 * fields. Because nothing is bound, a bind pass only clears the dirty flag that invalidateAll set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ItemCloudVideoTypeFilterBindingImpl extends ItemCloudVideoTypeFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array, and these indexes must match the casts
     * in the private constructor; for example, cb_check at 3 becomes the CheckBox argument.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_event_type, 1);
        sViewsWithIds.put(R.id.tv_event_type, 2);
        sViewsWithIds.put(R.id.cb_check, 3);
    }

    // views
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll narrows it to 0x1.
     * hasPendingBindings treats any nonzero value as pending.
     */
    private long dirtyFlags = -1L;

    public ItemCloudVideoTypeFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the bindings array: the root plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCloudVideoTypeFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view once its layout tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
