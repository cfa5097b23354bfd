/*
 * Binds the alarm duration layout to its views; the layout has no bindable variables. The public
 * constructor walks the inflated tree once through mapBindings. The private constructor then
 * passes the list, the two number pickers and the time-picker row to the superclass. mDirtyFlags
 * only records whether a rebind is pending, and invalidateAll, hasPendingBindings and
 * executeBindings all read or write it under the instance lock. Because there are no expressions
 * to apply, executeBindings just clears the flags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public class FragmentAlarmDurationBindingImpl extends FragmentAlarmDurationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view with an id to its slot in the bindings array. Slot 0 is kept for the
        // root, so the array needs 5 slots: the root plus these four.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_durations, 1);
        sViewsWithIds.put(R.id.ll_time_picker, 2);
        sViewsWithIds.put(R.id.npv_duration_min, 3);
        sViewsWithIds.put(R.id.npv_duration_sec, 4);
    }
    @NonNull
    private final NestedScrollView mboundView0;

    public FragmentAlarmDurationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 must be larger than the highest slot used (4), or reading bindings[4] in the
        // private constructor would fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAlarmDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, and onFieldChange
        // always reports no change.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (NumberPickerView) bindings[3]
            , (NumberPickerView) bindings[4]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the binding tag that mapBindings read from the root, so the view's tag is free
        // again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // Starts with a pending rebind so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only bit this binding uses and it
                // means "rebind everything".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings clears the flags.
     */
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
        // Returns true for any variableId and stores nothing, since the layout binds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, as there are no expressions to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set means pending; invalidateAll in the constructor then narrows this to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
