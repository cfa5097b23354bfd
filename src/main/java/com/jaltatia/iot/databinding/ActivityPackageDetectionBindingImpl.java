/*
 * Keeps the package-detection screen's enableCb in step with a PackageDetectionViewModel. Setting
 * the click listener or view model ORs a bit into mDirtyFlags and requests a rebind, and a change
 * to the view model's status LiveData does the same through onFieldChange. executeBindings then
 * takes and clears the bits, re-reads status, moves the LiveData registration to the current
 * object, and sets the checkbox and its click listener. The binding only reads status and never
 * writes the checkbox state back.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

public class ActivityPackageDetectionBindingImpl extends ActivityPackageDetectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 10 come from these IDs, slot 0 is the NestedScrollView root and slot 1 the
        // enable checkbox, giving the 11 entries passed to mapBindings.
        sViewsWithIds.put(R.id.detection_toolbar, 2);
        sViewsWithIds.put(R.id.detection_title, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.detection_area_content, 5);
        sViewsWithIds.put(R.id.detection_area_image, 6);
        sViewsWithIds.put(R.id.detection_switch_layout, 7);
        sViewsWithIds.put(R.id.detection_switch_description, 8);
        sViewsWithIds.put(R.id.divider1, 9);
        sViewsWithIds.put(R.id.detection_description, 10);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityPackageDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPackageDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the status LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.CheckBox) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.enableCb.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, which both masks in executeBindings include, so the next pass
                // re-reads status and reattaches the click listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 220 goes to setClick, 196 to setTrackingTouch and 221 to setViewModel; other
        // IDs return false. A value of the wrong type throws ClassCastException at the cast.
        if (220 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (196 == variableId) {
            setTrackingTouch((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.PackageDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is tested only by the 0x12 mask, so a new listener re-applies the click
            // handler without re-reading status.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    public void setTrackingTouch(@Nullable androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch TrackingTouch) {
        this.mTrackingTouch = TrackingTouch;
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.PackageDetectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 sits in the 0x19 mask, so a new view model moves the LiveData registration
            // and re-reads status.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the status LiveData; any other slot returns false and no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onLiveDataStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStatus, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true; other field IDs are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change during this pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        boolean viewModelStatusUnbox = false;
        com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.PackageDetectionViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelStatusGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStatus = null;

        // 0x19 covers a status change, a view-model swap and a full invalidate.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.status;
                }
            // Called even when status is null, which drops observation of the previous LiveData;
            // LiveData is only observed while a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, viewModelStatus);


            // Example: no view model, or status holding null, leaves viewModelStatusGet null,
            // which unboxes to false and unchecks enableCb.
            if (viewModelStatus != null) {
                // read viewModel.status.getValue()
                viewModelStatusGet = viewModelStatus.getValue();
            }


                // unbox viewModel.status.getValue(), null becomes false
                viewModelStatusUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableCb, viewModelStatusUnbox);
        }
        // 0x12 means a new click listener or a full invalidate; a status change alone leaves the
        // listener as it is.
        if ((dirtyFlags & 0x12L) != 0) {

            this.enableCb.setOnClickListener(click);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
