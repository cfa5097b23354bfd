/*
 * Binds the delay-off switch screen to a SwitchSetDelayOffViewModel in both directions through one
 * ObservableBoolean from getDelayOffEnabled. A change of that boolean sets bit 0x1 via
 * onFieldChange, setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings reads the
 * boolean, passes it to setVisible for lockoutLayout and checks the switch to match. In the other
 * direction, the inverse listener copies the switch's checked state into the same boolean, and it
 * is attached to the switch only on passes with bit 0x4.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.switches.viewmodel.SwitchSetDelayOffViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivitySwitchSetDelayOffBindingImpl extends ActivitySwitchSetDelayOffBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * rv_delay_time, slot 3, is the only view found by its id; it receives no bound value.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_delay_time, 3);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    // writes the switch state back into the view model
    private InverseBindingListener switchCompatandroidCheckedAttrChanged = new InverseBindingListener() {
        // Drops the change when the view model or its boolean is null. mViewModel is read at
        // change time, so the listener follows whatever view model is currently set. Setting the
        // registered boolean fires onFieldChange slot 0, which marks bit 0x1 and pushes the value
        // back into the views.
        @Override
        public void onChange() {
            boolean checked = BindingAdaptersKt.isSwitchChecked(ActivitySwitchSetDelayOffBindingImpl.this.switchCompat);
            SwitchSetDelayOffViewModel viewModel = ActivitySwitchSetDelayOffBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSwitchOn = viewModel.getDelayOffEnabled();
                if (viewModelSwitchOn != null) {
                    viewModelSwitchOn.set(checked);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 4-slot array from root: 0 root layout, 1 switch, 2 lockoutLayout, 3
     * recycler view.
     */
    public ActivitySwitchSetDelayOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySwitchSetDelayOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot: slot 0 holds the getDelayOffEnabled boolean.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[1]
        );
        this.lockoutLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchCompat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 lies inside the 0x7 refresh mask and is also the only bit that attaches the inverse
     * listener, so the listener is set up during construction and on each invalidateAll.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (221 == variableId) {
                setViewModel((com.jaltatia.iot.devices.switches.viewmodel.SwitchSetDelayOffViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass fetch the boolean from the new view model and move the slot 0
     * registration to it; a null view model leaves the value false, so the switch is unchecked.
     */
    @Override
    public void setViewModel(com.jaltatia.iot.devices.switches.viewmodel.SwitchSetDelayOffViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwitchOn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and asks for a rebind.
     */
    private boolean onChangeViewModelSwitchOn(androidx.databinding.ObservableBoolean ViewModelSwitchOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    /**
     * Copying and clearing the bits in one locked step keeps changes that arrive mid-pass for the
     * next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SwitchSetDelayOffViewModel viewModel = mViewModel;
        // 0x7 covers all three request bits, so any request re-reads the boolean; a null view
        // model or boolean leaves it false, and false is then passed to both adapters.
        long switchOnDirty = dirtyFlags & 0x7L;
        boolean viewModelSwitchOnGet = false;
        if (switchOnDirty != 0) {
            ObservableBoolean viewModelSwitchOn;
            if (viewModel != null) {
                viewModelSwitchOn = viewModel.getDelayOffEnabled();
            } else {
                viewModelSwitchOn = null;
            }
            // Passing a null observable removes any earlier slot 0 registration, so a view model
            // that has been replaced no longer triggers rebinds.
            updateRegistration(0, viewModelSwitchOn);
            if (viewModelSwitchOn != null) {
                viewModelSwitchOnGet = viewModelSwitchOn.get();
            }
        }
        if (switchOnDirty != 0) {
            BindingAdapters.setVisible(this.lockoutLayout, viewModelSwitchOnGet);
            BindingAdaptersKt.setSwitchChecked(this.switchCompat, viewModelSwitchOnGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdaptersKt.setSwitchListener(this.switchCompat, switchCompatandroidCheckedAttrChanged);
        }
    }
}
