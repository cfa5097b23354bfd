/*
 * Concrete binding for the alarm-time layout, whose root is a ScrollView. It locates the list, the
 * picker container and both pickers by id and hands them to the base class. It has no variables or
 * observables, so its rebind cycle only sets and clears one dirty bit.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.jaltatia.kasa_android.R;

public class FragmentGuardModeSetAlarmTimeBindingImpl extends FragmentGuardModeSetAlarmTimeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 1, the container slot 2, the minute picker slot 3 and the second
        // picker slot 4.
        sViewsWithIds.put(R.id.rv_config_alarm_time, 1);
        sViewsWithIds.put(R.id.ll_time_picker, 2);
        sViewsWithIds.put(R.id.npv_alarm_time_min, 3);
        sViewsWithIds.put(R.id.npv_alarm_time_sec, 4);
    }
    // views
    private final ScrollView rootLayout;
    private long dirtyFlags = -1L;
    public FragmentGuardModeSetAlarmTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGuardModeSetAlarmTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. bindings[2], [3], [4] and [1] reorder the slots to the base parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (ScrollView) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the binding dirty, since nothing is tracked per field.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Accepts any id and reports it as set, storing nothing.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable is registered.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The pass only clears the bit, so hasPendingBindings is false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
