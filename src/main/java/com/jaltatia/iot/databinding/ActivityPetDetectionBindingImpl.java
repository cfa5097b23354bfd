/*
 * Binds one screen's layout so that a single checkbox, `detectionSwitch`, stays in step with the
 * view model's `enabledState` LiveData and with a click listener. Setters and LiveData change
 * callbacks each OR a bit into mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, then updates only the views whose mask matches. Bit 0x1 is the
 * enabled state, 0x4 the click listener, 0x8 the view model and 0x10 a full invalidation. The
 * LiveData is observed through local field slot 0, which is registered again on every pass that
 * reads it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.PetDetectionViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityPetDetectionBindingImpl extends ActivityPetDetectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed because
     * the root and the checkbox are found by their tags instead. With those two, the slots run
     * 0..18, which matches the count of 19 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detection_toolbar, 2);
        sViewsWithIds.put(R.id.detection_title, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.detection_area_content, 5);
        sViewsWithIds.put(R.id.detection_area_layout, 6);
        sViewsWithIds.put(R.id.detection_area_container, 7);
        sViewsWithIds.put(R.id.detection_area_image, 8);
        sViewsWithIds.put(R.id.detection_switch_layout, 9);
        sViewsWithIds.put(R.id.detection_switch_description, 10);
        sViewsWithIds.put(R.id.tv_beta, 11);
        sViewsWithIds.put(R.id.divider1, 12);
        sViewsWithIds.put(R.id.detection_description, 13);
        sViewsWithIds.put(R.id.optional_layout, 14);
        sViewsWithIds.put(R.id.detection_option, 15);
        sViewsWithIds.put(R.id.pet_seekbar, 16);
        sViewsWithIds.put(R.id.divider2, 17);
        sViewsWithIds.put(R.id.detection_note, 18);
    }
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityPetDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a 19-element array by slot index, which
        // the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityPetDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single LiveData slot used
        // in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.CheckBox) bindings[1]
            , (com.jaltatia.iot.view.ipcamera.setting.aidetection.TPSeekbar) bindings[16]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tags that mapBindings used to find these two views.
        this.mboundView0.setTag(null);
        this.detectionSwitch.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the checkbox even before any variable has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask in executeBindings, so this
                // bit alone forces a full rebind.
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
        // An unknown id leaves variableSet false, so the caller can tell that this layout has no
        // such variable.
        if (196 == variableId) {
            setStopTrackingListener((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (220 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.PetDetectionViewModel) variable);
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
                // Only slot 0 is ever registered, by updateLiveDataRegistration in
                // executeBindings, so any other slot falls through to false.
                return onDetectionEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onDetectionEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabledState, int fieldId) {
        // Only field id 0 sets bit 0x1. Returning true tells the base class the change needs a
        // rebind; returning false leaves the bindings as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setStopTrackingListener(androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch StopTrackingListener) {
        this.mStopTrackingListener = StopTrackingListener;
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 is covered only by the 0x14 mask, so only the checkbox's click listener is
            // rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.PetDetectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x19 mask, so a new view model re-registers its enabledState and
            // re-reads the checked state, but leaves the click listener alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        PetDetectionViewModel viewModel = mViewModel;
        // This default is written to the view only when the same mask matched, so a skipped read
        // never overwrites a real value.
        boolean detectionEnabled = false;

        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<Boolean> viewModelEnabledState = null;
            if (viewModel != null) {
                viewModelEnabledState = viewModel.enabledState;
            }
            // Registering slot 0 on each pass replaces any observer on a previous view model's
            // LiveData. Passing null, when there is no view model, drops the observer.
            updateLiveDataRegistration(0, viewModelEnabledState);
            // a missing value counts as unchecked
            detectionEnabled = safeUnbox(viewModelEnabledState != null ? viewModelEnabledState.getValue() : null);
        }

        // Example: after setViewModel only 0x8 is set. 0x8 & 0x19 is non-zero, so the checkbox is
        // set; 0x8 & 0x14 is zero, so the listener is left alone.
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.detectionSwitch, detectionEnabled);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.detectionSwitch.setOnClickListener(clickListener);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll then replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
