/*
 * Connects a TargetTrackViewModel to two views by observing its LiveData. setViewModel, or a
 * change in either observed LiveData, sets a dirty bit and requests a rebind. executeBindings then
 * rereads only the LiveData whose bit is set, or both when the view-model or invalidate bit is
 * set, re-registers its observer and pushes the value to its view: enabledLive drives careCheckBox
 * and loadingLive drives the loading view. Local field 0 is the enabledLive registration and field
 * 1 is the loadingLive one, which onFieldChange maps back to bits 0x1 and 0x2.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityTargetTrackBindingImpl extends ActivityTargetTrackBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are found by id; slots 0 to 2 (root, careCheckBox, loading view) are not in
        // this table and are the tag-located views cleared in the constructor.
        sViewsWithIds.put(R.id.textView8, 3);
        sViewsWithIds.put(R.id.target_track_tip_tv, 4);
        sViewsWithIds.put(R.id.target_track_care_title_tv, 5);
        sViewsWithIds.put(R.id.target_track_care_rl, 6);
        sViewsWithIds.put(R.id.target_track_human_switch, 7);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Not exposed; only executeBindings drives it, through BindingAdapters.setLoading.
     */
    private final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;

    public ActivityTargetTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTargetTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two LiveData registrations
        // made in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[7]
            , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.careCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x8, which lies in both masks 0xd and 0xe, so the next pass rereads both LiveData
     * and updates both views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Id 221 routes to setViewModel, the same id setViewModel reports; other ids return false, and
     * a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.targettrack.TargetTrackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which lies in both masks, so a new or null view model makes the next pass swap
     * both LiveData registrations and refresh both views.
     */
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.targettrack.TargetTrackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for enabledLive, 1 for
     * loadingLive; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCareLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeTipLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Handles local field 0, the one registered with viewModel.enabledLive. Only fieldId 0 sets
     * bit 0x1 and returns true, which tells the base class to schedule a rebind.
     */
    private boolean onChangeCareLiveData(androidx.lifecycle.MutableLiveData CareLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same for local field 1, registered with viewModel.loadingLive, setting bit 0x2.
     */
    private boolean onChangeTipLiveData(androidx.lifecycle.MutableLiveData TipLiveData, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.jaltatia.iot.viewmodel.ipcamera.setting.targettrack.TargetTrackViewModel viewModel = mViewModel;
        // viewModel.loadingLive
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingLive = null;
        // viewModel.enabledLive
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabledLive = null;
        // viewModel.enabledLive.getValue()
        java.lang.Boolean viewModelEnabledLiveGetValue = null;
        // viewModel.loadingLive.getValue()
        java.lang.Boolean viewModelLoadingLiveGetValue = null;
        boolean viewModelLoadingLiveGetValueBoolean = false;
        boolean viewModelEnabledLiveGetValueBoolean = false;

        // 0xf covers all four bits, so this check passes whenever any flag is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is enabledLive (0x1) plus viewModel (0x4) plus invalidate (0x8); a loadingLive
            // change alone (0x2) skips this block, so careCheckBox is not rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabledLive
                        viewModelEnabledLive = viewModel.getEnabledLive();
                    }
                    // With no view model this passes null, which drops the previous observer in
                    // slot 0.
                    updateLiveDataRegistration(0, viewModelEnabledLive);


                    // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns
                    // that into false.
                    if (viewModelEnabledLive != null) {
                        // read viewModel.enabledLive.getValue()
                        viewModelEnabledLiveGetValue = viewModelEnabledLive.getValue();
                    }


                    // read safeUnbox(viewModel.enabledLive.getValue())
                    viewModelEnabledLiveGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledLiveGetValue);
            }
            // 0xe is loadingLive plus viewModel plus invalidate; flags of 0x2 enter here but not
            // the 0xd block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingLive
                        viewModelLoadingLive = viewModel.getLoadingLive();
                    }
                    // Same registration for slot 1, dropping the observer when the LiveData is
                    // null.
                    updateLiveDataRegistration(1, viewModelLoadingLive);


                    if (viewModelLoadingLive != null) {
                        // read viewModel.loadingLive.getValue()
                        viewModelLoadingLiveGetValue = viewModelLoadingLive.getValue();
                    }


                    // read safeUnbox(viewModel.loadingLive.getValue())
                    viewModelLoadingLiveGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingLiveGetValue);
            }
        }
        // These checks repeat the inner masks, so each view is written only when its value was
        // just recomputed; otherwise the false defaults would overwrite it.
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelLoadingLiveGetValueBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null view model or a null value the box is set to unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.careCheckBox, viewModelEnabledLiveGetValueBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enabledLive
        flag 1 (0x2L): viewModel.loadingLive
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
