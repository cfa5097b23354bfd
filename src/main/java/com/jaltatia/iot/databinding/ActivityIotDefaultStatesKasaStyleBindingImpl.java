package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * The Kasa-style default-states screen: as ActivityIotDefaultStatesBindingImpl, with the Kasa-style
 * included layouts and the title text mapped by id.
 */
public class ActivityIotDefaultStatesKasaStyleBindingImpl extends ActivityIotDefaultStatesKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both included layouts are placed inside the view at slot 1 and fill slots 3 and 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_states_setting_kasa_style", "layout_re_power_setting_kasa_style"},
            new int[] {3, 4},
            new int[] {R.layout.layout_default_states_setting_kasa_style,
                R.layout.layout_re_power_setting_kasa_style});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityIotDefaultStatesKasaStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityIotDefaultStatesKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are rePower (0), defaultStates (1) and state (2).
        super(bindingComponent, root, 3
            , (com.jaltatia.libbaseui.base.widget.BulbBrightnessView2) bindings[2]
            , (com.jaltatia.iot.databinding.LayoutDefaultStatesSettingKasaStyleBinding) bindings[3]
            , (com.jaltatia.iot.databinding.LayoutRePowerSettingKasaStyleBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.brightnessView.setTag(null);
        // Registers the child bindings so their pending bindings run together with this one.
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
                mDirtyFlags = 0x8L;
        }
        // Invalidation reaches the children so all of them rebind together.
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
        // Pending work in either child counts as pending for this binding as well.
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
        // The state is registered before it is stored, so later set() calls on it mark flag 0x4
        // dirty.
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
        super.setLifecycleOwner(lifecycleOwner);
        defaultStatesBinding.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner so any LiveData inside them keeps being observed.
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

        if ((dirtyFlags & 0xcL) != 0) {

                if (state != null) {
                    // read state.get()
                    stateGet = state.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The re-power layout is never hidden; only the brightness view and default states
            // follow the state.
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.brightnessView, stateGet);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.defaultStatesBinding.getRoot(), stateGet);
        }
        // Children are always run, even when this binding had no dirty flags of its own.
        executeBindingsOn(defaultStatesBinding);
        executeBindingsOn(rePowerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rePower
        flag 1 (0x2L): defaultStates
        flag 2 (0x4L): state
        flag 3 (0x8L): null
    flag mapping end*/
}
