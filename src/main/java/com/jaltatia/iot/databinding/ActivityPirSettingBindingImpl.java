/*
 * Drives two selectable options and a loading view from three ObservableBoolean fields on the view
 * model, and wires one click listener to both options. Changes from those fields, and the two
 * setters, each OR a bit into mDirtyFlags and request a rebind. executeBindings then takes the
 * bits and refreshes only the matching views. The bits are 0x1 enabled, 0x2 wakeup, 0x4 loading,
 * 0x8 click listener, 0x10 view model and 0x20 full invalidation. The booleans are observed
 * through local field slots 0, 1 and 2, which onFieldChange maps back to their bits.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.pir.PirSettingViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityPirSettingBindingImpl extends ActivityPirSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Slots 0 to 7 are not listed here because those views are located by tag. mapBindings is told
     * there are 21 slots, numbered 0..20.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_pir_img, 8);
        sViewsWithIds.put(R.id.tv_detection_area_hint, 9);
        sViewsWithIds.put(R.id.fl_detection_range_view, 10);
        sViewsWithIds.put(R.id.ll_wakeup_option, 11);
        sViewsWithIds.put(R.id.wakeup_setting_divider, 12);
        sViewsWithIds.put(R.id.tv_detect_wakeup_option, 13);
        sViewsWithIds.put(R.id.tv_doorbell_wakeup_option, 14);
        sViewsWithIds.put(R.id.ll_sensitivity, 15);
        sViewsWithIds.put(R.id.tv_sensitivity_title, 16);
        sViewsWithIds.put(R.id.rl_sensitivity, 17);
        sViewsWithIds.put(R.id.tv_current_sensitivity, 18);
        sViewsWithIds.put(R.id.seekbar_sensitivity, 19);
        sViewsWithIds.put(R.id.tv_sensitivity_desc, 20);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPirSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityPirSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 local fields, one for each observed ObservableBoolean slot.
        super(bindingComponent, root, 3
            , (com.jaltatia.iot.widget.PirRangeView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.jaltatia.iot.widget.SmoothSeekbar) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that mapBindings used to find the tagged views, including the root once
        // it is cast into mboundView0.
        this.detectionIcon.setTag(null);
        this.otherTypeIcon.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.detectionOption.setTag(null);
        this.otherTypeOption.setTag(null);
        this.detectionText.setTag(null);
        this.otherTypeText.setTag(null);
        setRootTag(root);
        // Enters the full-invalidation state, so the first executeBindings reads all three
        // booleans and sets the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask of executeBindings, so this single bit rebinds every
                // view.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the click listener id and the view model id are recognised; any other id returns
        // false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.pir.PirSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match the updateRegistration calls: 0 is enabled, 1 is wakeup
                // and 2 is loading.
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onWakeupChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Only field id 0 marks a change. A true return makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onWakeupChanged(androidx.databinding.ObservableBoolean ViewModelWakeup, int fieldId) {
        // Follows the same rule as onEnabledChanged, but sets bit 0x2, so only the detection icon
        // and text are rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Sets bit 0x4, which reaches only the loading view through the 0x34 mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x8 is covered only by the 0x28 mask, so the options' listeners are reset and no
            // view model value is re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.pir.PirSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the 0x31, 0x32 and 0x34 masks. A new view model therefore
            // re-registers and re-reads all three booleans, but leaves the listeners alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps any change made during this pass
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        PirSettingViewModel viewModel = mViewModel;
        // These false defaults are applied only when the matching mask ran, so a skipped read
        // never overwrites a view.
        boolean viewModelEnabledGet = false;
        boolean viewModelWakeupGet = false;
        boolean viewModelLoadingGet = false;

        // 0x37 is the union of the three inner masks, letting the pass skip every view model read
        // when only the listener changed. Example: with dirtyFlags 0x8, 0x8 & 0x37 is 0, so only
        // the 0x28 block below runs.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getEnabled();
                }
                // Re-registering slot 0 moves the observer from an old view model's field to the
                // new one, or drops it when there is no view model. A null field leaves the value
                // false.
                updateRegistration(0, viewModelEnabled);
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean viewModelWakeup = null;
                if (viewModel != null) {
                    viewModelWakeup = viewModel.getWakeup();
                }
                updateRegistration(1, viewModelWakeup);
                if (viewModelWakeup != null) {
                    viewModelWakeupGet = viewModelWakeup.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(2, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
        }

        // The detection icon and text follow wakeup, not enabled; the other-type icon and text
        // follow enabled.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setSelected(this.detectionIcon, viewModelWakeupGet);
            BindingAdapters.setSelected(this.detectionText, viewModelWakeupGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setSelected(this.otherTypeIcon, viewModelEnabledGet);
            BindingAdapters.setSelected(this.otherTypeText, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Example: loading flips to true, onLoadingChanged sets 0x4, and because 0x4 & 0x34 is
            // non-zero, only this call runs, with true.
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Both options receive the same listener instance.
            this.detectionOption.setOnClickListener(clickListener);
            this.otherTypeOption.setOnClickListener(clickListener);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll then replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
