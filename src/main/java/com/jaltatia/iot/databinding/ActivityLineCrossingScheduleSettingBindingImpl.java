/*
 * Keeps the schedule screen in step with its view model by recording changes as bits in a dirty
 * mask. Setters and observable callbacks set bits, and executeBindings takes and clears the mask
 * under the lock, then updates only the views whose masks those bits hit. The view model's enabled
 * flag picks which of two view groups is visible and which of two views is clickable, and its
 * loading flag drives the loading view. The constructor calls invalidateAll so the first bind sets
 * every view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.setting.LineCrossingScheduleViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityLineCrossingScheduleSettingBindingImpl extends ActivityLineCrossingScheduleSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 13 of the bindings array hold views that have an id but no binding
        // expression. Slot 0 is the root, and slots 1 to 7 hold the views the constructor later
        // untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.record_plan_custom_setting_view, 10);
        sViewsWithIds.put(R.id.record_plan_custom_type_layout, 11);
        sViewsWithIds.put(R.id.record_custom_type_timing_tv, 12);
        sViewsWithIds.put(R.id.record_custom_type_none_tv, 13);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ActivityLineCrossingScheduleSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array, which covers slots 0 through 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLineCrossingScheduleSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of tracked observables: enabled in slot 0 and loading in slot 1, as
        // onFieldChange and updateRegistration use them.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.jaltatia.iot.view.ipcamera.setting.RecordCustomSettingView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            );
        // These views were found through their tags during mapping, and clearing the tags releases
        // them.
        this.enableTv.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timingTv.setTag(null);
        this.saveTv.setTag(null);
        this.timingLayout.setTag(null);
        this.customTypeLayout.setTag(null);
        this.backImage.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is a bit that no setter or callback uses. Every mask in executeBindings
                // (0x3b, 0x39, 0x31, 0x32, 0x28) includes it, so a full invalidate refreshes every
                // view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change has not yet reached the views.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable id to its setter. Unknown ids return false so the caller can tell the
        // value was not taken.
        boolean variableSet = true;
        if (18 == variableId) {
            setCheckedChangeListener((android.widget.RadioGroup.OnCheckedChangeListener) variable);
        }
        else if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.LineCrossingScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckedChangeListener(android.widget.RadioGroup.OnCheckedChangeListener CheckedChangeListener) {
        this.mCheckedChangeListener = CheckedChangeListener;
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x8 falls in masks 0x39 (enableTv and backImage click wiring) and 0x28 (timingTv
            // and saveTv listeners). It is not in 0x31, so a new listener leaves visibilities
            // alone.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the variable changed. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.LineCrossingScheduleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in every mask, so a new view model re-reads both flags, moves both
            // registrations and refreshes every view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is enabled and 1 is loading.
        // Returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the enabled bit; any other id returns false and causes no
            // rebind.
            case 0: {
                synchronized(this) {
                    // 0x1 lies in masks 0x39 and 0x31, so an enabled change refreshes visibility
                    // and click wiring but not the loading view or the timingTv and saveTv
                    // listeners.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x2 lies only in 0x32 (and the outer 0x3b), so a loading change touches just
                    // the loading view.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock so that a change arriving mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabledGet = false;
        boolean viewModelEnabledNot = false;
        int viewModelEnabledViewGONEViewVISIBLE = 0;
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingGet = false;
        ObservableBoolean viewModelEnabled = null;
        ObservableBoolean viewModelLoading = null;
        View.OnClickListener clickListener = mClickListener;
        LineCrossingScheduleViewModel viewModel = mViewModel;

        // 0x3b is the union of 0x39 and 0x32, which covers every bit this binding ever sets.
        if ((dirtyFlags & 0x3bL) != 0) {
            // 0x39 includes the click bit 0x8 because the enableTv and backImage wiring below
            // needs the current enabled value, even when only the listener changed.
            if ((dirtyFlags & 0x39L) != 0) {
                if (viewModel != null) {
                    viewModelEnabled = viewModel.enabled;
                }
                // Moves slot 0's change listener onto the current enabled observable and drops the
                // one on a replaced view model's observable. A null observable just unregisters.
                updateRegistration(0, viewModelEnabled);
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelEnabledGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                // enableTv is made clickable from the negation and backImage from the plain value,
                // so exactly one of the two is clickable at a time.
                viewModelEnabledNot = !viewModelEnabledGet;
                if ((dirtyFlags & 0x31L) != 0) {
                    // Example: when enabled is true, enableTv and timingLayout become GONE and
                    // customTypeLayout and backImage become VISIBLE. When it is false, or the view
                    // model is null, the result is reversed.
                    viewModelEnabledViewGONEViewVISIBLE = viewModelEnabledGet ? View.GONE : View.VISIBLE;
                    viewModelEnabledViewVISIBLEViewGONE = viewModelEnabledGet ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                // Same registration step for loading, kept in slot 1.
                updateRegistration(1, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                viewModelLoadingGet = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelLoadingGet));
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.enableTv.setVisibility(viewModelEnabledViewGONEViewVISIBLE);
            this.timingLayout.setVisibility(viewModelEnabledViewGONEViewVISIBLE);
            this.customTypeLayout.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
            this.backImage.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // setOnClick attaches the listener and sets the view's clickable state from the third
            // argument. With enabled false, enableTv is clickable and backImage is not.
            ViewBindingAdapter.setOnClick(this.enableTv, clickListener, viewModelEnabledNot);
            ViewBindingAdapter.setOnClick(this.backImage, clickListener, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // timingTv and saveTv get the listener no matter what enabled is. They are refreshed
            // only on a listener change (0x8) or a full invalidate (0x20).
            this.timingTv.setOnClickListener(clickListener);
            this.saveTv.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
