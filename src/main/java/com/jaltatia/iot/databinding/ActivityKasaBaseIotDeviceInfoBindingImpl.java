/*
 * Binds the device-info screen's fifteen identified views and its root LinearLayout to typed
 * fields, with no variables or expressions. mapBindings sizes the array at 16, puts the root in
 * slot 0 and puts each id in the slot given by sViewsWithIds. The private constructor then hands
 * the slots to the parent in the parent's parameter order. The only state is a single dirty-flag
 * long under synchronized(this): invalidateAll sets 0x1 and requests a rebind, hasPendingBindings
 * reports it as nonzero, and executeBindings resets it to 0.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaBaseIotDeviceInfoBindingImpl extends ActivityKasaBaseIotDeviceInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_switch_button, 1);
        sViewsWithIds.put(R.id.item_timezone, 2);
        sViewsWithIds.put(R.id.item_wifi_network, 3);
        sViewsWithIds.put(R.id.item_model, 4);
        sViewsWithIds.put(R.id.item_ip_address, 5);
        sViewsWithIds.put(R.id.item_mac_address, 6);
        sViewsWithIds.put(R.id.item_signal_strength, 7);
        sViewsWithIds.put(R.id.tv_signal_strength_title, 8);
        sViewsWithIds.put(R.id.iv_signal_strength_help, 9);
        sViewsWithIds.put(R.id.tv_signal_strength, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.item_signal_interference, 12);
        sViewsWithIds.put(R.id.divide_line, 13);
        sViewsWithIds.put(R.id.item_hardware, 14);
        sViewsWithIds.put(R.id.item_fw_version, 15);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityKasaBaseIotDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityKasaBaseIotDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: divide_line sits in
        // slot 13 yet is passed first, and divider in slot 11 is passed second. Swapping two casts
        // either throws a ClassCastException or silently assigns the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[15]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[14]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[5]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[6]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[4]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[2]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // No field here stores a variable, so the value is discarded and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because zero local fields were registered in the super call, so there is
        // nothing observed to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, the bind pass only marks the binding clean, after which
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
