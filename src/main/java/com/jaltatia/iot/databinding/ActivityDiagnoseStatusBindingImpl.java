/*
 * Drives a diagnose layout from its view model. setViewModel and the observed-value callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes the bits once, re-reads
 * only the affected view-model values and applies them to the checkbox and the loading view. Bit
 * 0x10 from invalidateAll runs every binding; 0x2, 0x4 and 0x8 stand for enabledLiveData, running
 * and the view model itself.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.bindings.BindingAdapters;

import com.jaltatia.iot.viewmodel.ipcamera.setting.DiagnoseSettingViewModel;
import com.jaltatia.kasa_android.R;

/**
 * Binds the diagnose status layout. The checkbox follows viewModel.enabledLiveData and the loading
 * view follows viewModel.running.
 */
public class ActivityDiagnoseStatusBindingImpl extends ActivityDiagnoseStatusBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views with no binding expressions, mapped to slots 3 to 6; the checkbox and loading
     * view, which do carry bindings, take slots 1 and 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.diagnose_setting_item_bg, 3);
        sViewsWithIds.put(R.id.textView8, 4);
        sViewsWithIds.put(R.id.textView9, 5);
        sViewsWithIds.put(R.id.textView10, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDiagnoseStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root at 0, two bound views at 1 and 2, four id-mapped views at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDiagnoseStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one per case in onFieldChange; slot 3 is passed as the divider
        // view even though the id it maps from is the item background.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.diagnoseCheckBox.setTag(null);
        this.diagnoseLoadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 covers every mask checked in executeBindings (0x1e, 0x1a, 0x1c), so
                // assigning it alone forces a full pass.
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
        // Unknown ids make the method return false, so generic callers see which variables this
        // layout takes.
        if (128 == variableId) {
            setLiveData((androidx.lifecycle.LiveData) variable);
        }
        else if (221 == variableId) {
            setViewModel((DiagnoseSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLiveData(@Nullable LiveData LiveData) {
        this.mLiveData = LiveData;
    }
    @Override
    public void setViewModel(@Nullable DiagnoseSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The lock matches the one executeBindings takes when it reads and clears the flags.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * Each local field id maps to the slot number it was registered under, and the returned flag
     * says whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onMutableLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMutableLiveDataChanged(androidx.lifecycle.MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckedChanged(androidx.databinding.ObservableBoolean Checked, int fieldId) {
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
            // Clearing under the lock before binding means changes during the pass set new bits
            // and trigger another pass.
            mDirtyFlags = 0;
        }
        boolean booleanValue = false;
        androidx.lifecycle.LiveData<Boolean> viewModelMutableLiveData = null;
        DiagnoseSettingViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelChecked = false;
        java.lang.Boolean mutableLiveDataGet = null;
        androidx.databinding.ObservableBoolean viewModelChecked = null;

        // Example: a change to running sets 0x4, which hits 0x1e and 0x1c but not 0x1a, so only
        // the loading view is refreshed and the checkbox keeps its state.
        if ((dirtyFlags & 0x1eL) != 0) {



                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.enabledLiveData
                            viewModelMutableLiveData = viewModel.enabledLiveData;
                        }
                        // LiveData slots are observed through the binding's lifecycle owner, so
                        // updates from enabledLiveData only arrive once a lifecycle owner is set
                        // on the binding.
                        updateLiveDataRegistration(1, viewModelMutableLiveData);


                        // With no view model, no LiveData or no value posted yet, the value stays
                        // null and safeUnbox makes it false, leaving the box unchecked.
                        if (viewModelMutableLiveData != null) {
                            // read viewModel.enabledLiveData.getValue()
                            mutableLiveDataGet = viewModelMutableLiveData.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabledLiveData.getValue())
                        booleanValue = androidx.databinding.ViewDataBinding.safeUnbox(mutableLiveDataGet);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.running
                            viewModelChecked = viewModel.running;
                        }
                        // Points slot 2 at the current running field, or unregisters it when the
                        // view model is null.
                        updateRegistration(2, viewModelChecked);


                        if (viewModelChecked != null) {
                            // read viewModel.running.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelChecked = viewModelChecked.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.running.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelChecked = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelChecked);
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // This library adapter skips setChecked when the box already has that state, so an
            // unchanged value does not re-fire a checked-change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.diagnoseCheckBox, booleanValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setLoading(this.diagnoseLoadingView, androidxDatabindingViewDataBindingSafeUnboxViewModelChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
