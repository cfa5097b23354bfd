/*
 * Binds the pairing-failure layout, which has no variables or binding expressions. It finds nine
 * views by id and passes them to the parent constructor. Because nothing is observed, a bind only
 * clears the single dirty bit that invalidateAll sets.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityMatterPairingFailedBindingImpl extends ActivityMatterPairingFailedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are indexes into the ten-slot bindings array. Slot 0 holds the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.img_ble_state, 3);
        sViewsWithIds.put(R.id.tv_reset_title1, 4);
        sViewsWithIds.put(R.id.failed_to_connect_one, 5);
        sViewsWithIds.put(R.id.tv_reset_title2, 6);
        sViewsWithIds.put(R.id.failed_to_connect_two, 7);
        sViewsWithIds.put(R.id.btn_bottom, 8);
        sViewsWithIds.put(R.id.tv_contact_us, 9);
    }
    // views
    private final LinearLayout rootLayout;

    public ActivityMatterPairingFailedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus the nine id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMatterPairingFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is not the slot order. For example, the bottom button comes from slot
        // 8 and is passed first, while the close image from slot 1 is passed fifth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root is located through its tag during mapping, and clearing the tag releases it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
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
        // With no expressions to evaluate, a bind only resets the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
