/*
 * Concrete camera-preview binding whose bound behaviour comes from the loading LiveData: its
 * Boolean value is applied through BindingAdapters.setVisible to both the empty-hint text and the
 * status image. setLoadingLiveData registers the LiveData in slot 2, sets bit 0x4 and requests a
 * rebind, while the retry, error and empty setters only store their references. executeBindings
 * takes and clears mDirtyFlags under the lock and reapplies the visibility when bit 0x4 or the
 * full-pass bit 0x10 is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class FragmentCameraPreviewBindingImpl extends FragmentCameraPreviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 3 to 6; slots 0 to 2 are the root, the status image and the
        // empty-hint text.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.refresh_container, 4);
        sViewsWithIds.put(R.id.nested_scroll, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCameraPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCameraPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are reserved, matching the four cases handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.emptyHintText.setTag(null);
        this.statusImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of the 0x14 mask, so it alone forces the visibility to be
                // reapplied.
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
        // Ids 110, 71, 75 and 94 select the empty, retry, loading and error setters; any other id
        // returns false.
        if (110 == variableId) {
            setEmptyLiveData((androidx.lifecycle.MutableLiveData) variable);
        }
        else if (71 == variableId) {
            setRetryLiveData((androidx.lifecycle.MutableLiveData) variable);
        }
        else if (75 == variableId) {
            setLoadingLiveData((androidx.lifecycle.MutableLiveData) variable);
        }
        else if (94 == variableId) {
            setErrorLiveData((androidx.lifecycle.MutableLiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRetryLiveData(androidx.lifecycle.MutableLiveData RetryLiveData) {
        // Only the reference is kept: no flag is set and no rebind is requested, so the views are
        // not touched by this call.
        this.mRetryLiveData = RetryLiveData;
    }
    @Override
    public void setLoadingLiveData(androidx.lifecycle.MutableLiveData LoadingLiveData) {
        // Registering before storing the field means slot 2 observes the new LiveData and drops
        // the old one; as with any LiveData observed by a binding, changes only arrive once a
        // lifecycle owner is set on it.
        updateLiveDataRegistration(2, LoadingLiveData);
        this.mLoadingLiveData = LoadingLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setErrorLiveData(androidx.lifecycle.MutableLiveData ErrorLiveData) {
        this.mErrorLiveData = ErrorLiveData;
    }
    @Override
    public void setEmptyLiveData(androidx.lifecycle.MutableLiveData EmptyLiveData) {
        this.mEmptyLiveData = EmptyLiveData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4 and 3 to 0x8.
        switch (localFieldId) {
            case 0 :
                return onStatusLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onRetryLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onLoadingLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onEmptyLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onStatusLiveDataChanged(androidx.lifecycle.MutableLiveData ViewModelStatusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRetryLiveDataChanged(androidx.lifecycle.MutableLiveData ViewModelRetryLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingLiveDataChanged(androidx.lifecycle.MutableLiveData ViewModelLoadingLiveData, int fieldId) {
        // LiveData changes arrive with fieldId 0; returning true here lets the base class schedule
        // a rebind for bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyLiveDataChanged(androidx.lifecycle.MutableLiveData ViewModelEmptyLiveData, int fieldId) {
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
        // The raw field is read as LiveData<Boolean>, so a value of any other type fails with a
        // ClassCastException when it is read below.
        androidx.lifecycle.LiveData<java.lang.Boolean> loadingLiveData = mLoadingLiveData;
        java.lang.Boolean loadingLiveDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoadingLiveDataGetValue = false;

        // 0x14 is the loading bit plus the full pass; a change in slot 0, bit 0x1, alone skips the
        // whole method body.
        if ((dirtyFlags & 0x14L) != 0) {


                if (loadingLiveData != null) {
                    // read loadingLiveData.getValue()
                    loadingLiveDataGetValue = loadingLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(loadingLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxLoadingLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(loadingLiveDataGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The same flag drives both views, so the hint text and the status image are always
            // set together.
            BindingAdapters.setVisible(this.emptyHintText, androidxDatabindingViewDataBindingSafeUnboxLoadingLiveDataGetValue);
            BindingAdapters.setVisible(this.statusImage, androidxDatabindingViewDataBindingSafeUnboxLoadingLiveDataGetValue);
        }
    }
    // bits of bindings waiting to be re-evaluated; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
