/*
 * Binds the bark-detection settings screen to a BarkDetectionViewModel and a click listener, with
 * one observed LiveData. The checkbox's checked state follows the view model's enabled LiveData,
 * and its click listener is the one passed in; every other mapped view is only located.
 * setViewModel and setClickListener set a dirty bit and request a rebind, and a change in the
 * observed LiveData sets its bit through onFieldChange. executeBindings then takes and clears the
 * bits and updates just the matching part.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jaltatia.kasa_android.R;

public class ActivityBarkDetectionBindingImpl extends ActivityBarkDetectionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 18 are views found by id. Slot 1, the switch checkbox, is found by its tag,
        // and slot 0 is the root, so mapBindings needs 19 slots.
        sViewsWithIds.put(R.id.bark_detection_toolbar, 2);
        sViewsWithIds.put(R.id.bark_detection_title, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.bark_detection_area_content, 5);
        sViewsWithIds.put(R.id.bark_detection_area_layout, 6);
        sViewsWithIds.put(R.id.bark_detection_area_container, 7);
        sViewsWithIds.put(R.id.bark_detection_area_image, 8);
        sViewsWithIds.put(R.id.bark_detection_switch_layout, 9);
        sViewsWithIds.put(R.id.bark_detection_switch_description, 10);
        sViewsWithIds.put(R.id.tv_beta, 11);
        sViewsWithIds.put(R.id.divider1, 12);
        sViewsWithIds.put(R.id.bark_detection_description, 13);
        sViewsWithIds.put(R.id.bark_optional_layout, 14);
        sViewsWithIds.put(R.id.bark_detection_option, 15);
        sViewsWithIds.put(R.id.bark_seekbar, 16);
        sViewsWithIds.put(R.id.divider2, 17);
        sViewsWithIds.put(R.id.bark_detection_note, 18);
    }
    private final androidx.core.widget.NestedScrollView rootView;

    public ActivityBarkDetectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityBarkDetectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. The 1 is the
        // count of observed slots, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (com.jaltatia.iot.view.ipcamera.setting.aidetection.TPSeekbar) bindings[16]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[11]
            );
        this.switchCheckBox.setTag(null);
        this.rootView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the checkbox from the current view model
        // and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of both masks in executeBindings, so a full pass refreshes both the
                // checked state and the listener.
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
        // An unmatched id changes nothing and returns false.
        boolean variableSet = true;
        if (196 == variableId) {
            setStopTrackingListener((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (220 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.BarkDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStopTrackingListener(androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch StopTrackingListener) {
        this.mStopTrackingListener = StopTrackingListener;
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // The listener is stored before bit 0x4 is set, so the pass that bit triggers reads the
        // new listener. Bit 0x4 reaches only the listener block, mask 0x14.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.BarkDetectionViewModel ViewModel) {
        // Bit 0x8 sends the next pass through mask 0x19, which re-reads enabledLiveData from the
        // new view model and moves the slot 0 registration to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHEnabled, int fieldId) {
        // A LiveData change arrives with field id 0 and sets bit 0x1, which reaches only the
        // checked-state block.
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
            // Copying and clearing together under the lock means a change that lands during the
            // pass sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.BarkDetectionViewModel viewModel = mViewModel;
        boolean viewModelHEnabled = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHEnabled1 = null;
        java.lang.Boolean viewModelHEnabledGetValue = null;

        // 0x19 matches the invalidate-all, view-model or enabled-LiveData bits.
        if ((dirtyFlags & 0x19L) != 0) {


                // With no view model, the LiveData stays null, the slot 0 registration is dropped,
                // and the value unboxes to false, so the checkbox ends up unchecked.
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelHEnabled1 = viewModel.enabledLiveData;
                }
                updateLiveDataRegistration(0, viewModelHEnabled1);


                if (viewModelHEnabled1 != null) {
                    // read viewModel.enabled.getValue()
                    viewModelHEnabledGetValue = viewModelHEnabled1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
                viewModelHEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHEnabledGetValue);
        }
        // Uses the same mask as the read above, so the checkbox is written only when its value was
        // just computed.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCheckBox, viewModelHEnabled);
        }
        // 0x14 matches the invalidate-all or click-listener bits. A null listener clears the
        // checkbox's listener.
        if ((dirtyFlags & 0x14L) != 0) {

            this.switchCheckBox.setOnClickListener(clickListener);
        }
    }
    // 0x1: enabled live data; 0x4: click listener; 0x8: view model; 0x10: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
