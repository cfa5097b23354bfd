/*
 * Fills ActivityBatteryCamAlarmTypeSettingBinding from the inflated layout and keeps it in step
 * with its click listener and BatteryCamAlarmSettingsViewModel. mapBindings returns a nine-slot
 * array whose entries are cast into the base constructor. The setters and the loading observer
 * mark bits in mDirtyFlags and request a rebind. executeBindings clears those bits under a lock.
 * It then applies the listener to the sound, light and both containers and passes
 * viewModel.loading to BindingAdapters.setLoading, each only when one of its bits is set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityBatteryCamAlarmTypeSettingBindingImpl extends ActivityBatteryCamAlarmTypeSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the three check images are looked up by id, into slots 6 to 8. Slots 0 to 5 are
        // tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bat_cam_alarm_duration_setting_sound_check, 6);
        sViewsWithIds.put(R.id.bat_cam_alarm_duration_setting_light_check, 7);
        sViewsWithIds.put(R.id.bat_cam_alarm_duration_setting_both_check, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinear;
    @NonNull
    private final android.widget.RelativeLayout rootRelative;

    public ActivityBatteryCamAlarmTypeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryCamAlarmTypeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 of the one observed field holds viewModel.loading. Index 4 goes to the first
        // parameter, bothContainer, so the slot order here must follow the parameter order, not
        // the order of the fields.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[5]
            );
        this.bothContainer.setTag(null);
        this.lightContainer.setTag(null);
        this.soundContainer.setTag(null);
        this.loadingView.setTag(null);
        this.rootRelative = (android.widget.RelativeLayout) bindings[0];
        this.rootRelative.setTag(null);
        this.rootLinear = (android.widget.LinearLayout) bindings[1];
        this.rootLinear.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first bind applies both the listener and the
        // loading state.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves all state untouched and returns false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Mask 0xd does not include 0x2, so a new listener does not rebind loadingView.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in mask 0xd, so loading is re-read from the new model and the registration
            // moves to that model's field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onObservableBooleanChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // Field id 0 is the whole-value change that ObservableBoolean reports on set. It marks bit
        // 0x1, and the true result requests a rebind.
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
            // Taking and clearing the flags in one locked step means bits set during binding
            // schedule a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoading1 = null;

        // Example: when only loading flips, the flags are 0x1. 0x1 & 0xd is 1, so loading is
        // re-read, while 0x1 & 0xa is 0, so the listeners stay as they are.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading1 = viewModel.loading;
                }
                // A null argument drops the old registration, so an earlier model's loading flag
                // no longer causes rebinds.
                updateRegistration(0, viewModelLoading1);

                if (viewModelLoading1 != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoading1.get();
                }
            viewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.soundContainer.setOnClickListener(clickListener);
            this.lightContainer.setOnClickListener(clickListener);
            this.bothContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
