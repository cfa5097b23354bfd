/*
 * Binds an auto-reboot layout so that loadingView follows the view model's loading
 * ObservableBoolean. Bit 1 marks a change of that observable, bit 2 a new view model and bit 4
 * invalidate all. Setters and the change callback set bits and request a rebind. executeBindings
 * takes the bits, re-registers the observable in local field slot 0 and passes its value to
 * setLoading.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.AutoRebootSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

import app.bindings.BindingAdapters;

public class ActivityAutoRebootBindingImpl extends ActivityAutoRebootBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 6 are found by id; slot 1, the loading view, and slot 0, the root, are the views
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.auto_reboot_switch, 2);
        sViewsWithIds.put(R.id.layout_reboot_schedule, 3);
        sViewsWithIds.put(R.id.item_reboot_time, 4);
        sViewsWithIds.put(R.id.reboot_time, 5);
        sViewsWithIds.put(R.id.time_picker_view, 6);
    }

    public ActivityAutoRebootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAutoRebootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single local field slot that onFieldChange handles.
        super(bindingComponent, root, 1, (CheckBox) bindings[2], (RelativeLayout) bindings[4], (LinearLayout) bindings[3], (CameraLoadingView) bindings[1], (TextView) bindings[5], (NumberPickerView) bindings[6]);
        this.loadingView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 alone matches mask 7 in executeBindings, so the first pass reads loading and
            // updates loadingView.
            this.mDirtyFlags = 4;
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
        // Only id 221 is known and it goes to setViewModel; any other id returns false.
        if (221 != variableId) {
            return false;
        }
        setViewModel((AutoRebootSettingViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable AutoRebootSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading observable registered in executeBindings, and other slots return
        // false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeEnabledState((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeEnabledState(ObservableBoolean enabledState, int fieldId) {
        // Only fieldId 0 sets bit 1; changes under other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean showLoading;
        synchronized (this) {
            // Taking and zeroing the flags under the lock lets a change during the pass set fresh
            // bits for another rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AutoRebootSettingViewModel viewModel = this.mViewModel;
        // Any of the three bits reruns the read and the write. Example: setViewModel(null) sets
        // bit 2, the observable becomes null, slot 0 drops its earlier observer, and setLoading
        // receives false.
        if ((dirtyFlags & 7) != 0) {
            // loading is read as a field of the view model, not through a getter.
            ObservableBoolean enabledState = viewModel != null ? viewModel.loading : null;
            updateRegistration(0, enabledState);
            showLoading = ViewDataBinding.safeUnbox(enabledState != null ? enabledState.get() : false);
        } else {
            showLoading = false;
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setLoading(this.loadingView, showLoading);
        }
    }
}
