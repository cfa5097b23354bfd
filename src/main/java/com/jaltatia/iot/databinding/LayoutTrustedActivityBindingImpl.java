/*
 * Caches the trusted page's views and tracks one dirty flag, with no data ever written.
 * mapBindings returns three slots: the root LinearLayout, the refresh container and the recycler.
 * The private constructor passes the two child views to the base class, keeps the root in
 * mboundView0, tags it and calls invalidateAll, after which executeBindings just clears the flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;
import com.jaltatia.kasa_android.R;

/**
 * A static layout: the binding only caches views and never writes to them.
 */
public class LayoutTrustedActivityBindingImpl extends LayoutTrustedActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.devices_recycler, 2);
    }

    public LayoutTrustedActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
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

    /**
     * Returns true for any id and value while storing nothing, so callers see every variable as
     * accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    private LayoutTrustedActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is R.id.devices_recycler and bindings[1] is R.id.refresh_layout; they are
        // swapped here to match the base constructor's recycler-first order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (PullToRefreshContainer) bindings[1]);
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
