/*
 * Binds the sound-detection screen to a view model, a click listener and a seek-bar listener.
 * Setters and LiveData callbacks set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings takes the bits and re-registers three LiveData slots. It computes
 * checkbox states, the seek-bar range and progress, and label colours, then applies only the parts
 * whose masks match. The bits are 0x1 enabled, 0x2 sensitivity, 0x4 checked, 0x8 seek listener,
 * 0x10 click listener, 0x20 view model and 0x40 full refresh.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.viewmodel.ipcamera.play.kasa.KasaModeSoundDetectionViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityKasaModeSoundDetectionBindingImpl extends ActivityKasaModeSoundDetectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 8 to 11 come from these ids, and slots 0 to 7 are views found by binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_md_photo, 8);
        sViewsWithIds.put(R.id.ll_baby_cry, 9);
        sViewsWithIds.put(R.id.rl_baby_cry_switch, 10);
        sViewsWithIds.put(R.id.baby_crying_detection_sensitivity_tv, 11);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // bit set of bindings waiting to be executed
    private long mDirtyFlags = -1L;

    public ActivityKasaModeSoundDetectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots, indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityKasaModeSoundDetectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 is the LiveData slots used below: 0 for enabledLive, 1 for levelLabel and
        // 2 for valueLive.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[11]
                , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[3]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.SeekBar) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[2]
        );
        // The tagged views and both unnamed containers lose their binding tags once referenced;
        // the containers get no further bindings.
        this.babyCryCheckBox.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.sensitivitySeekBar.setTag(null);
        this.highText.setTag(null);
        this.lowText.setTag(null);
        this.mediumText.setTag(null);
        this.enableCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x40, so this one bit forces the whole pass,
            // including the seek-bar maximum.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The same ids are sent by the matching setters through notifyPropertyChanged. An
        // unmatched id returns false.
        if (196 == variableId) {
            setSeekBarListener((SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        } else if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (221 == variableId) {
            setViewModel((KasaModeSoundDetectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSeekBarListener(@Nullable SeekBarBindingAdapter.OnStopTrackingTouch SeekBarListener) {
        this.mSeekBarListener = SeekBarListener;
        synchronized (this) {
            // Bit 0x8 is read only by mask 0x48, which re-attaches the seek-bar listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 0x10 is read only by mask 0x50, which sets the click listener on five views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable KasaModeSoundDetectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in every view-model mask, so a new instance rereads all three LiveData
            // values, the three level fields and the range.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast for each slot must match the LiveData type registered in that slot during
        // executeBindings; an unknown slot gives no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabledState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSensitivity((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeViewModelCheckedState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabledState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabledState, int fieldId) {
        // Only field id 0, a change of the whole value, sets the bit and asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSensitivity(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSensitivity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCheckedState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheckedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The lock-guarded snapshot and clear mean changes during the pass set new bits and
            // cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSensitivityIntCom0xffNumber6060Integer = 0;
        boolean boxViewModelEnabledState = false;
        int viewModelSensitivityMedColorTransparentGreyViewModelSensitivityMedColorCommonIotDarkBlack = 0;
        LiveData viewModelCheckedState = null;
        LiveData viewModelEnabledState = null;
        LiveData viewModelSensitivity = null;
        boolean boxViewModelCheckedState = false;
        int viewModelSensitivityInt3030 = 0;
        int viewModelSensitivityLowColorTransparentGreyViewModelSensitivityLowColorCommonIotDarkBlack = 0;
        int viewModelMediumValue = 0;
        int viewModelHighValue = 0;
        int viewModelLowValue = 0;
        java.lang.Integer viewModelSensitivityValue = null;
        SeekBarBindingAdapter.OnStopTrackingTouch seekBarListener = mSeekBarListener;
        View.OnClickListener clickListener = mClickListener;
        KasaModeSoundDetectionViewModel viewModel = mViewModel;

        // 0x67 combines the three LiveData bits with the view-model and full-refresh bits;
        // listener-only changes skip reading the view model.
        if ((dirtyFlags & 0x67L) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabledLive
                    viewModelEnabledState = viewModel.enabledLive;
                }
                // A null LiveData or a null value unboxes to false, so the enabled checkbox is
                // then unchecked.
                updateLiveDataRegistration(0, viewModelEnabledState);

                // read safeUnbox(viewModel.enabledState.getValue())
                boxViewModelEnabledState = ViewDataBinding.safeUnbox(viewModelEnabledState != null ? (java.lang.Boolean) viewModelEnabledState.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.valueLive
                    viewModelCheckedState = viewModel.valueLive;
                }
                // valueLive drives the baby-cry checkbox; a missing value also unboxes to false.
                updateLiveDataRegistration(2, viewModelCheckedState);

                // read safeUnbox(viewModel.checkedState.getValue())
                boxViewModelCheckedState = ViewDataBinding.safeUnbox(viewModelCheckedState != null ? (java.lang.Boolean) viewModelCheckedState.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // With no view model the three level values stay 0 and the sensitivity stays null.
                if (viewModel != null) {
                    // read viewModel.highValue
                    viewModelHighValue = viewModel.highValue;
                    // read viewModel.mediumValue
                    viewModelMediumValue = viewModel.mediumValue;
                    // read viewModel.lowValue
                    viewModelLowValue = viewModel.lowValue;
                    // read viewModel.levelLabel
                    viewModelSensitivity = viewModel.levelLabel;
                }
                // Registering levelLabel in slot 1 makes its changes set bit 0x2. The three int
                // levels are plain reads and raise no bit when they change.
                updateLiveDataRegistration(1, viewModelSensitivity);

                if (viewModelSensitivity != null) {
                    // read viewModel.sensitivity.getValue()
                    viewModelSensitivityValue = (java.lang.Integer) viewModelSensitivity.getValue();
                }
                // read safeUnbox(viewModel.sensitivity.getValue())
                viewModelSensitivityInt3030 = ViewDataBinding.safeUnbox(viewModelSensitivityValue);
                // A label turns dark only when the sensitivity equals its level. For example, with
                // levels 10, 20 and 30 and sensitivity 20, only mediumText is dark. With no view
                // model every value is 0, so all three labels turn dark.
                viewModelSensitivityLowColorTransparentGreyViewModelSensitivityLowColorCommonIotDarkBlack = ((viewModelSensitivityInt3030) == (viewModelLowValue) ? getColorFromResource(lowText, R.color.common_iot_dark_black) : getColorFromResource(lowText, R.color.transparent_grey));
                viewModelSensitivityIntCom0xffNumber6060Integer = ((viewModelSensitivityInt3030) == (viewModelHighValue) ? getColorFromResource(highText, R.color.common_iot_dark_black) : getColorFromResource(highText, R.color.transparent_grey));
                viewModelSensitivityMedColorTransparentGreyViewModelSensitivityMedColorCommonIotDarkBlack = ((viewModelSensitivityInt3030) == (viewModelMediumValue) ? getColorFromResource(mediumText, R.color.common_iot_dark_black) : getColorFromResource(mediumText, R.color.transparent_grey));
            }
        }

        if ((dirtyFlags & 0x64L) != 0) {
            // The checked state follows valueLive; a tap on the box only calls the click listener,
            // bound below.
            CompoundButtonBindingAdapter.setChecked(this.babyCryCheckBox, boxViewModelCheckedState);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // One listener serves five views, so it must tell them apart by the view it receives.
            this.babyCryCheckBox.setOnClickListener(clickListener);
            this.lowText.setOnClickListener(clickListener);
            this.mediumText.setOnClickListener(clickListener);
            this.highText.setOnClickListener(clickListener);
            this.enableCheckBox.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The maximum is taken from highValue only when the view model is set or on a full
            // refresh, so a later change to highValue alone leaves the range unchanged.
            this.sensitivitySeekBar.setMax(viewModelHighValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Progress and label colours come from the same unboxed sensitivity, so the bar and
            // the dark label always match within one pass.
            SeekBarBindingAdapter.setProgress(this.sensitivitySeekBar, viewModelSensitivityInt3030);
            this.lowText.setTextColor(viewModelSensitivityLowColorTransparentGreyViewModelSensitivityLowColorCommonIotDarkBlack);
            this.highText.setTextColor(viewModelSensitivityIntCom0xffNumber6060Integer);
            this.mediumText.setTextColor(viewModelSensitivityMedColorTransparentGreyViewModelSensitivityMedColorCommonIotDarkBlack);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Only stop-tracking is wired, so the listener receives the final position after the
            // drag ends, not each step.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sensitivitySeekBar, null, seekBarListener, null, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The enabled checkbox mirrors enabledLive, which unboxes to false when absent.
            CompoundButtonBindingAdapter.setChecked(this.enableCheckBox, boxViewModelEnabledState);
        }
    }
}
