/*
 * Binds the meow detection layout to its view model and click listener. The constructor locates
 * the views with mapBindings and then schedules a first full bind. Setters and the LiveData
 * callback only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the lock and updates just the affected views. The switch's checked state
 * follows viewModel.status, and its click handler follows mClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityMeowDetectionBindingImpl extends ActivityMeowDetectionBinding  {

    /**
     * The layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slots 0 and 1 are absent because the root
        // and the switch are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.meow_detection_toolbar, 2);
        sViewsWithIds.put(R.id.meow_detection_title, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.meow_detection_area_content, 5);
        sViewsWithIds.put(R.id.meow_detection_area_layout, 6);
        sViewsWithIds.put(R.id.meow_detection_area_container, 7);
        sViewsWithIds.put(R.id.meow_detection_area_image, 8);
        sViewsWithIds.put(R.id.meow_detection_switch_layout, 9);
        sViewsWithIds.put(R.id.meow_detection_switch_description, 10);
        sViewsWithIds.put(R.id.tv_beta, 11);
        sViewsWithIds.put(R.id.divider1, 12);
        sViewsWithIds.put(R.id.meow_detection_description, 13);
        sViewsWithIds.put(R.id.meow_optional_layout, 14);
        sViewsWithIds.put(R.id.meow_detection_option, 15);
        sViewsWithIds.put(R.id.meow_seekbar, 16);
        sViewsWithIds.put(R.id.divider2, 17);
        sViewsWithIds.put(R.id.meow_detection_note, 18);
    }
    /**
     * The root view, held separately because the superclass has no field for it.
     */
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityMeowDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills an array of 19 slots, indices 0 to 18,
        // matching the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMeowDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds viewModel.status once executeBindings registers it.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[17]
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
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, leaving the tag
        // property free for other use.
        this.mboundView0.setTag(null);
        this.meowDetectionSwitch.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views reflect the initial (null) variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask tested in executeBindings (0x19 and 0x14), so all
                // view updates run on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter not yet executed, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match the ones passed to notifyPropertyChanged in the setters; an id not
        // listed leaves variableSet false.
        if (196 == variableId) {
            setSeekBarListener((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (220 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.MeowDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSeekBarListener(androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch SeekBarListener) {
        this.mSeekBarListener = SeekBarListener;
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x4 is tested only by the 0x14 mask, so a new listener rebinds the click handler but
            // not the checked state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        // requestRebind schedules executeBindings instead of updating the view immediately.
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.MeowDetectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of the 0x19 mask, so a new view model re-reads status and moves the
            // LiveData observation.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the status LiveData registered in executeBindings; other slots are ignored and
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStatus, int fieldId) {
        // fieldId 0 signals that the whole value changed, which is what a LiveData update reports.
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
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.MeowDetectionViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelStatus = null;
        java.lang.Boolean viewModelStatusGetValue = null;
        boolean viewModelStatusGetValueBoolean = false;

        // 0x19 = status (0x1) | viewModel (0x8) | invalidateAll (0x10).
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.status;
                }
                // Registering null (no view model) drops any earlier observation, so an old view
                // model's status stops reaching this binding.
                updateLiveDataRegistration(0, viewModelStatus);


                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }


                // read safeUnbox(viewModel.status.getValue())
                viewModelStatusGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.meowDetectionSwitch, viewModelStatusGetValueBoolean);
        }
        // 0x14 = clickListener (0x4) | invalidateAll (0x10).
        if ((dirtyFlags & 0x14L) != 0) {

            this.meowDetectionSwitch.setOnClickListener(clickListener);
        }
    }
    /**
     * The all-ones start value is overwritten with 0x10 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: viewModel.status
        0x4L: clickListener
        0x8L: viewModel
        0x10L: invalidateAll
    */
}
