/*
 * Binds the select-device screen: it finds the views, observes the view model's selected-count
 * LiveData, and from that count sets the title text and the title's enabled alpha. The view model
 * setter, the LiveData callbacks and invalidateAll each set a bit in dirtyFlags and request a
 * rebind. executeBindings then takes all pending bits at once and pushes one consistent state to
 * the title view. All changes to the flags go through the instance lock, so a callback that
 * arrives during a bind is not lost.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.play.SelectDeviceViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivitySelectDeviceBindingImpl extends ActivitySelectDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the recycler view is located by id, into slot 2. The title view in slot 1 is not
        // listed here, so mapBindings finds it by the tag the layout gives it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the selected-count LiveData changed, 0x2 means a new view model was set, and
     * 0x4 means everything was invalidated. The value starts at -1, with all bits set, until the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    public ActivitySelectDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 3-slot array: slot 0 is the root, slot 1 the title TextView and
        // slot 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySelectDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because exactly one observable is tracked, the selected-count
        // LiveData in slot 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        // Clearing the tags that were used to find these views keeps stale binding tags off them.
        this.titleTv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the title is filled in even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not OR-ed, so invalidateAll replaces any bits already
            // pending. The mask 0x7 in executeBindings still covers them.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 221 is the only variable id this binding accepts; it is routed to setViewModel. Any
        // other id returns false.
        if (221 == variableId) {
            setViewModel((SelectDeviceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 forces the next bind to read getSelectedCount() from the new model and
            // re-register the LiveData observer.
            dirtyFlags |= 0x2L;
        }
        // Tells anyone observing this binding that variable 221 changed. requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the LiveData from viewModel.getSelectedCount(), registered in executeBindings; other
                // ids are not observed here.
                return onLiveDataChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onLiveDataChanged(MutableLiveData<Integer> LiveDataParam, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value change a LiveData reports, marks bit 0x1. Returning
            // true makes the base class request a rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so any change that lands mid-bind sets a
        // fresh bit and causes another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelSupportModelGroupNameViewModelSupportModels = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCGetValue = 0;
        boolean junkReturnsItContainsViewModelSupportModels = false;
        LiveData<Integer> viewModelC = null;
        SelectDeviceViewModel viewModel = this.mViewModel;
        Integer viewModelCGetValue = null;

        // Any of the three bits forces a full recompute, since both the title text and its alpha
        // depend on the same count.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.getSelectedCount()
                viewModelC = viewModel.getSelectedCount();
            }
            // Swaps the slot-0 observer to the current LiveData; passing null drops the old one.
            // The observer only receives updates once a lifecycle owner has been set on the
            // binding.
            updateLiveDataRegistration(0, viewModelC);


            if (viewModelC != null) {
                // read viewModel.getSelectedCount().getValue()
                viewModelCGetValue = viewModelC.getValue();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSelectedCount().getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelCGetValue = ViewDataBinding.safeUnbox(viewModelCGetValue);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSelectedCount().getValue()) > 32
            junkReturnsItContainsViewModelSupportModels = (androidxDatabindingViewDataBindingSafeUnboxViewModelCGetValue) > (32);

            if (viewModel != null) {
                // read viewModel.getHeaderText(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSelectedCount().getValue()))
                viewModelSupportModelGroupNameViewModelSupportModels = viewModel.getHeaderText(androidxDatabindingViewDataBindingSafeUnboxViewModelCGetValue);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x7L) != 0) {

            // Both setters run together for any dirty bit, keeping the text and the alpha in step.
            TextViewBindingAdapter.setText(this.titleTv, viewModelSupportModelGroupNameViewModelSupportModels);
            BindingAdapters.setEnabledAlpha(this.titleTv, junkReturnsItContainsViewModelSupportModels, null);
        }
        // batch finished
    }
}
