/*
 * Drives the detection switch from two variables: the view model, whose enabledState LiveData sets
 * the checked state, and the click listener. Each setter marks its own bit and schedules a rebind,
 * and a LiveData change arrives at onFieldChange as slot 0. executeBindings takes and clears the
 * flags, then runs two independent blocks, so a listener change does not re-read the state and a
 * state change does not reset the listener. The local field count of 1 reserves slot 0 for that
 * LiveData.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.view.ipcamera.setting.aidetection.TPSeekbar;
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.VehicleDetectionViewModel;
import com.jaltatia.kasa_android.R;

/**
 * The switch shows the view model's enabled state and takes the click listener. Flag bits are 1
 * for the enabled state, 2 for the click listener, 4 for the view model and 8 for invalidate all.
 */
public class ActivityVehicleDetectionBindingImpl extends ActivityVehicleDetectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All ones at first; the constructor's invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 1, the switch, carries expressions and is found through its binding tag.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.optional_layout, 3);
        sViewsWithIds.put(R.id.area_image, 4);
        sViewsWithIds.put(R.id.seekbar, 5);
    }

    public ActivityVehicleDetectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityVehicleDetectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 1 switch, 2 toolbar, 3 optional layout, 4 area image and 5 seekbar; only the
        // switch is written by executeBindings, the rest are just exposed.
        super(bindingComponent, root, 1, (ImageView) bindings[4], (CheckBox) bindings[1], (LinearLayout) bindings[3],
                (TPSeekbar) bindings[5], (Toolbar) bindings[2]);
        this.detectionSwitch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 220 routes to the click listener and 221 to the view model; each setter also calls
        // notifyPropertyChanged with that same id.
        if (220 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (221 == variableId) {
            setViewModel((VehicleDetectionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VehicleDetectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model's enabled state.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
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
        VehicleDetectionViewModel viewModel = mViewModel;
        // 13 is 1 + 4 + 8: a state change, a model change or a full pass. Example: setViewModel
        // sets 4, and 4 & 13 is 4, so the state is re-read.
        if ((dirtyFlags & 13L) != 0) {
            LiveData<Boolean> enabledState = viewModel != null ? viewModel.enabledState : null;
            // Passing null when there is no view model drops any earlier LiveData observer; in the
            // data binding library, LiveData updates reach onFieldChange only once a lifecycle
            // owner is set on the binding.
            updateLiveDataRegistration(0, enabledState);
            // No state yet reads as off.
            boolean checked = enabledState != null && Boolean.TRUE.equals(enabledState.getValue());
            CompoundButtonBindingAdapter.setChecked(this.detectionSwitch, checked);
        }
        // 10 is 2 + 8. Example: setClickListener alone leaves 2, and 2 & 13 is 0, so the checked
        // state is untouched; 2 & 10 is 2, so the listener is set, and a null listener clears it.
        if ((dirtyFlags & 10L) != 0) {
            this.detectionSwitch.setOnClickListener(mClickListener);
        }
    }
}
