/*
 * Binds a clip summary title row that has no variables. The title is found by id, the root is kept
 * in mboundView0, and a binding pass only clears the pending flag. invalidateAll sets 0x1 and
 * requests a rebind, so hasPendingBindings returns true until that pass runs.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ItemSummaryClipTitleBindingImpl extends ItemSummaryClipTitleBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    static {

        INCLUDES = null;

        sViewsWithIds = new SparseIntArray();

        // The title is found by id at slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_title, 1);

    }


    public ItemSummaryClipTitleBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Two slots: the root and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, sViewsWithIds));

    }


    private ItemSummaryClipTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0

                , (android.widget.TextView) bindings[1]

                );

        // Only the root's tag is cleared; the title has no bound value.
        this.mboundView0 = (ConstraintLayout) bindings[0];

        this.mboundView0.setTag(null);


        setRootTag(root);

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

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        return variableSet;

    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }


    @Override

    protected void executeBindings() {

        // No view is written; clearing under the lock makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {

            mDirtyFlags = 0;

        }

    }

}
