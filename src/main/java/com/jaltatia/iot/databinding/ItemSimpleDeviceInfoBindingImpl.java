/*
 * Binds a device info row that has no data variables. The views are located and passed to the base
 * class, and a binding pass only clears the pending flag. invalidateAll sets 0x1 and requests a
 * rebind, and hasPendingBindings reports whether that flag is still set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ItemSimpleDeviceInfoBindingImpl extends ItemSimpleDeviceInfoBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    static {

        INCLUDES = null;

        sViewsWithIds = new SparseIntArray();

        // Every non-root view is found by id, at slots 1 to 5; slot 0 is the root, kept as
        // mboundView0.
        sViewsWithIds.put(R.id.iv_device_image, 1);

        sViewsWithIds.put(R.id.ll_item, 2);

        sViewsWithIds.put(R.id.tv_title, 3);

        sViewsWithIds.put(R.id.tv_subtitle, 4);

        sViewsWithIds.put(R.id.iv_item_icon, 5);

    }


    public ItemSimpleDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Six slots: the root plus the five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));

    }


    private ItemSimpleDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Casts take slots in the order 1, 5, 2, 4, 3. The base constructor's parameter order, not
        // the table order, decides which view lands in each field.
        super(bindingComponent, root, 0

                , (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[5], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3]

                );

        this.mboundView0 = (ConstraintLayout) bindings[0];

        // Only the root's tag is cleared, since no other view here is data-bound.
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

        // Clearing under the lock makes hasPendingBindings return false after the pass; no view is
        // written.
        synchronized (this) {

            mDirtyFlags = 0;

        }

    }

}
