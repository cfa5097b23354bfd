/*
 * Concrete camera preview binding that maps the inflated layout into an array of views and
 * included bindings. It records changed variables or observed objects as bits in mDirtyFlags and
 * applies only the affected parts in executeBindings. Setters and LiveData change callbacks set
 * bits and request a rebind. executeBindings takes and clears the bits under a lock, reads the
 * Boolean values it needs, and toggles the empty layout and title. It then forwards the LiveData
 * objects to the included mode and cloud-server bindings and runs their bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each cascade to the three included bindings.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class FragmentTapoCameraPreviewBindingImpl extends FragmentTapoCameraPreviewBinding {

    /**
     * Tells mapBindings that slot 2, the content layout, holds three included layouts stored at
     * slots 3, 4 and 5 in the listed order. The size 11 must match the length of the binding
     * array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, 
            new String[] {"activity_camera_preview_empty", "activity_camera_preview_cloud_video_server", "activity_camera_preview_mode_part"},
            new int[] {3, 4, 5},
            new int[] {R.layout.activity_camera_preview_empty,
                R.layout.activity_camera_preview_cloud_video_server,
                R.layout.activity_camera_preview_mode_part});
        // These views are found by resource id rather than by binding tag and are mapped to array
        // slots 6 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_preview_header, 6);
        sViewsWithIds.put(R.id.camera_add_device, 7);
        sViewsWithIds.put(R.id.refresh_container, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }
    /**
     * Bit set of pending changes, one bit per entry in the flag mapping at the end of the class,
     * read and written only inside synchronized(this). It starts with every bit set, but the
     * constructor's invalidateAll replaces that with 0x80 straight away.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout contentLayout;

    public FragmentTapoCameraPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 11-entry array is laid out as 0 root, 1 title, 2 content layout, 3 to 5 included
        // bindings, and 6 to 10 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTapoCameraPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of local field ids, 0 to 6, used by the LiveData registrations and by
        // onFieldChange. The casts pick slots by index, so this list must agree with sIncludes and
        // sViewsWithIds.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[7]
            , (com.jaltatia.iot.databinding.ActivityCameraPreviewEmptyBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.jaltatia.iot.databinding.ActivityCameraPreviewModePartBinding) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.jaltatia.iot.databinding.ActivityCameraPreviewCloudVideoServerBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            );
        // Links each included binding to this one, so a rebind request from the child is routed
        // through this binding.
        setContainedBinding(this.emptyBinding);
        setContainedBinding(this.modePartBinding);
        // Clears the tags mapBindings used to find these views, and setRootTag then ties the root
        // view back to this binding.
        this.titleText.setTag(null);
        setContainedBinding(this.cloudVideoServerBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. No view reflects the variables until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the flag with no variable, and every mask in executeBindings includes
                // it, so a full invalidate refreshes all bound views. For example, with only 0x80
                // set, 0x80 & 0x88 is nonzero, so the empty layout and title are updated even
                // though emptyState never changed.
                mDirtyFlags = 0x80L;
        }
        emptyBinding.invalidateAll();
        cloudVideoServerBinding.invalidateAll();
        modePartBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any included binding also counts, so the result covers the whole
        // tree of layouts.
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        if (cloudVideoServerBinding.hasPendingBindings()) {
            return true;
        }
        if (modePartBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Any id this layout
        // does not declare leaves everything untouched and returns false.
        if (110 == variableId) {
            setCloudServerState((androidx.lifecycle.MutableLiveData) variable);
        }
        else if (71 == variableId) {
            setPreviewMode((androidx.lifecycle.MutableLiveData) variable);
        }
        else if (75 == variableId) {
            setEmptyState((androidx.lifecycle.MutableLiveData) variable);
        }
        else if (94 == variableId) {
            setModeState((androidx.lifecycle.MutableLiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCloudServerState(androidx.lifecycle.MutableLiveData CloudServerState) {
        // Moves the LiveData observation from any previous object to this one under local field 0,
        // so later value changes reach onFieldChange. Passing null only drops the old observation.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData) CloudServerState);
        this.mCloudServerState = CloudServerState;
        synchronized(this) {
            // Bit 0x1 pairs with local field 0. The other setters pair field 1 with 0x2, field 3
            // with 0x8 and field 6 with 0x40, and each pair must stay in step with onFieldChange.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setPreviewMode(androidx.lifecycle.MutableLiveData PreviewMode) {
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData) PreviewMode);
        this.mPreviewMode = PreviewMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setEmptyState(androidx.lifecycle.MutableLiveData EmptyState) {
        // Field 3 is used here because ids 2, 4 and 5 belong to the included bindings in
        // onFieldChange.
        updateLiveDataRegistration(3, (androidx.lifecycle.MutableLiveData) EmptyState);
        this.mEmptyState = EmptyState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setModeState(androidx.lifecycle.MutableLiveData ModeState) {
        updateLiveDataRegistration(6, (androidx.lifecycle.MutableLiveData) ModeState);
        this.mModeState = ModeState;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given at registration: 2, 4 and 5 are the included
        // bindings, and the rest are LiveData variables. Returning true makes the base class
        // request a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCloudServerState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangePreviewMode((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeModePartBinding((com.jaltatia.iot.databinding.ActivityCameraPreviewModePartBinding) object, fieldId);
            case 3 :
                return onChangeEmptyState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeCloudVideoServerBinding((com.jaltatia.iot.databinding.ActivityCameraPreviewCloudVideoServerBinding) object, fieldId);
            case 5 :
                return onChangeEmptyBinding((com.jaltatia.iot.databinding.ActivityCameraPreviewEmptyBinding) object, fieldId);
            case 6 :
                return onChangeModeState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCloudServerState(androidx.lifecycle.MutableLiveData CloudServerState, int fieldId) {
        // Only a whole-object change, field id 0, marks the bit. Any other field id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreviewMode(androidx.lifecycle.MutableLiveData PreviewMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModePartBinding(com.jaltatia.iot.databinding.ActivityCameraPreviewModePartBinding ModePartBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(androidx.lifecycle.MutableLiveData EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCloudVideoServerBinding(com.jaltatia.iot.databinding.ActivityCameraPreviewCloudVideoServerBinding CloudVideoServerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyBinding(com.jaltatia.iot.databinding.ActivityCameraPreviewEmptyBinding EmptyBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeState(androidx.lifecycle.MutableLiveData ModeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them in one locked step. A change arriving
        // during this pass therefore sets a fresh bit and requests another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modeStateGetValue = null;
        // The fields are copied to locals once, so the whole pass works on one consistent set of
        // LiveData objects even if a setter runs meanwhile.
        androidx.lifecycle.MutableLiveData cloudServerState = mCloudServerState;
        androidx.lifecycle.MutableLiveData previewMode = mPreviewMode;
        java.lang.Boolean emptyStateGetValue = null;
        androidx.lifecycle.LiveData emptyState = mEmptyState;
        androidx.lifecycle.MutableLiveData modeState = mModeState;
        java.lang.Boolean cloudServerStateGetValue = null;
        java.lang.Boolean previewModeGetValue = null;
        boolean emptyStateGetValueBoolean = false;
        boolean notEmptyState = false;

        // Each variable is read only when its own bit or the full-invalidate bit 0x80 is set. A
        // null LiveData leaves the local value null.
        if ((dirtyFlags & 0x81L) != 0) {


            // read cloudServerState.getValue()
            if (cloudServerState != null) {
                cloudServerStateGetValue = (java.lang.Boolean) cloudServerState.getValue();
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {


            // read previewMode.getValue()
            if (previewMode != null) {
                previewModeGetValue = (java.lang.Boolean) previewMode.getValue();
            }
        }
        // A null LiveData or a null value unboxes to false. For example, emptyState holding true
        // gives emptyStateGetValueBoolean true and notEmptyState false. Holding null gives false
        // and true, so setVisible gets false for the empty layout and true for the title.
        if ((dirtyFlags & 0x88L) != 0) {



                if (emptyState != null) {
                    // read emptyState.getValue()
                    emptyStateGetValue = (java.lang.Boolean) emptyState.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(emptyState.getValue())
                emptyStateGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(emptyStateGetValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(emptyState.getValue())
            notEmptyState = !androidx.databinding.ViewDataBinding.safeUnbox(emptyStateGetValueBoolean);
        }
        if ((dirtyFlags & 0xc0L) != 0) {


            // read modeState.getValue()
            if (modeState != null) {
                modeStateGetValue = (java.lang.Boolean) modeState.getValue();
            }
        }
        // The empty layout and the title always receive opposite visibility flags in the same
        // pass.
        if ((dirtyFlags & 0x88L) != 0) {

            BindingAdapters.setVisible(this.emptyBinding.getRoot(), emptyStateGetValueBoolean);
            BindingAdapters.setVisible(this.titleText, notEmptyState);
        }
        // The included bindings receive the LiveData objects themselves, not their current values,
        // and one object feeds a setter on each of the two bindings.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.modePartBinding.setDetectionMode(modeState);
            this.cloudVideoServerBinding.setServiceOpenLiveData(modeState);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.modePartBinding.setHomeMode(cloudServerState);
            this.cloudVideoServerBinding.setAdStatusLiveData(cloudServerState);
        }
        // previewMode feeds only the cloud server binding. A change to it leaves the mode binding
        // alone.
        if ((dirtyFlags & 0x82L) != 0) {

            this.cloudVideoServerBinding.setCloudEnabledLiveData(previewMode);
        }
            // Runs the children's pending bindings now, after the new variables were passed to
            // them, so they update in this same pass.
            executeBindingsOn(emptyBinding);
            executeBindingsOn(cloudVideoServerBinding);
            executeBindingsOn(modePartBinding);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to every included binding because LiveData bound in a layout only updates
        // views once a lifecycle owner is set. Skipping a child would leave its LiveData-driven
        // views unchanged.
        super.setLifecycleOwner(lifecycleOwner);
        emptyBinding.setLifecycleOwner(lifecycleOwner);
        cloudVideoServerBinding.setLifecycleOwner(lifecycleOwner);
        modePartBinding.setLifecycleOwner(lifecycleOwner);
    }
    /* flag mapping
        flag 0 (0x1L): cloudServerState
        flag 1 (0x2L): previewMode
        flag 2 (0x4L): modePartBinding
        flag 3 (0x8L): emptyState
        flag 4 (0x10L): cloudVideoServerBinding
        flag 5 (0x20L): emptyBinding
        flag 6 (0x40L): modeState
        flag 7 (0x80L): null
    flag mapping end*/
}
