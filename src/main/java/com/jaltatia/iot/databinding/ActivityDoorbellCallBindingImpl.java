/*
 * Binds the doorbell call settings layout so that the icon and the switch follow an observable
 * enabled flag on the view model, and attaches one click listener to the switch and to its row.
 * Setters and observable callbacks record dirty bits, and requestRebind schedules a pass.
 * executeBindings clears the bits under the lock and updates only the views those bits cover. The
 * observable is registered at local field slot 0, so its changes come back through onFieldChange.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityDoorbellCallBindingImpl extends ActivityDoorbellCallBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, and slots 1 to 3 (icon, switch and button row) are found by tag.
        // That is why this table starts at 4 and 9 slots are mapped.
        sViewsWithIds.put(R.id.doorbell_toolbar, 4);
        sViewsWithIds.put(R.id.doorbell_title, 5);
        sViewsWithIds.put(R.id.doorbell_call_switch, 6);
        sViewsWithIds.put(R.id.ring_switch_description, 7);
        sViewsWithIds.put(R.id.tv_doorbell_call_desc, 8);
    }
    // dirty bits; all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDoorbellCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDoorbellCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.doorbellCallButtonLayout.setTag(null);
        this.doorbellIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.doorbellCallSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 means the enabled observable changed, 0x2 the listener, 0x4 the
                // view model and 0x8 a full refresh. invalidateAll sets only 0x8, which both masks
                // in executeBindings include.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (125 == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else if (221 == variableId) {
                setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.DoorbellCallViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.DoorbellCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot registered by updateRegistration(0, ...) in
                // executeBindings, so a change to that ObservableBoolean arrives here.
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Only fieldId 0 marks the enabled bit and reports the change as handled. Any other id
        // returns false, so that notification causes no rebind.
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
        // The fields are copied into locals once, so the whole pass works from one snapshot even
        // if a setter runs in the meantime.
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.DoorbellCallViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        android.graphics.drawable.Drawable androidxAppCompatResourcesGetDrawableDoorbellIconContextViewModelEnabledGetR2drawableDoorbellCallOnR2drawableDoorbellCallOff = null;
        android.content.Context doorbellIconContext = null;
        boolean viewModelEnabledGet0 = false;

        // 0xd combines the enabled, view model and full-refresh bits, so a listener-only change
        // (0x2) does not reread the model.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getDoorbellEnabled();
                }
                // Registering on every pass keeps the callback on whichever ObservableBoolean the
                // current model returns. With no model, null is passed and the earlier
                // registration is dropped.
                updateRegistration(0, viewModelEnabled);


                if ((dirtyFlags & 0xdL) != 0) {
                    if(viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet0 = viewModelEnabled.get();
                    }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelEnabledGet0) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(doorbellIcon.getContext(), viewModelEnabled.get() ? R.drawable.doorbell_call_on : R.drawable.doorbell_call_off)
                    doorbellIconContext = doorbellIcon.getContext();
                    // Example: with enabled true the on drawable is chosen. With no model or a
                    // null observable the value stays false, and the off drawable is used.
                    androidxAppCompatResourcesGetDrawableDoorbellIconContextViewModelEnabledGetR2drawableDoorbellCallOnR2drawableDoorbellCallOff = androidx.appcompat.content.res.AppCompatResources.getDrawable(doorbellIconContext, viewModelEnabledGet0 ? R.drawable.doorbell_call_on : R.drawable.doorbell_call_off);
                }

        }
        // 0xa is the listener bit plus full refresh, so setViewModel alone (0x4) leaves the click
        // listeners as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            this.doorbellCallButtonLayout.setOnClickListener(clickListener);
            this.doorbellCallSwitch.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.doorbellIcon, androidxAppCompatResourcesGetDrawableDoorbellIconContextViewModelEnabledGetR2drawableDoorbellCallOnR2drawableDoorbellCallOff);
            // The icon and the switch are set from the same snapshot of enabled, so they agree
            // after every pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.doorbellCallSwitch, viewModelEnabledGet0);
        }
    }
}
