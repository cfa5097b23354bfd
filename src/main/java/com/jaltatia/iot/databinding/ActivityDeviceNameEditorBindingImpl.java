/*
 * Keeps a name-editing screen in step with its view model and click handler, driving the name
 * field's text, the loading view and the send button's listener. Setters and observable callbacks
 * only record what changed, as bits in mDirtyFlags, and then request a rebind. executeBindings
 * later takes those bits under the lock, re-reads only the affected values and pushes them into
 * the views. Bit 0x10, set by invalidateAll, makes every binding run, which is how the constructor
 * gets its first full pass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bindings.BindingAdapters;

import com.jaltatia.kasa_android.R;

public class ActivityDeviceNameEditorBindingImpl extends ActivityDeviceNameEditorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids of views that carry no binding expressions but still need a field, mapped to
     * their slots (4 to 7) in the array mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.edit_title, 5);
        sViewsWithIds.put(R.id.edit_tips, 6);
        sViewsWithIds.put(R.id.editor_title, 7);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDeviceNameEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the three bound views at 1 to 3 and the four id-mapped views
        // at 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceNameEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding watches, matching the two cases
        // handled in onFieldChange; each slot is cast to the parent constructor parameter in its
        // position.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // The bound views' tags were only needed to find them while mapping, so they are reset to
        // null.
        this.loading.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.send.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass; without it the views show nothing from the view
        // model until some setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 alone is enough: every mask tested in
                // executeBindings (0x1b, 0x19, 0x1a, 0x14) includes it.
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
        // Unknown ids return false, so a caller setting variables generically can tell which ones
        // this layout accepts.
        if (11 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceNameEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickHandler = ClickListener;
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same lock.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceNameEditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observable's value changed; any other id is ignored and returns false,
     * so no rebind is requested.
     */
    private boolean onNameChanged(androidx.databinding.ObservableField NameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean EnabledField, int fieldId) {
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
            // Clearing before binding means a change that arrives mid-pass sets a fresh bit and
            // schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickHandler;
        java.lang.String nameEm = null;
        com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceNameEditorViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGet = false;

        // Example: a view-model swap sets 0x8, which hits 0x19 and 0x1a, so both name and loading
        // are re-read, but misses 0x14, so the click listener is left alone; a name change (0x1)
        // hits only 0x19.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.ObservableField viewModelName = null;

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                // Moves the slot-0 listener to the current name field, or drops it when there is
                // no view model, so an old view model's field stops triggering rebinds.
                updateRegistration(0, viewModelName);

                // With no view model or no name field, nameEm stays null and the text is cleared.
                if (viewModelName != null) {
                    // read viewModel.name.get()
                    nameEm = (java.lang.String) viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelEnabled = viewModel.loading;
                }
                updateRegistration(1, viewModelEnabled);


                // read viewModel.loading.get()
                java.lang.Boolean viewModelEnabledGet = false;
                // A missing loading field leaves the value false, and safeUnbox also turns a null
                // from get() into false.
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGet);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setLoading(this.loading, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.name.setText(nameEm);
        }
        // Only a new handler (0x4) or a full invalidate reattaches the listener.
        if ((dirtyFlags & 0x14L) != 0) {
            this.send.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
