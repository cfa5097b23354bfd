/*
 * Concrete lighting-control binding that maps the layout's views into an array, stores them in the
 * base fields, and pushes view-model text and a click listener onto them. Each setter and each
 * observed field change sets one bit in mDirtyFlags and asks for a rebind; executeBindings later
 * takes and clears those bits under the lock and reapplies only the views whose bits are set. Bit
 * 0x1 tracks the turn-on-setting text field, 0x2 the duration text, 0x4 the listener, 0x8 the view
 * model and 0x10 a full pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentCameraLightingControlBindingImpl extends FragmentCameraLightingControlBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and put in slots 4 to 10; slots 0 to 3
        // are the root and the three views that get listeners or text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 4);
        sViewsWithIds.put(R.id.rb_turn_on, 5);
        sViewsWithIds.put(R.id.rb_turn_off, 6);
        sViewsWithIds.put(R.id.rb_turn_reverse, 7);
        sViewsWithIds.put(R.id.rb_increase_brightness, 8);
        sViewsWithIds.put(R.id.rb_decrease_brightness, 9);
        sViewsWithIds.put(R.id.ll_turn_on_setting, 10);
    }
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentCameraLightingControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCameraLightingControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for getTurnOnSettingText() and slot 1 for
        // getDurationText(), both registered in executeBindings.
        super(bindingComponent, root, 2
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            );
        this.itemOnDuration.setTag(null);
        this.itemBrightness.setTag(null);
        this.layoutTurnReverseHint.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough for a full pass, since every mask tested in
                // executeBindings includes that bit.
                mDirtyFlags = 0x10L;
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
        // Only ids 151 and 221 are accepted; any other id leaves both variables untouched and
        // returns false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.smart.taskdevice.camera.CameraControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.smart.taskdevice.camera.CameraControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: slot 0 maps to bit 0x1, slot 1 to
        // bit 0x2.
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondItemInfo, int fieldId) {
        // An ObservableField set() is reported with fieldId 0; returning true is what lets the
        // base class schedule a rebind, while false ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstItemInfo, int fieldId) {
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
            // Reading and clearing the flags under the same lock means a change arriving during
            // this pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.smart.taskdevice.camera.CameraControlViewModel viewModel = mViewModel;
        java.lang.String ViewModelSecondItemInfoGet = null;
        java.lang.String ViewModelFirstItemInfoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondItemInfo = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstItemInfo = null;

        // 0x1b covers the view model, both text fields and the full pass; for example a duration
        // change alone gives 0x2, so the 0x19 block is skipped and only the 0x1a block reads
        // getDurationText().
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTurnOnSettingText()
                    viewModelSecondItemInfo = viewModel.getTurnOnSettingText();
                }
                // Registering even when the field is null replaces any earlier registration in
                // slot 0, so a detached or replaced view model stops driving this view.
                updateRegistration(0, viewModelSecondItemInfo);


                if (viewModelSecondItemInfo != null) {
                    // read viewModel.getTurnOnSettingText().get()
                    ViewModelSecondItemInfoGet = viewModelSecondItemInfo.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDurationText()
                        viewModelFirstItemInfo = viewModel.getDurationText();
                    }
                    updateRegistration(1, viewModelFirstItemInfo);


                    if (viewModelFirstItemInfo != null) {
                        // read viewModel.getDurationText().get()
                        ViewModelFirstItemInfoGet = viewModelFirstItemInfo.get();
                    }
            }
        }
        // 0x14 fires on a listener change or a full pass; the same listener is set on all three
        // views, so it has to tell clicks apart by the view it receives.
        if ((dirtyFlags & 0x14L) != 0) {

            this.itemOnDuration.setOnClickListener(clickListener);
            this.itemBrightness.setOnClickListener(clickListener);
            this.layoutTurnReverseHint.setOnClickListener(clickListener);
        }
        // itemOnDuration takes the duration text and itemBrightness the turn-on-setting text, each
        // only when its own field, the view model or a full pass is dirty.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.itemOnDuration, ViewModelFirstItemInfoGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.itemBrightness, ViewModelSecondItemInfoGet);
        }
    }
    // bits of bindings waiting to be re-evaluated; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
