/*
 * Writes the view model's loading flag into the loading view and one click listener onto both mode
 * rows, tracked through four dirty bits. Setting the listener or the view model marks its bit and
 * requests a rebind. The loading flag is observed in slot 0 and marks bit 0 when it changes.
 * executeBindings takes and clears the bits under the lock and runs each update whose mask
 * overlaps them; bit 3, set by invalidateAll, is in both masks.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bindings.BindingAdapters;

public class ActivityWhitelampConfigV3BindingImpl extends ActivityWhitelampConfigV3Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: nothing is included, and there are no id-only views to look up.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public ActivityWhitelampConfigV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The five slots, indices 0 to 4, hold two private layouts, the two mode rows and the
        // loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWhitelampConfigV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, for viewModel.loading.
        super(bindingComponent, root, 1
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlLeftMode.setTag(null);
        this.rlRightMode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is the all bit and appears in both masks in executeBindings.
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
        // Only the listener id and the view model id are accepted here; any other id returns
        // false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds viewModel.loading. It sets bit 0.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean Loading, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean enabledGet = false;
        com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel viewModel = mViewModel;

        // Mask 0xd covers bits 0, 2 and 3: the loading value changed, the view model was replaced,
        // or a full rewrite is due. Slot 0 is re-registered to the current view model's flag. With
        // no view model the slot is emptied and the loading view gets false.
        if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableBoolean viewModelLoading = null;

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    enabledGet = viewModelLoading.get();
                }


                enabledGet = androidx.databinding.ViewDataBinding.safeUnbox(enabledGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setLoading(this.loadingView, enabledGet);
        }
        // Mask 0xa covers bits 1 and 3. One listener serves both rows, so it has to tell them
        // apart by the view it receives.
        if ((dirtyFlags & 0xaL) != 0) {
            this.rlLeftMode.setOnClickListener(clickListener);
            this.rlRightMode.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    // bits: 0 viewModel.loading, 1 clickListener, 2 viewModel, 3 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
