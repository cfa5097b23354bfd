/*
 * Concrete binding for the fan default-state layout. The public constructor has mapBindings walk
 * the view tree into an eight-slot array, and the private constructor hands slots 1 to 7 to the
 * superclass and keeps slot 0 as the root scroll view. Pending work is one dirtyFlags word guarded
 * by synchronized(this): invalidateAll and an observable change set bits, and hasPendingBindings
 * tests for any set bit. executeBindings clears the word without updating any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.switches.widget.FanSpeedLevelView;
import com.jaltatia.kasa_android.R;

public class FragmentFanDefaultStatesBindingImpl extends FragmentFanDefaultStatesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so ids use
        // slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_fan, 1);
        sViewsWithIds.put(R.id.tv_fan_re_power_default_state_hint, 2);
        sViewsWithIds.put(R.id.rg_fan_re_power_state, 3);
        sViewsWithIds.put(R.id.rb_fan_last_on_state, 4);
        sViewsWithIds.put(R.id.rb_fan_always_on, 5);
        sViewsWithIds.put(R.id.fan_speed_level_view, 6);
        sViewsWithIds.put(R.id.rb_fan_always_off, 7);
    }
    // views
    @NonNull
    private final NestedScrollView rootScroll;

    /**
     * Starts as all ones, so hasPendingBindings reports true until the first pass; the
     * constructor's invalidateAll then replaces it with 0x2.
     */
    private long dirtyFlags = -1;
    public FragmentFanDefaultStatesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentFanDefaultStatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            ,(FanSpeedLevelView) bindings[6]
            ,(LinearLayout) bindings[1]
            ,(RadioButton) bindings[7]
            ,(RadioButton) bindings[5]
            ,(RadioButton) bindings[4]
            ,(RadioGroup) bindings[3]
            ,(TextView) bindings[2]
            );
        this.rootScroll = (NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 105 is taken and routed to setDefaultState; any other id returns false to show
        // the variable is not part of this layout, and a wrong type throws ClassCastException.
        if (105 == variableId) {
            setDefaultState((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDefaultState(@Nullable ObservableBoolean DefaultState) {
        this.defaultState = DefaultState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local slot 0 is the only one reserved (the count 1 passed to super), so every
                // other slot reports no change.
                return onChangeDefaultState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDefaultState(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true so the base class schedules a rebind; other
            // field ids return false and leave the flags alone.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit under the lock; with no expressions to apply, a pass only
            // makes hasPendingBindings return false again.
            this.dirtyFlags = 0;
        }
    }
}
