/*
 * Maps the layout's 25 view slots, records LiveData changes as dirty bits and applies them in
 * executeBindings. A pass reads each LiveData whose own bit, the view model bit or the rebind-all
 * bit is set. It then sets the switch state, the visibility of three views and three texts. The
 * type radio group and its title depend on two inputs: the enable LiveData, and an
 * isTypeSupported() check that is not observed and is read only while enable is true.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.viewmodel.iotplug.EvdaFenConfigViewModel;
import com.jaltatia.kasa_android.R;

/**
 * Binds the charging protection screen to a EvdaFenConfigViewModel. Five LiveData
 * fields take local ids 0 to 4, and each change sets one dirty bit so executeBindings only
 * refreshes the views that depend on it.
 */
public class ActivityEvdaFenConfigKasaStyleBindingImpl extends ActivityEvdaFenConfigKasaStyleBinding  {

    /**
     * This layout has no included layouts. The 17 ids below fill slots 8 to 24, and slots 0 to 7
     * hold the root and the views that have bound values.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    private final android.widget.LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.rl_switch, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.rb_phone_pad, 10);
        sViewsWithIds.put(R.id.rb_laptop, 11);
        sViewsWithIds.put(R.id.rb_watch_headphone, 12);
        sViewsWithIds.put(R.id.rb_custom, 13);
        sViewsWithIds.put(R.id.cl_power, 14);
        sViewsWithIds.put(R.id.ll_value, 15);
        sViewsWithIds.put(R.id.tv_title_power, 16);
        sViewsWithIds.put(R.id.edit_btn, 17);
        sViewsWithIds.put(R.id.power_seek_bar, 18);
        sViewsWithIds.put(R.id.rl_min_max, 19);
        sViewsWithIds.put(R.id.tv_min, 20);
        sViewsWithIds.put(R.id.tv_max, 21);
        sViewsWithIds.put(R.id.cl_min, 22);
        sViewsWithIds.put(R.id.tv_title_min, 23);
        sViewsWithIds.put(R.id.custom_time_picker, 24);
    }

    public ActivityEvdaFenConfigKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 slots cover indexes 0 through 24, the highest one used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityEvdaFenConfigKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData fields, local ids 0 to 4.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (com.jaltatia.iot.widget.timepicker.HourMinuteTimePickerView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            );
        // The seven views whose tags are cleared here are the only ones that receive bound values.
        this.activeLayout.setTag(null);
        this.typeRadioGroup.setTag(null);
        this.enableSwitch.setTag(null);
        this.descriptionText.setTag(null);
        this.typeTitleText.setTag(null);
        this.timeText.setTag(null);
        this.powerText.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned so the first pass can write to all bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 (0x40) is included in every per-field mask (0x61, 0x62, 0x64, 0x68 and
                // 0x70), so every LiveData is reread.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no included binding, so only this class's own bits count.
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
        // Only the view model id 221 is accepted; this layout has no click handler variable.
        if (221 == variableId) {
            setViewModel((EvdaFenConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EvdaFenConfigViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots follow the registrations in executeBindings: 0 enable, 1 time text, 2
        // description, 3 active, 4 power text. Handler names do not always match the data they
        // receive.
        switch (localFieldId) {
            case 0 :
                return onSwitchStateChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onLabelChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onCustomToggleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onMinTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the four handlers below, this accepts only fieldId 0 and sets the bit equal to its
     * local id, from 0x1 up to 0x10.
     */
    private boolean onSwitchStateChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataViewModelEnableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives the time text LiveData registered as slot 1, despite the handler's name.
     */
    private boolean onLabelChanged(androidx.lifecycle.LiveData<java.lang.String> LiveDataViewModelTimeTextLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.lifecycle.LiveData<java.lang.String> LiveDataViewModelDescriptionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCustomToggleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataViewModelActiveLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onMinTextChanged(androidx.lifecycle.LiveData<java.lang.String> LiveDataViewModelPowerTextLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock so changes arriving during the pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelActive = false;
        boolean viewModelEnable = false;
        java.lang.String viewModelTimeText = null;
        java.lang.String viewModelDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPowerTextLiveData = null;
        java.lang.String viewModelPowerText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelActiveLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTimeTextLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescriptionLiveData = null;
        com.jaltatia.iot.viewmodel.iotplug.EvdaFenConfigViewModel viewModel = this.viewModel;
        boolean viewModelIsTypeSupported = false;
        boolean typeViewsVisible = false;

        // 0x7f covers bits 0 to 6; if none is set, every LiveData read is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableLiveData
                        viewModelEnableLiveData = viewModel.getEnableLiveData();
                    }
                    // Passing null when there is no view model drops the registration held in slot
                    // 0.
                    updateLiveDataRegistration(0, viewModelEnableLiveData);


                    // safeUnbox turns a null value into false, so an unset LiveData unchecks the
                    // switch and hides the type views.
                    if (viewModelEnableLiveData != null) {
                        // read viewModel.enableLiveData.getValue()
                        viewModelEnable = ViewDataBinding.safeUnbox(viewModelEnableLiveData.getValue());
                    }
                // Only the local copy gets bit 8 (0x100) for true or bit 7 (0x80) for false. Bit 8
                // then gates the isTypeSupported read below.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelEnable) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeTextLiveData
                        viewModelTimeTextLiveData = viewModel.getTimeTextLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelTimeTextLiveData);


