/*
 * Binds a CloudTerracePresetViewModel to a preset screen, where two Boolean LiveData values drive
 * what is shown: the loading flag drives the loading view, and the empty flag switches between the
 * preset list and the empty-state icon and texts. Setting the view model, or a change in either
 * LiveData, sets a bit in dirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the object lock. It re-registers observers only for the LiveData whose bits are
 * set and updates only the views that depend on them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.bindings.BindingAdapters;

public class FragmentCloudTerracePresetBindingImpl extends FragmentCloudTerracePresetBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings gets no id map and fills the six slots from the views' binding tags
     * alone.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView textView4;
    // Raw LiveData IDs
    private static final int LIVE_DATA_BLOCK_LOADING = 0;
    private static final int LIVE_DATA_BLOCK_EMPTY = 1;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x8 before any
     * binding pass runs.
     */
    private long dirtyFlags = -1;

    public FragmentCloudTerracePresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the bound views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCloudTerracePresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two LIVE_DATA ids, so the base class can hold one
        // LiveData registration per id.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tag each mapped view carried once its slot has been filled.
        this.presetList.setTag(null);
        this.loadingView.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[4];
        this.textView4.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of both masks 0xd and 0xe, so a full invalidation re-reads both
                // LiveData values and rewrites every view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // This is the only variable id accepted. Any other id leaves the binding untouched and
        // returns false, so the caller can tell the variable was not taken.
        if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerracePresetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerracePresetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe. A new view model therefore re-fetches both LiveData
            // objects and moves both observer registrations onto them.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty for the base class. An unknown local field id
        // returns false and sets no bit.
        switch (localFieldId) {
            case LIVE_DATA_BLOCK_LOADING: {
                return onChangeViewModelBlockLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case LIVE_DATA_BLOCK_EMPTY: {
                return onChangeViewModelBlockEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelBlockLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBlockLoading, int fieldId) {
        // Only fieldId 0 counts as a change; any other fieldId returns false without touching
        // dirtyFlags.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBlockEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBlockEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits for another pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBlockLoading = null;
        boolean viewModelBlockEmptyInverse = false;
        com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerracePresetViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBlockEmpty = null;
        boolean viewModelBlockLoadingGet = false;
        boolean viewModelBlockEmptyGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8, 0x4 and 0x1 together. For example, if only the empty LiveData fires, the
            // flags are 0x2: 0x2 & 0xd is 0, so loading is skipped, while 0x2 & 0xe is 2, so the
            // empty branch runs.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.blockLoading
                    viewModelBlockLoading = viewModel.getLoadingStatus();
                }
                // Called even when the LiveData is null, which drops the old observer when the
                // view model has been cleared.
                updateLiveDataRegistration(LIVE_DATA_BLOCK_LOADING, viewModelBlockLoading);

                if (viewModelBlockLoading != null) {
                    // safeUnbox turns a null value into false, so an unset LiveData reads as not
                    // loading.
                    viewModelBlockLoadingGet = safeUnbox(viewModelBlockLoading.getValue());
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.blockEmpty
                    viewModelBlockEmpty = viewModel.getEmptyState();
                }
                updateLiveDataRegistration(LIVE_DATA_BLOCK_EMPTY, viewModelBlockEmpty);

                if (viewModelBlockEmpty != null) {
                    viewModelBlockEmptyGet = safeUnbox(viewModelBlockEmpty.getValue());
                }
                // The list uses the opposite of the empty flag, so exactly one of the list and the
                // empty-state group is visible.
                viewModelBlockEmptyInverse = !viewModelBlockEmptyGet;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With empty = true the list is hidden and the icon and both texts are shown. A null
            // view model leaves empty false, which shows the list and hides the empty-state views.
            BindingAdapters.setVisible(this.presetList, viewModelBlockEmptyInverse);
            BindingAdapters.setVisible(this.icon, viewModelBlockEmptyGet);
            BindingAdapters.setVisible(this.textView4, viewModelBlockEmptyGet);
            BindingAdapters.setVisible(this.titleText, viewModelBlockEmptyGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs only for bits 0x1, 0x4 or 0x8, so a change to the empty LiveData alone never
            // touches the loading view.
            BindingAdapters.setLoading(this.loadingView, viewModelBlockLoadingGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.blockLoading
        flag 1 (0x2L): viewModel.blockEmpty
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
