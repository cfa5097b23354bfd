/*
 * Binds the auto-update hint screen's view tree to typed view fields; no data expressions are
 * evaluated. The public constructor has mapBindings walk the root once and collect views into an
 * array whose slots come from the id table. The private constructor casts those slots into the
 * parent's fields and keeps the root ScrollView for itself. One dirty-flag long, guarded by
 * synchronized(this), ties invalidateAll, hasPendingBindings and executeBindings together:
 * invalidation sets it and requests a rebind, and the bind pass clears it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaAutoUpdateHintBindingImpl extends ActivityKasaAutoUpdateHintBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids fill
     * slots 1 to 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_info, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_tip2, 3);
        sViewsWithIds.put(R.id.item_reboot_time, 4);
        sViewsWithIds.put(R.id.tv_update_time, 5);
        sViewsWithIds.put(R.id.v_space, 6);
        sViewsWithIds.put(R.id.ll_auto_update_time, 7);
        sViewsWithIds.put(R.id.auto_update_time, 8);
        sViewsWithIds.put(R.id.image_arrow_right, 9);
        sViewsWithIds.put(R.id.tv_select_time_hint, 10);
        sViewsWithIds.put(R.id.tv_hub_tip, 11);
        sViewsWithIds.put(R.id.tv_camera_tip, 12);
        sViewsWithIds.put(R.id.btn_got_it, 13);
    }
    // views
    private final android.widget.ScrollView mboundView0;

    public ActivityKasaAutoUpdateHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 14 is the array size, slots 0 through 13, so it has to stay above the largest slot
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityKasaAutoUpdateHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.item.AutoOrientationLinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[12]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[11]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Slot 0 is the root ScrollView; its tag is cleared before setRootTag attaches this
        // binding to the root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
