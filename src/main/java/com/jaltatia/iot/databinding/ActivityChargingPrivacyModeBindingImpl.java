/*
 * Binds a charging privacy settings screen to a view model and a click listener. Four observables
 * of the view model are registered as local fields 0 to 3, and a change in one sets only its own
 * dirty bit. Replacing the view model, setting the listener or invalidating sets bit 0x20, 0x10 or
 * 0x40. executeBindings copies and clears the bits, then rereads and applies only the groups whose
 * mask matches: the two check states, the detection layout's visibility and the title text.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityChargingPrivacyModeBindingImpl extends ActivityChargingPrivacyModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without bound values are found by id in slots 5 to 13; slots 1 to 4 are the title,
     * detection layout and two check boxes, and slot 0 is the root, so fourteen slots are mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mtb, 5);
        sViewsWithIds.put(R.id.switch_layout, 6);
        sViewsWithIds.put(R.id.detection_switch_description, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.ll_charging_mode, 9);
        sViewsWithIds.put(R.id.charging_mode_switch_layout, 10);
        sViewsWithIds.put(R.id.charging_mode_description, 11);
        sViewsWithIds.put(R.id.divider2, 12);
        sViewsWithIds.put(R.id.loading_view, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChargingPrivacyModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityChargingPrivacyModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four is the number of observable local fields, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[11]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[12]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[13]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tag on the root and on each view that takes a bound value; setRootTag then
        // stores this binding on the root.
        this.chargingModeCheckBox.setTag(null);
        this.detectionCheckBox.setTag(null);
        this.detectionLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 appears in every mask executeBindings tests, so the first pass and any
            // later full invalidation reregister all observables and rewrite all bound views.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.ChargingPrivacyModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Bit 0x10 only feeds mask 0x50, so a new listener is reattached to both check boxes
            // without rereading the view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.ChargingPrivacyModeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is part of every data mask, so a new view model, or null, causes all four
            // observables to be reread and reregistered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChargingModeEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChargingModeSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onDetectionSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChargingModeEnabledChanged(androidx.databinding.ObservableBoolean ChargingModeEnabled, int fieldId) {
        // Only fieldId 0 counts as a change; the true result tells the base class to request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChargingModeSwitchChanged(androidx.databinding.ObservableBoolean ChargingModeSwitch, int fieldId) {
        // Bit 0x2 only matches mask 0x62, so a change here updates just the charging mode check
        // box.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> Description, int fieldId) {
        // Bit 0x4 only matches mask 0x64, which updates only the title text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetectionSwitchChanged(androidx.databinding.ObservableBoolean DetectionSwitch, int fieldId) {
        // Worked case: setting chargingPrivacyOn to true arrives at slot 3 and sets 0x8, and the
        // next pass matches only mask 0x68, so only the detection check box is checked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means changes made during the pass mark a
            // later pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        androidx.databinding.ObservableBoolean chargingModeEnabled = null;
        boolean chargingModeEnabledGet = false;
        boolean chargingModeSwitchGet = false;
        boolean detectionSwitchGet = false;
        com.jaltatia.iot.viewmodel.ipcamera.setting.ChargingPrivacyModeViewModel viewModel = this.viewModel;
        java.lang.String description = null;
        androidx.databinding.ObservableBoolean chargingModeSwitch = null;
        androidx.databinding.ObservableBoolean detectionSwitch = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;

        // 0x61 combines the chargingPrivacySupported bit, the view model bit and the invalidation
        // bit; with a null view model the flag stays false and the detection layout is hidden.
        if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.chargingPrivacySupported
                    chargingModeEnabled = viewModel.chargingPrivacySupported;
                }
                // Registration runs whenever this group is dirty, including with null, so slot 0
                // tracks the current view model's observable.
                updateRegistration(0, chargingModeEnabled);


            if (chargingModeEnabled != null) {
                // read viewModel.chargingModeEnabled.get()
                chargingModeEnabledGet = chargingModeEnabled.get();
            }
        }
        // Mask 0x62 covers adapterModeOn, whose value becomes the charging mode check box state; a
        // null model leaves it unchecked.
        if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapterModeOn
                    chargingModeSwitch = viewModel.adapterModeOn;
                }
                updateRegistration(1, chargingModeSwitch);


            if (chargingModeSwitch != null) {
                // read viewModel.chargingModeSwitch.get()
                chargingModeSwitchGet = chargingModeSwitch.get();
            }
        }
        // Mask 0x68 covers chargingPrivacyOn, which drives the detection check box.
        if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.chargingPrivacyOn
                    detectionSwitch = viewModel.chargingPrivacyOn;
                }
                updateRegistration(3, detectionSwitch);


            if (detectionSwitch != null) {
                // read viewModel.detectionSwitch.get()
                detectionSwitchGet = detectionSwitch.get();
            }
        }
        // Mask 0x64 reads the view model's titleText field, and a null model or null field leaves
        // the title value null.
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelDescription = viewModel.titleText;
                }
                updateRegistration(2, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    description = viewModelDescription.get();
                }
        }
        // All view writes come after all reads, and each is guarded by the same mask as the read
        // that produced its value, so groups that have not changed keep their current view state.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chargingModeCheckBox, chargingModeSwitchGet);
        }
        // Both check boxes share one listener, and passing null removes click handling from both.
        if ((dirtyFlags & 0x50L) != 0) {

            this.chargingModeCheckBox.setOnClickListener(clickListener);
            this.detectionCheckBox.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.detectionCheckBox, detectionSwitchGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The detection layout's visibility follows chargingPrivacySupported through
            // BindingAdapters.setVisible.
            BindingAdapters.setVisible(this.detectionLayout, chargingModeEnabledGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, description);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.chargingPrivacySupported
        flag 1 (0x2L): viewModel.adapterModeOn
        flag 2 (0x4L): viewModel.titleText
        flag 3 (0x8L): viewModel.chargingPrivacyOn
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
