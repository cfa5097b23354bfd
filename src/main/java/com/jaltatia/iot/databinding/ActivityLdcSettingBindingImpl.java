/*
 * Ties the switch to the view model's LDC live data. setViewModel and live data changes set bits
 * in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits under
 * the lock, re-registers the observer and writes the checked state. The lock guards only the flag
 * word; view writes happen outside it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.viewmodel.ipcamera.setting.LdcSettingViewModel;

/**
 * The switch is checked from the view model's ldcEnabled live data (a null value leaves it
 * unchecked); it updates only while the binding has a lifecycle owner.
 */
public class ActivityLdcSettingBindingImpl extends ActivityLdcSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        // No views are looked up by id. The root and the switch are the two tagged views, which
        // mapBindings puts in slots 0 and 1.
        sViewsWithIds = null;
    }

    public ActivityLdcSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityLdcSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One live data at local index 0, the view model's LDC state.
        super(bindingComponent, root, 1, (android.widget.CheckBox) bindings[1]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 the state changed, 0x2 the view model, 0x4 a full rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 221 is the view model's variable id. Any other id leaves the binding unchanged and
        // returns false.
        if (221 == variableId) {
            setViewModel((LdcSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LdcSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports the property change before requesting the rebind. The new model's live data is
        // not observed until executeBindings runs.
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the live data in local slot 0 is handled. Returning true tells the runtime that a
        // rebind is needed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LdcSettingViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelLdcEnabled = null;
        Boolean viewModelLdcEnabledValue = null;
        // 0x7 covers all three bits, so a view model change, a state change and a full rebind all
        // take the same path. For example, setViewModel right after construction leaves 0x4 | 0x2
        // = 0x6, which passes.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelLdcEnabled = viewModel.ldcEnabled;
            }
            // Swaps the observed live data for the current one, or stops observing when there is
            // no view model.
            updateLiveDataRegistration(0, viewModelLdcEnabled);
            if (viewModelLdcEnabled != null) {
                viewModelLdcEnabledValue = viewModelLdcEnabled.getValue();
            }
            // Comparing against Boolean.TRUE avoids unboxing a null. A missing view model or an
            // unset live data value therefore gives false rather than an exception.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox,
                    Boolean.TRUE.equals(viewModelLdcEnabledValue));
        }
    }
}
