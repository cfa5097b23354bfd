/*
 * Shows or hides the root layout from two LiveData Booleans of the view model, and forwards root
 * clicks to a replaceable click handler. Setters and LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits, re-reads
 * the hidden flag, reads the active flag only when the root is not hidden, and applies one
 * visibility to the root. The click listener is attached once, and each click looks up
 * mClickHandler at that moment, so swapping the handler needs no rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

public class LayoutRobotWholeHomeCleanBindingImpl extends LayoutRobotWholeHomeCleanBinding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_whole_home_clean, 1);
        sViewsWithIds.put(R.id.tv_whole_home_clean, 2);
    }
    /**
     * Bit meanings: 0x1 active LiveData changed, 0x2 hidden LiveData changed, 0x4 click handler
     * set, 0x8 view model set, 0x10 full invalidation. executeBindings adds 0x20 to 0x100 to its
     * local copy to record which branch it took.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mCallback1;

    public LayoutRobotWholeHomeCleanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutRobotWholeHomeCleanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 tracks the active LiveData and slot 1 tracks the hidden
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass, gated on 0x10, has a listener to
        // attach; it receives this binding as its ClickCallback together with source id 1.
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            // Any id other than 163 or 221 leaves the binding unchanged and returns false.
            if (163 == variableId) {
                setClickHandler((android.view.View.OnClickListener) variable);
            }
            else if (221 == variableId) {
                setViewModel((com.jaltatia.iot.robot.tab.RobotTabDetailViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x4 is outside every mask in executeBindings, so this rebind touches no view; clicks
            // already read mClickHandler at the moment they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.robot.tab.RobotTabDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside 0x1b, so on the next pass the hidden LiveData registration moves to
            // the new model's object, and the active one moves as well when the root is not
            // hidden.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCleanActive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelWholeHomeCleanHidden((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCleanActive(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCleanActive, int fieldId) {
        // Only a change reported with fieldId 0 marks the bit and returns true; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWholeHomeCleanHidden(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWholeHomeCleanHidden, int fieldId) {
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
        com.jaltatia.iot.robot.tab.RobotTabDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWholeHomeCleanHidden = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCleanActive = null;
        boolean viewModelWholeHomeCleanHiddenGetValue = false;
        boolean viewModelCleanActiveGetValue = false;
        int viewModelCleanActiveVisibility = 0;
        int rootVisibility = 0;

        // 0x1b covers both LiveData bits, the view model bit and full invalidation, so any of them
        // re-derives visibility; a handler change alone (0x4) skips this.
        if ((dirtyFlags & 0x1bL) != 0) {
                // read viewModel != null ? viewModel.getWholeHomeCleanHiddenLiveData() : null
                viewModelWholeHomeCleanHidden = ((viewModel) != null) ? viewModel.getWholeHomeCleanHiddenLiveData() : null;

                updateLiveDataRegistration(1, viewModelWholeHomeCleanHidden);

                // safeUnbox maps a null model, a null LiveData or a null value to false, which
                // keeps the root eligible to show.
                viewModelWholeHomeCleanHiddenGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelWholeHomeCleanHidden != null) ? viewModelWholeHomeCleanHidden.getValue() : null);
                if(viewModelWholeHomeCleanHiddenGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
        // the clean-active state is only read while the view is not hidden already
        if ((dirtyFlags & 0x80L) != 0) {
                // read viewModel != null ? viewModel.getCleanActiveLiveData() : null
                viewModelCleanActive = ((viewModel) != null) ? viewModel.getCleanActiveLiveData() : null;

                updateLiveDataRegistration(0, viewModelCleanActive);

                viewModelCleanActiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelCleanActive != null) ? viewModelCleanActive.getValue() : null);
                if(viewModelCleanActiveGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                viewModelCleanActiveVisibility = ((viewModelCleanActiveGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Worked cases: hidden true gives GONE whatever active holds; hidden false with active
            // true gives GONE; both false gives VISIBLE. When hidden is true, the earlier
            // registration for the active LiveData is left in place.
            rootVisibility = ((viewModelWholeHomeCleanHiddenGetValue) ? (android.view.View.GONE) : (viewModelCleanActiveVisibility));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only set on full invalidation; mCallback1 never changes, so later passes keep the
            // same listener.
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not consulted because this binding creates a single listener; a null handler
        // makes the click a no-op.
        android.view.View.OnClickListener clickHandler = mClickHandler;
        boolean clickHandlerJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClick(callbackArg_0);
        }
    }
}
