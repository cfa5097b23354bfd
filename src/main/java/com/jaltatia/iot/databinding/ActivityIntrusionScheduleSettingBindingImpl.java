/*
 * Binds the intrusion schedule setting screen to its view model and listeners. The view model's
 * enabled observable switches between two sets of views and decides which of two views accepts
 * clicks. Its checked observable drives the loading indicator. As with the other bindings, setters
 * and observers only set dirty bits, and executeBindings applies the view updates whose bits are
 * set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindings.BindingAdapters;

import com.jaltatia.kasa_android.R;

public class ActivityIntrusionScheduleSettingBindingImpl extends ActivityIntrusionScheduleSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions take slots 8 to 13, after the bound views in slots 0
        // to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.record_plan_custom_setting_view, 10);
        sViewsWithIds.put(R.id.record_plan_custom_type_layout, 11);
        sViewsWithIds.put(R.id.record_custom_type_timing_tv, 12);
        sViewsWithIds.put(R.id.record_custom_type_none_tv, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityIntrusionScheduleSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots, one per view of the layout. There are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityIntrusionScheduleSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: enabled (0) and checked (1).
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
        this.alarmSettingTitle.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noneCheck.setTag(null);
        this.timingCheck.setTag(null);
        this.recordPlanTypeLayout.setTag(null);
        this.enabledLayout.setTag(null);
        this.backImage.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial mask with the full bit 0x20 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x20, so this bit alone forces a
                // complete pass.
                mDirtyFlags = 0x20L;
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
        // Ids 125, 221 and 18 go to their setters, and any other id returns false.
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.AreaIntrusionScheduleViewModel) variable);
        }
        else if (18 == variableId) {
            setCheckedChangeListener((android.widget.RadioGroup.OnCheckedChangeListener) variable);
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
            // Bit 0x8 is in masks 0x39 and 0x28, so a new listener is re-applied both to the
            // choice views and to the enabled-dependent title and back image.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.AreaIntrusionScheduleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every view-model mask, so a new view model re-reads both
            // observables and re-registers them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }
    public void setCheckedChangeListener(@Nullable android.widget.RadioGroup.OnCheckedChangeListener CheckedChangeListener) {
        // Only stores the listener; it sets no dirty bit and requests no rebind.
        this.mOnCheckedChangedListener = CheckedChangeListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the enabled observable and slot 1 is the checked observable, as registered in
        // executeBindings; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the enabled bit 0x1 for the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckedChanged(androidx.databinding.ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.AreaIntrusionScheduleViewModel viewModel = mViewModel;
        boolean viewModelEnabledGet = false;
        boolean viewModelEnabledNotGet = false;
        boolean viewModelCheckedGet = false;
        androidx.databinding.ObservableBoolean enabled = null;
        androidx.databinding.ObservableBoolean checked = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetIntViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetIntViewGONEViewVISIBLE = 0;

        // 0x3b covers enabled, checked, the listener, the view model and the full bit. Only a
        // change to the unrelated radio listener would skip this block.
        if ((dirtyFlags & 0x3bL) != 0) {

            if ((dirtyFlags & 0x39L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        enabled = viewModel.enabled;
                    }
                    // Registering slot 0 even with a null observable drops the observer on any
                    // earlier view model's observable.
                    updateRegistration(0, enabled);

                    if (enabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = enabled.get();
                    }
                // Records which branch of enabled was taken: bits 0x80 and 0x200 when true, bits
                // 0x40 and 0x100 when false.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x280L;
                    }
                    else {
                            dirtyFlags |= 0x140L;
                    }
                }

                    // read !viewModel.enabled.get()
                    viewModelEnabledNotGet = !viewModelEnabledGet;
                // The two visibilities are always opposites. If enabled is true, the title and
                // plan type layout become GONE while the enabled layout and back image become
                // VISIBLE; if false, the reverse.
                if((dirtyFlags & 0x31L) != 0) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetIntViewVISIBLEViewGONE = viewModelEnabledGet ? View.VISIBLE : View.GONE;
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetIntViewGONEViewVISIBLE = viewModelEnabledGet ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        checked = viewModel.checked;
                    }
                    // Registers slot 1 so that a change to checked sets bit 0x2 through
                    // onCheckedChanged.
                    updateRegistration(1, checked);

                    if (checked != null) {
                        // read viewModel.checked.get()
                        viewModelCheckedGet = checked.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checked.get())
                    viewModelCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(viewModelCheckedGet));
            }
        }
        // Mask 0x31 means visibility is recomputed only when enabled, the view model or everything
        // changed, not when only the listener changed.
        if ((dirtyFlags & 0x31L) != 0) {

            this.alarmSettingTitle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetIntViewGONEViewVISIBLE);
            this.recordPlanTypeLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetIntViewGONEViewVISIBLE);
            this.enabledLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetIntViewVISIBLEViewGONE);
            this.backImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetIntViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // setOnClick sets the listener and the clickable state together, so the title is
            // clickable only while disabled and the back image only while enabled. This way
            // exactly one of the two responds at a time.
            ViewBindingAdapter.setOnClick(this.alarmSettingTitle, clickListener, viewModelEnabledNotGet);
            ViewBindingAdapter.setOnClick(this.backImage, clickListener, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The loading indicator is shown while checked is true and hidden when it is false or
            // the view model is null.
            BindingAdapters.setLoading(this.loadingView, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The two choice views get the listener whatever the enabled state, and are refreshed
            // only on a listener change or full invalidation (mask 0x28).
            this.noneCheck.setOnClickListener(clickListener);
            this.timingCheck.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): viewModel.checked
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flags 6-9 (0x40L-0x200L): branches of viewModel.enabled.get()
    flag mapping end*/
}
