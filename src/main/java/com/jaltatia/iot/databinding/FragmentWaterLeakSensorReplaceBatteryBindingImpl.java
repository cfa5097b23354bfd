/*
 * Binds the battery-replacement layout's eight view slots into its base binding. Slot 0 is the
 * root, found by tag; slots 1 to 7 are found by id through viewIdMap. No observables are
 * registered and executeBindings applies nothing. It only clears the flags that invalidateAll set,
 * so hasPendingBindings turns false.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentWaterLeakSensorReplaceBatteryBindingImpl extends FragmentWaterLeakSensorReplaceBatteryBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Every child view is found by id here, so only the root needs a binding tag and only its
        // tag is cleared.
        viewIdMap.put(R.id.img_close, 1);
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.iv_step1, 3);
        viewIdMap.put(R.id.tv_remove_battery, 4);
        viewIdMap.put(R.id.iv_step2, 5);
        viewIdMap.put(R.id.iv_step3, 6);
        viewIdMap.put(R.id.iv_step4, 7);
    }

    private final LinearLayout mboundView0;
    private long dirtyFlags = -1L;

    public FragmentWaterLeakSensorReplaceBatteryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private FragmentWaterLeakSensorReplaceBatteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the base constructor declares its views, not in slot
        // order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings report true until executeBindings runs.
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 151 is the only id accepted; others return false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable can call in here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock matches the locked read in hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
