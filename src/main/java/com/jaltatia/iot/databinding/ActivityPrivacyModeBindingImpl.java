/*
 * Binds two LiveData values of a LensMaskViewModel to the CheckBox's checked state and to the
 * loading view. Bit 0x2 stands for lensMaskEnabled, 0x4 for loading, 0x10 for the view model and
 * 0x20 for a full refresh. Setters and LiveData callbacks OR bits under the lock, and
 * executeBindings takes and clears them. It then re-reads only the LiveData whose masks are hit
 * and writes the matching view. setText and setLiveData only store their values and set no bit.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityPrivacyModeBindingImpl extends ActivityPrivacyModeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 hold views found by id; slots 0 to 2, including the root ConstraintLayout
        // at 0, are filled by mapBindings from the layout.
        sViewsWithIds.put(R.id.privacy_mode_item_bg, 3);
        sViewsWithIds.put(R.id.textView8, 4);
        sViewsWithIds.put(R.id.textView9, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPrivacyModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observed fields are slot 0 for the liveData variable, 1 for lensMaskEnabled and 2
        // for loading, matching onFieldChange.
        super(bindingComponent, root, 3
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
        );
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchCompat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in both value masks, 0x32 and 0x34, so the next pass re-reads both
                // LiveData values.
                mDirtyFlags = 0x20L;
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
     * 128 and 131 only store the value; 221 also schedules a rebind. An unknown id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (128 == variableId) {
            setLiveData((androidx.lifecycle.LiveData) variable);
        }
        else if (131 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.LensMaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(java.lang.String Text) {
        this.mText = Text;
    }
    /**
     * Bit 0x10 is in both 0x32 and 0x34, so a new view model makes the next pass observe both of
     * its LiveData fields again.
     */
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.LensMaskViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }
    public void setLiveData(LiveData liveData) {
        this.mLiveData = liveData;
    }

    /**
     * The slot numbers match the updateLiveDataRegistration calls; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLensMaskEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit; any other id returns false.
     */
    private boolean onChangeViewModelLensMaskEnabled(androidx.lifecycle.MutableLiveData ViewModelLensMaskEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.jaltatia.iot.viewmodel.ipcamera.play.LensMaskViewModel viewModel = mViewModel;
        boolean viewModelLensMaskEnabledGet = false;
        boolean viewModelLoadingGet = false;

        // 0x36 joins the two value masks. If neither a LiveData value, the view model nor a
        // refresh is pending, nothing is read.
        if ((dirtyFlags & 0x36L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelLensMaskEnabled = null;
                if (viewModel != null) {
                    // read viewModel.lensMaskEnabled
                    viewModelLensMaskEnabled = viewModel.lensMaskEnabled;
                }
                // Observes the current lensMaskEnabled in slot 1, so a new value on it reaches
                // onFieldChange with slot 1.
                updateLiveDataRegistration(1, viewModelLensMaskEnabled);

                // A null view model, a null LiveData or a null value all unbox to false, so the
                // checkbox shows unchecked. A non-Boolean value would throw ClassCastException.
                viewModelLensMaskEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLensMaskEnabled != null ? (Boolean) viewModelLensMaskEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateLiveDataRegistration(2, viewModelLoading);

                viewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Runs only when loading, the view model or a refresh is pending.
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompat, viewModelLensMaskEnabledGet);
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
