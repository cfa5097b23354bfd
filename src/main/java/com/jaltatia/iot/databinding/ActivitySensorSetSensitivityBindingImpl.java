/*
 * Shows a sensor's sensitivity level on three text views by observing an ObservableInt taken from
 * the view model. setViewModel and changes to the observed level set bits in mDirtyFlags and
 * request a rebind. executeBindings then reads the current level and passes the same value to
 * ActionCallback.bindSensitivityLevel for the low, mid and high texts. Observation is
 * re-registered on every pass, so replacing the view model moves the listener to the new
 * observable.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.sensor.viewmodel.SensorSetSensitivityViewModel;
import com.jaltatia.iot.widget.SmoothSeekbar;
import com.jaltatia.kasa_android.R;

import adapters.ActionCallback;

public class ActivitySensorSetSensitivityBindingImpl extends ActivitySensorSetSensitivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * These three texts are found by binding tag in slots 1 to 3, not by id, and are kept private
     * to this class.
     */
    @NonNull
    private final TextView sensitivityLowText;
    @NonNull
    private final TextView sensitivityMidText;
    @NonNull
    private final TextView sensitivityHighText;

    // bit 0: sensitivity level, bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 come from ids. The hints view in slot 4 becomes the public
        // sensitivityContainer field.
        sViewsWithIds.put(R.id.sensitivity_hints, 4);
        sViewsWithIds.put(R.id.sensitivity_seekbar, 5);
    }

    public ActivitySensorSetSensitivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, the three texts 1 to 3, and the two id-mapped views 4 and 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySensorSetSensitivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: observed slot 0 tracks the level ObservableInt.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[4]
                , (SmoothSeekbar) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sensitivityLowText = (TextView) bindings[1];
        // Each text keeps a distinct string tag after mapping (low "0", mid "1", high "2") instead
        // of being cleared to null. All three receive the same level value, so these tags are what
        // differ between them.
        this.sensitivityLowText.setTag("0");
        this.sensitivityMidText = (TextView) bindings[2];
        this.sensitivityMidText.setTag("1");
        this.sensitivityHighText = (TextView) bindings[3];
        this.sensitivityHighText.setTag("2");
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the full-rebind bit, so the first pass reads the level even
            // before a view model is set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 221 goes to setViewModel; any other id returns false.
        if (221 == variableId) {
            setViewModel((SensorSetSensitivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SensorSetSensitivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelX((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelX(ObservableInt ViewModelX, int fieldId) {
        // Field id 0 marks the level as changed by setting bit 0; other field ids trigger nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and zeroed together, so a level change during this pass queues
            // another pass.
            mDirtyFlags = 0;
        }
        int viewModelXGet = 0;
        ObservableInt viewModelX = null;
        SensorSetSensitivityViewModel viewModel = mViewModel;

        // Mask 0x7 covers all three bits, so any change, whether the level, the view model or a
        // full rebind, re-reads the level.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelX = viewModel.getSensitivityLevel();
                }
                // Moves observation in slot 0 to the current observable. With a null view model
                // this passes null and drops the old observation.
                updateRegistration(0, viewModelX);


                if (viewModelX != null) {
                    // With a null view model or observable the value stays 0. For example,
                    // setViewModel(null) binds level 0 to all three texts.
                    viewModelXGet = viewModelX.get();
                }
        }
        // Same mask as above, so the texts are bound whenever any dirty bit was set.
        if ((dirtyFlags & 0x7L) != 0) {
            ActionCallback.bindSensitivityLevel(this.sensitivityLowText, viewModelXGet);
            ActionCallback.bindSensitivityLevel(this.sensitivityMidText, viewModelXGet);
            ActionCallback.bindSensitivityLevel(this.sensitivityHighText, viewModelXGet);
        }
    }
}
