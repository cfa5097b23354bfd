/*
 * Looks up the fifteen id-mapped views of an auto-update hint layout, plus its root, and passes
 * them to ActivityAutoUpdateHintBinding. Nothing is bound from data: there are no variables and no
 * observed fields. invalidateAll sets the single flag, executeBindings only clears it, and the
 * view fields are the whole use of the binding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityAutoUpdateHintBindingImpl extends ActivityAutoUpdateHintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 15 in order; slot 0 is the root, which is not listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tpbfl, 1);
        sViewsWithIds.put(R.id.rl_root, 2);
        sViewsWithIds.put(R.id.ll_info, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_auto_update_hint, 5);
        sViewsWithIds.put(R.id.item_reboot_time, 6);
        sViewsWithIds.put(R.id.tv_update_time, 7);
        sViewsWithIds.put(R.id.v_split, 8);
        sViewsWithIds.put(R.id.auto_update_time, 9);
        sViewsWithIds.put(R.id.tv_select_tip, 10);
        sViewsWithIds.put(R.id.tv_hub_tip, 11);
        sViewsWithIds.put(R.id.camera_note, 12);
        sViewsWithIds.put(R.id.cl_bottom, 13);
        sViewsWithIds.put(R.id.ll_btn_bottom, 14);
        sViewsWithIds.put(R.id.btn_got_it, 15);
    }

    public ActivityAutoUpdateHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover the root at 0 and the ids at 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAutoUpdateHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. Slots are passed in the order of the superclass
        // constructor's parameters, not in slot order, so any change to either list must keep the
        // casts matched to that order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.jaltatia.libbaseui.base.widget.item.AutoOrientationLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.jaltatia.design.layout.TPBottomFlexibleLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        // rootLayout is declared in the superclass, not here; only its tag is cleared in this
        // constructor.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for invalidate all.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing, so any variable set on this binding is reported as
        // set but has no effect.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flag is the whole pass, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
