/*
 * Fills ActivityBatteryClipsSettingBinding from the inflated layout and ties it to a click
 * listener and a BatteryClipsSettingsViewModel. The constructor casts the 14 slots from
 * mapBindings into the base constructor, clears the marker tags and schedules a first bind.
 * Setting a variable or a change to viewModel.loading sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits, passes the loading flag to
 * BindingAdapters.setLoading for loadingView, and gives the listener to the two click rows.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityBatteryClipsSettingBindingImpl extends ActivityBatteryClipsSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The nine views found by id fill slots 5 to 13; slots 0 to 4 are tagged views that the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_more_power_save_mode, 5);
        sViewsWithIds.put(R.id.tv_current_retrigger_time, 6);
        sViewsWithIds.put(R.id.seekbar_retrigger, 7);
        sViewsWithIds.put(R.id.tv_current_record_buffer, 8);
        sViewsWithIds.put(R.id.seekbar_record_buffer, 9);
        sViewsWithIds.put(R.id.nv_clips_length_config_title, 10);
        sViewsWithIds.put(R.id.iv_nv_battery_setting_config, 11);
        sViewsWithIds.put(R.id.npv_duration_sec, 12);
        sViewsWithIds.put(R.id.tv_description, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinear;
    @NonNull
    private final android.widget.RelativeLayout rootRelative;

    public ActivityBatteryClipsSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the five tagged views plus the nine entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryClipsSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order. For example, slot 9 is the record buffer
        // seek bar and slot 7 the retrigger seek bar, matching the base parameters
        // recordBufferSeekBar and then retriggerSeekBar.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        this.loadingView.setTag(null);
        this.rootLinear = (android.widget.LinearLayout) bindings[1];
        this.rootLinear.setTag(null);
        this.rootRelative = (android.widget.RelativeLayout) bindings[0];
        this.rootRelative.setTag(null);
        this.clickRowBottom.setTag(null);
        this.clickRowTop.setTag(null);
        setRootTag(root);
        // Flag 0x8 on its own selects both update blocks in executeBindings.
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
        // Id 151 sets the listener and id 221 the view model; any other id returns false without
        // changing state.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamclips.BatteryClipsSettingsViewModel) variable);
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
            // 0x2 matches only mask 0xa, so a new listener rebinds the two rows and not
            // loadingView.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamclips.BatteryClipsSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 matches mask 0xd, so loading is re-read and re-registered on the new model.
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
        // Field id 0 is sent by ObservableBoolean.set. It marks bit 0x1 and returns true so a
        // rebind is scheduled.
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
            // Reading and clearing together under the lock keeps bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamclips.BatteryClipsSettingsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoading1 = null;

        // Example: after invalidateAll the flags are 0x8. 0x8 & 0xd is 8, so loading is read, and
        // 0x8 & 0xa is 8, so the rows get the listener as well.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading1 = viewModel.loading;
                }
                // Registering null when there is no view model drops any earlier loading field's
                // listener, and the value stays false.
                updateRegistration(0, viewModelLoading1);

                if (viewModelLoading1 != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoading1.get();
                }
            viewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelLoading);
        }
        // Only clickRowTop and clickRowBottom receive the listener; this binding never touches the
        // seek bars or the picker.
        if ((dirtyFlags & 0xaL) != 0) {

            this.clickRowBottom.setOnClickListener(clickListener);
            this.clickRowTop.setOnClickListener(clickListener);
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
