/*
 * Binds a screen made of two included classic-style layouts, a brightness view and a title text,
 * driven by one variable, an ObservableBoolean state. The state decides whether the brightness
 * view and the default-states include are visible. Dirty bits are 1 and 2 for changes reported by
 * the two includes, 4 for the state and 8 for invalidate all. Each pass applies the visibility
 * when bit 4 or 8 is set, then always runs both included bindings. Invalidation, pending checks
 * and the lifecycle owner are passed on to both includes.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * The classic-style default-states screen: as ActivityIotDefaultStatesBindingImpl, with the classic-style
 * included layouts and the title text mapped by id.
 */
public class ActivityIotDefaultStatesKasaStyleBindingImpl extends ActivityIotDefaultStatesKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes(1, ...) states that the two included layouts sit inside the view in slot 1,
        // with their bindings going to slots 3 and 4, matched by the include tags listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_states_setting_kasa_style", "layout_re_power_setting_kasa_style"},
            new int[] {3, 4},
            new int[] {R.layout.layout_default_states_setting_kasa_style,
                R.layout.layout_re_power_setting_kasa_style});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title text is found by id; the brightness view in slot 2 is found through its
        // binding tag.
        sViewsWithIds.put(R.id.title_text, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityIotDefaultStatesKasaStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are used: 0 the root, 1 the inner layout that holds the includes, 2 the
        // brightness view, 3 and 4 the included bindings, and 5 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityIotDefaultStatesKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 for the re-power include, 1 for the default-states include and 2
        // for the state observable, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.jaltatia.libbaseui.base.widget.BulbBrightnessView2) bindings[2]
            , (com.jaltatia.iot.databinding.LayoutDefaultStatesSettingKasaStyleBinding) bindings[3]
            , (com.jaltatia.iot.databinding.LayoutRePowerSettingKasaStyleBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.brightnessView.setTag(null);
        // Makes each included binding pass its rebind requests up to this binding, so both are run
        // inside this binding's pass.
        setContainedBinding(this.defaultStatesBinding);
        setContainedBinding(this.rePowerBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 alone marks a full refresh; any pass with it set recomputes the
                // visibility.
                mDirtyFlags = 0x8L;
        }
        // The includes are invalidated before the request, so their next run refreshes everything
        // too.
        defaultStatesBinding.invalidateAll();
        rePowerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as well, since executeBindings runs both.
        if (defaultStatesBinding.hasPendingBindings()) {
            return true;
        }
        if (rePowerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 105 is accepted and any other id returns false. A value that is not an
        // ObservableBoolean fails the cast.
        if (105 == variableId) {
            setState((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable androidx.databinding.ObservableBoolean State) {
        // Moves the slot-2 observer from the old observable to the new one. Null just drops it,
        // and the next pass then reads false and hides both views.
        updateRegistration(2, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings so they follow the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        defaultStatesBinding.setLifecycleOwner(lifecycleOwner);
        rePowerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRePowerChanged((com.jaltatia.iot.databinding.LayoutRePowerSettingKasaStyleBinding) object, fieldId);
            case 1 :
                return onDefaultStatesChanged((com.jaltatia.iot.databinding.LayoutDefaultStatesSettingKasaStyleBinding) object, fieldId);
            case 2 :
                return onStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onRePowerChanged(com.jaltatia.iot.databinding.LayoutRePowerSettingKasaStyleBinding RePower, int fieldId) {
        // Only fieldId 0 counts as a change here; other ids return false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDefaultStatesChanged(com.jaltatia.iot.databinding.LayoutDefaultStatesSettingKasaStyleBinding DefaultStates, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(androidx.databinding.ObservableBoolean State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean state = mState;
        boolean stateGet = false;

        // 0xc is bits 4 and 8, meaning a new or changed state, or invalidate all. Bits 1 and 2
        // alone skip this block. For example, if both includes changed and the state was set, the
        // flags are 7, and 7 & 0xc is 4, so visibility is recomputed.
        if ((dirtyFlags & 0xcL) != 0) {

                // With no state the value stays false, so both views are hidden.
                if (state != null) {
                    // read state.get()
                    stateGet = state.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // setVisibleOrGone's work, without BindingAdaptersKt (not built yet).
            this.brightnessView.setVisibility(stateGet ? View.VISIBLE : View.GONE);
            // Hides the root of the default-states include together with the brightness view; the
            // re-power include keeps its visibility.
            this.defaultStatesBinding.getRoot().setVisibility(stateGet ? View.VISIBLE : View.GONE);
        }
        // Both includes run after the visibility step and on every pass, whatever the flags.
        executeBindingsOn(defaultStatesBinding);
        executeBindingsOn(rePowerBinding);
    }
    /**
     * The all-ones start is replaced by invalidateAll at the end of construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
