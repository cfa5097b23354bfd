/*
 * Binds three Boolean LiveData of a PrivacyMaskViewModel to views. The enabled value drives the
 * checkbox and the visibility of three views, the negated status value drives the status text, and
 * the saving value drives a loading view. Setters and LiveData observers only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits, re-reads and
 * re-registers each LiveData whose own bit, or the view-model or invalidate bit, is set, and then
 * applies the results. The click listener goes to ivMask and rlMask.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.bindings.BindingAdapters;

import com.jaltatia.kasa_android.R;

public class ActivityPrivacyMaskBindingImpl extends ActivityPrivacyMaskBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the two views without a binding tag, textView9 and privacyMaskZonesArrowIv, in slots
     * 8 and 9. Slots 0 to 7 are tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView9, 8);
        sViewsWithIds.put(R.id.privacy_mask_zones_arrow_iv, 9);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.view.View mboundView2;

    public ActivityPrivacyMaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyMaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four observable slots: slot 0 answers to onLiveDataChanged, and slots 1 to 3
        // hold the enabled, status and saving LiveData that executeBindings registers.
        super(bindingComponent, root, 4
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The view in slot 2 has no public field. It is kept here because executeBindings sets its
        // visibility from the enabled value.
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.statusText.setTag(null);
        this.flMask.setTag(null);
        this.ivMask.setTag(null);
        this.maskCheckBox.setTag(null);
        this.rlMask.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidateAll bit. Every mask that executeBindings tests includes
                // it, so a full pass reapplies every view.
                mDirtyFlags = 0x80L;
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
        if (128 == variableId) {
            setLiveData((androidx.lifecycle.LiveData) variable);
        }
        else if (131 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.privacymask.PrivacyMaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind.
     */
    public void setLiveData(androidx.lifecycle.LiveData LiveData) {
        this.mLiveData = LiveData;
    }
    public void setLabel(java.lang.String Label) {
        this.mLabel = Label;
    }
    @Override
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x20 marks a listener change. Only the 0xa0 test in executeBindings includes it,
            // so a new listener reaches the views without any LiveData being re-read.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.privacymask.PrivacyMaskViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 marks a new view model. It sits in the 0xc2, 0xc4 and 0xc8 masks, so all
            // three LiveData are fetched again from it and their observers move to the new
            // instances.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots given to updateLiveDataRegistration: 1 is the enabled
        // LiveData, 2 the status LiveData and 3 the saving LiveData.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onMaskCheckedChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onMaskEnabledChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onMaskVisibleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData object, int fieldId) {
        // A LiveData change arrives with fieldId 0. Any other id is reported as unhandled and sets
        // no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMaskCheckedChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Sets bit 0x2, the bit that makes executeBindings re-read the enabled LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMaskEnabledChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Sets bit 0x4, which makes executeBindings run the status branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onMaskVisibleChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Sets bit 0x8, which makes executeBindings run the saving branch and update the loading
        // view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.privacymask.PrivacyMaskViewModel viewModel = mViewModel;
        // Defaults to false because it is only assigned inside the 0xc8 branch, and it is only
        // read under that same mask.
        boolean savingLive = false;
        boolean enabledChecked;
        boolean statusVisible;
        boolean enabledVisible;

        // 0xce joins the three LiveData bits with the view-model and invalidateAll bits. If none
        // of them is set, only the listener can have changed.
        if ((dirtyFlags & 0xceL) != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.lifecycle.LiveData liveDataEnabledLive = null;
                if (viewModel != null) {
                    liveDataEnabledLive = viewModel.getEnabledLive();
                }
                // Re-points slot 1 at the current LiveData. With a null view model the LiveData is
                // null, which drops any earlier observer for that slot.
                updateLiveDataRegistration(1, liveDataEnabledLive);
                java.lang.Boolean viewModelEnabledLiveGetValue = null;
                if (liveDataEnabledLive != null) {
                    viewModelEnabledLiveGetValue = (java.lang.Boolean) liveDataEnabledLive.getValue();
                }
                // A null view model, LiveData or value unboxes to false, so the checkbox is
                // unchecked and the three views are passed false.
                enabledVisible = safeUnbox(viewModelEnabledLiveGetValue);
                enabledChecked = safeUnbox(viewModelEnabledLiveGetValue);
            } else {
                enabledChecked = false;
                enabledVisible = false;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.lifecycle.LiveData liveDataStatusLive = null;
                if (viewModel != null) {
                    liveDataStatusLive = viewModel.getStatusLive();
                }
                // Worked values: a status of true gives statusVisible false, while a status of
                // false or a null value both give true.
                updateLiveDataRegistration(2, liveDataStatusLive);
                // the status text is shown while the status value is false
                statusVisible = safeUnbox(java.lang.Boolean.valueOf(!safeUnbox(liveDataStatusLive != null
                        ? (java.lang.Boolean) liveDataStatusLive.getValue() : null)));
            } else {
                // This value is not read here, because the status text is only touched when a bit
                // of 0xc4 is set.
                statusVisible = false;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.lifecycle.LiveData liveDataSavingLive = null;
                if (viewModel != null) {
                    liveDataSavingLive = viewModel.getSavingLive();
                }
                updateLiveDataRegistration(3, liveDataSavingLive);
                savingLive = safeUnbox(liveDataSavingLive != null
                        ? (java.lang.Boolean) liveDataSavingLive.getValue() : null);
            }
        } else {
            enabledVisible = false;
            statusVisible = false;
            enabledChecked = false;
        }
        // Each view update below tests the same mask that guarded the computation of its value, so
        // a value is applied only in a pass that just read it.
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdapters.setLoading(this.loadingView, savingLive);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.setVisible(this.mboundView2, enabledVisible);
            BindingAdapters.setVisible(this.flMask, enabledVisible);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.maskCheckBox, enabledChecked);
            BindingAdapters.setVisible(this.rlMask, enabledVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdapters.setVisible(this.statusText, statusVisible);
        }
        // 0xa0 is the listener bit plus invalidateAll. A listener change alone (0x20) skips every
        // LiveData branch above and lands only here.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.ivMask.setOnClickListener(onClickListener);
            this.rlMask.setOnClickListener(onClickListener);
        }
    }
    // pending-rebind bits; all set until the constructor calls invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
