/*
 * Fills the base binding from a layout of six slots. Slots 0 and 1 come from tagged views and
 * slots 2 to 5 from the id table. The constructor passes them to the base class in that class's
 * parameter order. With no variables or observed fields, a rebind only clears the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class ActivityKasaKe110CopyScheduleBindingImpl extends ActivityKasaKe110CopyScheduleBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot. For example, the view with id tv_tip2 lands in bindings[4]
        // and becomes tvTip2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toast_tip_bar, 2);
        sViewsWithIds.put(R.id.tv_tip1, 3);
        sViewsWithIds.put(R.id.tv_tip2, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    /**
     * The root LinearLayout from slot 0, kept here because the base class has no field for it.
     */
    private final android.widget.LinearLayout mboundView0;

    public ActivityKasaKe110CopyScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityKasaKe110CopyScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so recyclerView from slot
        // 5 goes first.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
            , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[2]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the two views found by tag, slots 0 and 1, have their tags cleared.
        this.mboundView0.setTag(null);
        this.titleBarView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and requests a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
