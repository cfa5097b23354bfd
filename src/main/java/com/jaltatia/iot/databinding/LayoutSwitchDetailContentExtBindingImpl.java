/*
 * Binds the switch detail content layout. The view model's on/off state drives the two texts, and
 * one click listener goes to the icon and the inner root row. executeBindings registers the view
 * model's switchOn ObservableBoolean in observable slot 0, so any change to it calls
 * onFieldChange, raises bit 0x1 and triggers another pass. The view model and listener setters
 * raise bits 0x2 and 0x4. Each pass copies and clears the flags under the lock and redoes only the
 * parts whose mask matches.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutSwitchDetailContentExtBindingImpl extends LayoutSwitchDetailContentExtBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.diffuse_view, 5);
        sViewsWithIds.put(R.id.ll_switch_bg, 6);
        sViewsWithIds.put(R.id.firmware_error_status_view, 7);
        sViewsWithIds.put(R.id.low_Battery_view, 8);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public LayoutSwitchDetailContentExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root FrameLayout in slot 0, four tagged views in slots 1 to 4, and the
        // id-mapped views in slots 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutSwitchDetailContentExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count. Slot 0 holds the switchOn observable once
        // executeBindings registers it.
        super(bindingComponent, root, 1
            , (com.jaltatia.iot.widget.DiffuseViewV2) bindings[5]
            , (com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.jaltatia.iot.widget.LowBatteryView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.ivIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 35 goes to setViewModel and 151 to setClickListener; other ids report false. A value
        // of the wrong type makes its cast throw.
        if (35 == variableId) {
            setViewModel((com.jaltatia.iot.devices.switches.viewmodel.SwitchDetailViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises bit 0x2, so the next pass reads switchOn from the new model and moves the slot 0
     * registration to it.
     */
    public void setViewModel(com.jaltatia.iot.devices.switches.viewmodel.SwitchDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwitchOn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwitchOn(androidx.databinding.ObservableBoolean ViewModelSwitchOn, int fieldId) {
        // ObservableBoolean.set notifies with field id 0. Returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        java.lang.String tvSecondAndroidStringTapValueTapTurnOnTapTurnOff = null;
        boolean viewModelSwitchOnGet = false;
        com.jaltatia.iot.devices.switches.viewmodel.SwitchDetailViewModel viewModel = mViewModel;
        java.lang.String tvFirstAndroidStringOnValueOnValueOffAndroidStringOff = null;
        androidx.databinding.ObservableBoolean viewModelSwitchOn = null;
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0xb combines the switchOn bit, the view model bit and invalidate-all. A listener change
        // alone skips the text work: flags 0x4 give 0x4 & 0xb = 0.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSwitchOn()
                    viewModelSwitchOn = viewModel.getSwitchOn();
                }
                // Runs even when the view model is null and passes null then, which drops the
                // earlier model's observable so it stops triggering rebinds.
                updateRegistration(0, viewModelSwitchOn);

                // A null model or observable leaves the value false. With true, tvFirst gets
                // common_on and tvSecond tap_turn_off; with false, they get common_off and
                // tap_turn_on.
                if (viewModelSwitchOn != null) {
                    // read viewModel.getSwitchOn().get()
                    viewModelSwitchOnGet = viewModelSwitchOn.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelSwitchOnGet) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

                // switch on ? tap_turn_off : tap_turn_on
                tvSecondAndroidStringTapValueTapTurnOnTapTurnOff = ((viewModelSwitchOnGet) ? (tvSecond.getResources().getString(R.string.tap_turn_off)) : (tvSecond.getResources().getString(R.string.tap_turn_on)));
                // switch on ? common_on : common_off
                tvFirstAndroidStringOnValueOnValueOffAndroidStringOff = ((viewModelSwitchOnGet) ? (tvFirst.getResources().getString(R.string.common_on)) : (tvFirst.getResources().getString(R.string.common_off)));
        }
        // 0xc combines the listener bit and invalidate-all, so a switchOn change alone (0x1 & 0xc
        // = 0) does not reattach the listener.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivIcon.setOnClickListener(clickListener);
            this.rootLayout.setOnClickListener(clickListener);
        }
        // Uses the same mask as the computation above, so the texts are written only in the passes
        // that just recomputed them.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirst, tvFirstAndroidStringOnValueOnValueOffAndroidStringOff);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond, tvSecondAndroidStringTapValueTapTurnOnTapTurnOff);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.getSwitchOn()
        0x2L: viewModel
        0x4L: clickListener
        0x8L: invalidate all
        0x50L / 0xa0L: viewModel.getSwitchOn().get() is false / true
    */
}
