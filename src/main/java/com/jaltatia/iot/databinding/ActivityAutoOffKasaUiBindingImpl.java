/*
 * Binds the auto-off layout to an AutoOffViewModel using four dirty bits: 1 for the switch
 * LiveData, 2 for the enabled ObservableBoolean, 4 for the view model and 8 for invalidate all.
 * Setters and change callbacks only set bits and request a rebind. executeBindings takes and
 * clears the bits, re-reads and re-registers the dirty sources in local field slots 0 and 1, and
 * writes the checked state to switchAutoOff and the enabled value to secondaryLayout and
 * tvDelayHint.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devicefeature.autooff.AutoOffViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.HourMinPickerView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public class ActivityAutoOffKasaUiBindingImpl extends ActivityAutoOffKasaUiBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 9 are found by id; slots 0 to 3 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit starts set, and the constructor's invalidateAll then replaces the value with 8.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout secondaryLayout;

    static {
        sViewsWithIds.put(R.id.rl_switch, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
        sViewsWithIds.put(R.id.ll_auto_time_after, 7);
        sViewsWithIds.put(R.id.delay_time, 8);
        sViewsWithIds.put(R.id.hour_minute_time_picker, 9);
    }

    public ActivityAutoOffKasaUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityAutoOffKasaUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids handled by onFieldChange. bindings[2] is not
        // passed to the superclass and is kept here as secondaryLayout.
        super(bindingComponent, root, 2, (TextView) bindings[8], (HourMinPickerView) bindings[9], (LinearLayout) bindings[7], (RelativeLayout) bindings[4], (TPSwitchCompat) bindings[1], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryLayout = (LinearLayout) bindings[2];
        this.secondaryLayout.setTag(null);
        this.switchAutoOff.setTag(null);
        this.tvDelayHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 8 alone matches every mask in executeBindings, so the next pass reads both
            // sources and writes every view.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 221 is known and it goes to setViewModel; any other id returns false without
        // changing anything.
        if (221 != variableId) {
            return false;
        }
        setViewModel((AutoOffViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable AutoOffViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is included in both 13 and 14, so a new view model causes both sources to be
            // re-read and re-registered.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers mirror the slots given to updateLiveDataRegistration and
        // updateRegistration; in each handler, a field id other than 0 is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSwitchOn((LiveData) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSwitchOn(LiveData<Boolean> ViewModelSwitchOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelSwitchState;
        boolean enabledInfoBooleanValue;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing the flags under the same lock used to read them means a change during the
            // pass sets new bits and triggers another rebind.
            this.mDirtyFlags = 0;
        }
        LiveData<Boolean> switchStateData = null;
        boolean enableInfoGet = false;
        AutoOffViewModel viewModel = this.mViewModel;
        // 15 covers all four bits. 13 is bits 1, 4 and 8 for the switch, and 14 is bits 2, 4 and 8
        // for visibility.
        if ((dirtyFlags & 15) != 0) {
            // Example: the enabled observable fires, so the flags are 2. Since 2 & 13 is 0, the
            // switch value falls to false in the else branch, but setChecked below is skipped too,
            // and only the visibility writes run.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    switchStateData = viewModel.getEnabledLiveData();
                }
                // A null view model yields null here, which drops the earlier observer in slot 0;
                // a null LiveData or an unset value ends as false.
                updateLiveDataRegistration(0, switchStateData);
                viewModelSwitchState = ViewDataBinding.safeUnbox(switchStateData != null ? (Boolean) switchStateData.getValue() : null);
            } else {
                viewModelSwitchState = false;
            }
            if ((dirtyFlags & 14) != 0) {
                // Without a view model the observable is null, slot 1 loses its earlier observer,
                // and enableInfoGet stays false.
                ObservableBoolean enableInfo = viewModel != null ? viewModel.getEnabledObservable() : null;
                updateRegistration(1, enableInfo);
                if (enableInfo != null) {
                    enableInfoGet = enableInfo.get();
                }
                enabledInfoBooleanValue = ViewDataBinding.safeUnbox(enableInfoGet);
            } else {
                enabledInfoBooleanValue = false;
            }
        } else {
            enabledInfoBooleanValue = false;
            viewModelSwitchState = false;
        }
        if ((dirtyFlags & 14) != 0) {
            // secondaryLayout and tvDelayHint get the same enabled value through setVisibleOrGone.
            BindingAdaptersKt.setVisibleOrGone(this.secondaryLayout, enabledInfoBooleanValue);
            BindingAdaptersKt.setVisibleOrGone(this.tvDelayHint, enabledInfoBooleanValue);
        }
        if ((dirtyFlags & 13) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchAutoOff, viewModelSwitchState);
        }
    }
}
