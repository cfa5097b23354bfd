/*
 * Binds the bottom detail row. The view model's enable LiveData sets the root layout's alpha and
 * enabled state, and a click listener is attached to the root. Setters and LiveData callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits under the object lock, then updates just the views whose inputs changed. LiveData slot 0 is
 * re-registered on each pass that touches the view model, so replacing the view model or its
 * LiveData moves the observer with it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class LayoutThsDetailBottomExtBindingImpl extends LayoutThsDetailBottomExtBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the arrow's view id to slot 1 of the bindings array; the root fills slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrow_smart_scene, 1);
    }

    public LayoutThsDetailBottomExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 for the root, and index 1 for the arrow found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutThsDetailBottomExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, which holds the enable LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the layout tag that marked the root as bound, now that the root is held in a
        // field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass binds every expression; this also replaces
        // the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings (0xb and
                // 0xc) includes bit 0x8.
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
        // Returns false for an unknown id so the caller can tell that this layout declares no such
        // variable.
        if (35 == variableId) {
            setViewModel((com.jaltatia.iot.devices.ths.viewmodel.THSDetailViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.devices.ths.viewmodel.THSDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the new view model's LiveData and point observer
            // slot 0 at it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 only reaches the root's click listener, not its alpha or enabled state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only slot, filled by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a new value; marking bit 0x1 and returning true asks for a
            // rebind.
            case 0: {
                synchronized(this) {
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
        // Taking and clearing the bits under the lock keeps any bit set by a setter during this
        // pass for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelEnableLiveDataValue = null;
        com.jaltatia.iot.devices.ths.viewmodel.THSDetailViewModel viewModel = mViewModel;
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableLiveData = null;
        boolean dataBindingUtilSafeUnboxViewModelEnableLiveData = false;
        float viewModelEnableLiveDataGetValueJavaLangObjectNullDataBindingUtilSafeUnboxViewModelEnableLiveDataGetValue1 = 0f;

        // 0xb is the LiveData bit, the view model bit and invalidate-all together.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getEnableLiveData()
                    viewModelEnableLiveData = viewModel.getEnableLiveData();
                }
                // With a null view model this registers null, so slot 0 has no LiveData to
                // observe.
                updateLiveDataRegistration(0, viewModelEnableLiveData);

                if (viewModelEnableLiveData != null) {
                    // read viewModel.getEnableLiveData().getValue()
                    viewModelEnableLiveDataValue = viewModelEnableLiveData.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.getEnableLiveData().getValue())
                dataBindingUtilSafeUnboxViewModelEnableLiveData = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableLiveDataValue);
        if((dirtyFlags & 0xbL) != 0) {
            if(dataBindingUtilSafeUnboxViewModelEnableLiveData) {
                        dirtyFlags |= 0x20L;
                    }                else {
                        dirtyFlags |= 0x10L;
                    }
        }
                    // read (ViewDataBinding.safeUnbox(viewModel.getEnableLiveData().getValue()) ? 1.0f : 0.5f)
                    boolean viewModelEnableLiveDataGetValueJavaLangObjectNullDataBindingUtilSafeUnboxViewModelEnableLiveDataGetValue = false;
                    viewModelEnableLiveDataGetValueJavaLangObjectNullDataBindingUtilSafeUnboxViewModelEnableLiveDataGetValue = (dataBindingUtilSafeUnboxViewModelEnableLiveData) ? (true) : (false);

                    // A null value unboxes to false. For example, an empty LiveData yields alpha
                    // 0.5 and a disabled root, while true yields alpha 1.0 and an enabled root.
                    if (viewModelEnableLiveDataGetValueJavaLangObjectNullDataBindingUtilSafeUnboxViewModelEnableLiveDataGetValue) {
                        viewModelEnableLiveDataGetValueJavaLangObjectNullDataBindingUtilSafeUnboxViewModelEnableLiveDataGetValue1 = 1.0f;
                    } else {
                        viewModelEnableLiveDataGetValueJavaLangObjectNullDataBindingUtilSafeUnboxViewModelEnableLiveDataGetValue1 = 0.5f;
                    }
        }

        // 0xc is the click-listener bit plus invalidate-all; a null listener is passed on
        // unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // View.setAlpha exists only from API level 11, so older builds keep their alpha and
            // only get the enabled state.
            if (getBuildSdkInt() >= 11) {
                    this.rootLayout.setAlpha(viewModelEnableLiveDataGetValueJavaLangObjectNullDataBindingUtilSafeUnboxViewModelEnableLiveDataGetValue1);
            }
            this.rootLayout.setEnabled(dataBindingUtilSafeUnboxViewModelEnableLiveData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getEnableLiveData()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): ViewDataBinding.safeUnbox(viewModel.getEnableLiveData().getValue()) ? 1.0f : 0.5f
        flag 5 (0x20L): ViewDataBinding.safeUnbox(viewModel.getEnableLiveData().getValue()) ? 1.0f : 0.5f
    flag mapping end*/
}