                    if (viewModelTimeTextLiveData != null) {
                        // read viewModel.timeTextLiveData.getValue()
                        viewModelTimeText = viewModelTimeTextLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionLiveData
                        viewModelDescriptionLiveData = viewModel.getDescriptionLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelDescriptionLiveData);


                    if (viewModelDescriptionLiveData != null) {
                        // read viewModel.descriptionLiveData.getValue()
                        viewModelDescription = viewModelDescriptionLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.activeLiveData
                        viewModelActiveLiveData = viewModel.getActiveLiveData();
                    }
                    updateLiveDataRegistration(3, viewModelActiveLiveData);


                    if (viewModelActiveLiveData != null) {
                        // read viewModel.activeLiveData.getValue()
                        viewModelActive = ViewDataBinding.safeUnbox(viewModelActiveLiveData.getValue());
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.powerTextLiveData
                        viewModelPowerTextLiveData = viewModel.getPowerTextLiveData();
                    }
                    updateLiveDataRegistration(4, viewModelPowerTextLiveData);


                    if (viewModelPowerTextLiveData != null) {
                        // read viewModel.powerTextLiveData.getValue()
                        viewModelPowerText = viewModelPowerTextLiveData.getValue();
                    }
            }
        }

        // isTypeSupported() is a plain call that is not observed. A change in its result shows
        // only when the enable, view model or rebind-all bits next cause a pass.
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isTypeSupported()
                    viewModelIsTypeSupported = viewModel.isTypeSupported();
                }
        }
        // Example: enable true and supported true gives visible. Enable false sets bit 7 instead
        // of 8, skips the call and gives hidden.
        if ((dirtyFlags & 0x61L) != 0) {
                // type options are shown only while enabled and the type is supported
                typeViewsVisible = viewModelEnable ? viewModelIsTypeSupported : false;
        }

        // The active LiveData shows or removes activeLayout on its own bit, independently of the
        // enable logic.
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.activeLayout, viewModelActive);
        }
        // All three views share the enable mask: the switch shows the raw value, and the radio
        // group and its title use the combined result.
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.typeRadioGroup, typeViewsVisible);
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, viewModelEnable);
            BindingAdaptersKt.setVisibleOrGone(this.typeTitleText, typeViewsVisible);
        }
        // A null description clears descriptionText.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, viewModelTimeText);
        }
        // The power text goes to powerText only when bit 4 or the view model or rebind-all bits
        // are set.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.powerText, viewModelPowerText);
        }
    }
    // bits 0-4: live data fields, 5: view model, 6: rebind all, 7/8: enable false/true
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
