/*
 * Connects an AIDetectionViewModel to the loading view of its screen. The public constructor
 * collects the layout's views into a three-slot array, hands them to the base class and calls
 * invalidateAll to schedule the first rebind. Each rebind runs executeBindings, which reads the
 * view model's switch-loading LiveData, keeps observing it in slot 0 and passes its value to
 * BindingAdapters.setLoading. A LiveData emission, a new view model or a full invalidation each
 * set a bit in mDirtyFlags that leads back into that path.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.bindings.BindingAdapters;

import com.jaltatia.kasa_android.R;

public class ActivityAiDetectionBindingImpl extends ActivityAiDetectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is found by id, at index 2; index 0 holds the root layout and
        // index 1 the loading view.
        sViewsWithIds.put(R.id.recycler_view_detection_free_list, 2);
    }
    private final LinearLayout rootLayout;

    public ActivityAiDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAiDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, used as slot 0 by
        // updateLiveDataRegistration below.
        super(bindingComponent, root, 1
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.loadingView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside the 0xd mask in executeBindings, so a full invalidation
                // always refreshes the loading view.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setAiDetectionViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    @Override
    public void setAiDetectionViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel AiDetectionViewModel) {
        this.mAiDetectionViewModel = AiDetectionViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model, so the next pass re-reads its LiveData and moves the
            // observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 records that the observed LiveData emitted; returning true makes the
                    // base class request a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change arriving during the rebind
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean ViewModelLiveDataGetValue = false;
        com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel aiDetectionViewModel = mAiDetectionViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLiveData = null;
        java.lang.Boolean ViewModelLiveDataValue = null;

        // 0xd joins bits 0x1, 0x4 and 0x8; for example an emission alone leaves dirtyFlags at 0x1,
        // and 0x1 & 0xd is nonzero, so the value is re-read.
        if ((dirtyFlags & 0xdL) != 0) {



                if (aiDetectionViewModel != null) {
                    // read aiDetectionViewModel.getLoading()
                    ViewModelLiveData = aiDetectionViewModel.getSwitchLoadingLiveData();
                }
                // Registering each pass keeps the observer on the current LiveData; a null view
                // model passes null and drops the old registration.
                updateLiveDataRegistration(0, ViewModelLiveData);

                if (ViewModelLiveData != null) {
                    // read aiDetectionViewModel.getLoading().getValue()
                    ViewModelLiveDataValue = ViewModelLiveData.getValue();
                }
            // safeUnbox maps a null value to false, so false reaches setLoading when no value
            // exists.
            ViewModelLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLiveDataValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setLoading(this.loadingView, ViewModelLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aiDetectionViewModel.getLoading()
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): aiDetectionViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
