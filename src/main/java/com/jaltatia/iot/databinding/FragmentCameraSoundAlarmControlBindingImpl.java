/*
 * Binds the sound alarm screen, where a click listener and a camera control view model feed two
 * setting rows. Each setter stores its value, sets its own dirty bit, notifies observers and
 * requests a rebind. The view model's two observable texts are registered as local fields 0 and 1,
 * and onFieldChange turns their changes into dirty bits. executeBindings takes and clears all bits
 * under the lock, then rereads and pushes into the rows only the parts whose bits are set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentCameraSoundAlarmControlBindingImpl extends FragmentCameraSoundAlarmControlBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both rows carry bindings, so all three slots are found by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentCameraSoundAlarmControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCameraSoundAlarmControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observable slot 0 is the alarm sound text, slot 1 the alarm duration text.
        super(bindingComponent, root, 2
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1]
            );
        this.itemDuration.setTag(null);
        this.itemSound.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "everything" bit contained in every mask of executeBindings.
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
        // Id 151 goes to setClickListener and 221 to setViewModel; any other id changes nothing
        // and returns false.
        boolean variableSet = true;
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

    /**
     * Sets only bit 0x4, so the next pass rebinds the click listeners but rereads neither text.
     */
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is part of both text masks, so a new view model rereads and re-registers both texts
     * while the listeners are left alone.
     */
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
        switch (localFieldId) {
            case 0 :
                // Returning true makes the base class schedule a rebind; an unknown slot returns
                // false.
                return onAlarmSoundTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onAlarmDurationTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onAlarmSoundTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAlarmSoundText, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField reports on set; other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlarmDurationTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAlarmDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 sound text changed, 0x2 duration text changed, 0x4 listener, 0x8 view model, 0x10
     * invalidate all. The masks combine them; for example 0x19 = 0x10 | 0x8 | 0x1 rereads the
     * sound text when everything, the view model or that text changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.smart.taskdevice.camera.CameraControlViewModel viewModel = mViewModel;
        java.lang.String viewModelAlarmSoundTextGet = null;
        java.lang.String viewModelAlarmDurationTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAlarmSoundText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAlarmDurationText = null;

        // 0x1b covers both text masks, so the view model is read only when a text may need
        // refreshing; a listener-only pass with 0x4 skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAlarmSoundText()
                    viewModelAlarmSoundText = viewModel.getAlarmSoundText();
                }
                // Switches observation in slot 0 to the current field, which also drops the old
                // field when the view model changed or became null.
                updateRegistration(0, viewModelAlarmSoundText);

                if (viewModelAlarmSoundText != null) {
                    viewModelAlarmSoundTextGet = viewModelAlarmSoundText.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAlarmDurationText()
                    viewModelAlarmDurationText = viewModel.getAlarmDurationText();
                }
                // Same as slot 0, for the duration text.
                updateRegistration(1, viewModelAlarmDurationText);

                if (viewModelAlarmDurationText != null) {
                    viewModelAlarmDurationTextGet = viewModelAlarmDurationText.get();
                }
            }
        }
        // 0x14 is the listener bit plus the invalidate bit; both rows get the same listener, and
        // null clears it.
        if ((dirtyFlags & 0x14L) != 0) {

            this.itemSound.setOnClickListener(clickListener);
            this.itemDuration.setOnClickListener(clickListener);
        }
        // With a null view model or a null field the text stays null, and setItemInfo is still
        // called with null.
        if ((dirtyFlags & 0x19L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.itemSound, viewModelAlarmSoundTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.itemDuration, viewModelAlarmDurationTextGet);
        }
    }
    // bits of bindings waiting to be re-evaluated; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
