/*
 * Writes the view model's loading flag into the loading view and observes that flag so later
 * changes redraw it. Replacing the view model sets bit 2 and requests a rebind, a loading change
 * sets bit 0 through slot 0, and invalidateAll sets bit 3. executeBindings clears the bits under
 * the lock and runs its single update when any of those three bits is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityWhitelampDurationConfigBindingImpl extends ActivityWhitelampDurationConfigBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The divider and the list have no binding expression, so they are found by id and placed
        // at indices 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_whitelamp_duration_divider, 3);
        sViewsWithIds.put(R.id.duration_list, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public ActivityWhitelampDurationConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The five slots hold two private layouts at 0 and 1, the loading view at 2, and the
        // id-only views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWhitelampDurationConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is the all bit.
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
        // Any id other than the listener id or the view model id returns false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in the 0xd mask, so a new view model re-registers slot 0 against its own
            // loading flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        // Only fieldId 0, a change of the whole value, counts, and the loading view is then
        // refreshed on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        androidx.databinding.ObservableBoolean enabled = null;
        com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel viewModel = mViewModel;
        boolean viewModelLoading = false;
        boolean enabledGet = false;

        // Mask 0xd covers bits 0, 2 and 3. With a null view model, slot 0 is emptied and the
        // loading view is set to false.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    enabled = viewModel.loading;
                }
                updateRegistration(0, enabled);


                if (enabled != null) {
                    // read viewModel.loading.get()
                    enabledGet = enabled.get();
                }


                // The local named enabled holds the loading flag object, so viewModelLoading
                // carries its value, or false when the object is absent.
                viewModelLoading = enabledGet;
                viewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setLoading(this.loadingView, viewModelLoading);
        }
    }
    // dirty flag
    // bits: 0 viewModel.loading, 2 viewModel, 3 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
