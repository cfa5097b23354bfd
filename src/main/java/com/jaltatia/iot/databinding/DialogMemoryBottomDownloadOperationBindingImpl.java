/*
 * Mirrors a MemoryDownloadViewModel's download state into the dialog: the ObservableInt progress
 * drives the progress bar, and the ObservableField progressText drives the status text. Each
 * observable is registered as a local field (progressText 0, progress 1) and reports changes into
 * its own dirty bit. Replacing the view model or invalidating the binding marks both.
 * executeBindings turns the dirty bits into the smallest set of reads and view updates, so a
 * progress tick touches only the bar.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoryDownloadViewModel;
import com.jaltatia.iot.widget.camerasetting.SimpleProcessBarNewIpc;
import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import progress.ProgressBindingAdapter;

public class DialogMemoryBottomDownloadOperationBindingImpl extends DialogMemoryBottomDownloadOperationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.download_title, 3);
        // The title and enter icon are looked up by id at slots 3 and 4. Slots 1 and 2, statusText
        // and progressBar, come from layout tags, and slot 0 is the root layout.
        sViewsWithIds.put(R.id.download_enter_icon, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field ids match the updateRegistration calls in executeBindings: 0 is
        // progressText and 1 is progress.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressText(androidx.databinding.ObservableField<java.lang.String> ViewModelProgressText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 163 routes to setClickListener and 44 to setViewModel. Any other id returns false, so
        // the caller knows the variable was not taken.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else if (44 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.memories.MemoryDownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(ClickHandler ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    public  void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.memories.MemoryDownloadViewModel ViewModel) {
        // Sets bit 0x8, so the next pass rereads both observables from the new model and moves
        // both registrations. With a null model, the bar gets 0 and the text gets null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public DialogMemoryBottomDownloadOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogMemoryBottomDownloadOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (SimpleProcessBarNewIpc) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.progressBar.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. It is part of every mask in executeBindings, so the
                // first pass updates both views.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.progressText
        ObservableField<java.lang.String> viewModelProgressText = null;
        // viewModel.progressText.get()
        java.lang.String viewModelProgressTextGet = null;
        // viewModel
        MemoryDownloadViewModel viewModel = mViewModel;
        // viewModel.progress
        ObservableInt viewModelProgress = null;
        // viewModel.progress.get()
        int viewModelProgressGet = 0;

        // 0x19 covers progressText, viewModel or full (0x1|0x8|0x10), and 0x1a covers progress,
        // viewModel or full (0x2|0x8|0x10). Example: a progress change sets only 0x2, so 0x1a
        // matches and 0x19 does not, and only the bar is updated.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelProgressText = viewModel.progressText;
                }
                // Called even when the field is null, so a replaced or cleared model stops feeding
                // its old observable into slot 0.
                updateRegistration(0, viewModelProgressText);
                if (viewModelProgressText != null) {
                    viewModelProgressTextGet = viewModelProgressText.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelProgress = viewModel.progress;
                }
                updateRegistration(1, viewModelProgress);
                if (viewModelProgress != null) {
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The int read from progress goes to ProgressBindingAdapter.setProgress as is, with no
            // range applied here.
            ProgressBindingAdapter.setProgress(this.progressBar, (int) (viewModelProgressGet));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelProgressTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
