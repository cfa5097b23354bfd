/*
 * Maps the debug info card layout onto its binding, which declares no variables. The id table puts
 * the title, content frame and info text in slots 1–3, and the root CardView sits in slot 0. The
 * private constructor passes the slots in the superclass's field order, which differs from slot
 * order. A bind pass only resets the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ItemDebugInfoCardBindingImpl extends ItemDebugInfoCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the bindings[] indexes cast in the private constructor; for
        // example, tv_title at 1 becomes titleText.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.fl_debug_info_content, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
    }
    private long mDirtyFlags = -1L;

    public ItemDebugInfoCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the slot count: the root plus three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDebugInfoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (cardRoot, contentLayout, infoText, titleText), so
        // the slots are taken as 0, 2, 3, 1.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit 0x1 and requests a rebind; executeBindings only resets it to
        // 0.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
