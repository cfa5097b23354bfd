/*
 * Binds a loading view to an ObservableBoolean read from a StoreManageViewModel and manages an
 * included SD card hint binding as a child. setViewModel sets bit 0x8 and requests a rebind.
 * executeBindings then registers slot 1 on the view model's formatting field, so later changes to
 * it set bit 0x2 through onEnabledChanged and cause another pass. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the child, so the
 * included layout refreshes along with this one.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

import app.bindings.BindingAdapters;

public class ActivityDorviDorSubDeviceManageBindingImpl extends ActivityDorviDorSubDeviceManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The single include is the SD card hint layout, placed at index 2 inside the root at
        // index 0; IncludedLayouts is sized 8 to match the mapBindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_camera_sd_card_hint"},
            new int[] {2},
            new int[] {R.layout.layout_camera_sd_card_hint});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.ll_hub_childs_store_manage, 4);
        sViewsWithIds.put(R.id.rv_child_camera_List, 5);
        sViewsWithIds.put(R.id.tv_sub_device_sdcard_tip, 6);
        sViewsWithIds.put(R.id.tv_empty_layout, 7);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityDorviDorSubDeviceManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDorviDorSubDeviceManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the included hint binding and 1 for the view model's
        // ObservableBoolean.
        super(bindingComponent, root, 2
            , (LayoutCameraSdCardHintBinding) bindings[2]
            , (CameraLoadingView) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        setContainedBinding(this.sdCardHint);
        this.loadingView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; it falls inside the 0x1a mask, so the loading view
                // is set on the next pass.
                mDirtyFlags = 0x10L;
        }
        sdCardHint.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the child counts as pending here too, even when this binding's own
        // flags are clear.
        if (sdCardHint.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sdCardHint.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSdCardHintChanged((LayoutCameraSdCardHintBinding) object, fieldId);
            case 1 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSdCardHintChanged(LayoutCameraSdCardHintBinding SdCardHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0x1a mask, so a change reported by the hint binding
                    // does not reapply the loading state.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setViewModel((StoreManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The listener is only stored: no dirty bit is set, no rebind is requested and
        // executeBindings does not read it.
        this.mClickListener = ClickListener;
    }
    @Override
    public void setViewModel(@Nullable StoreManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabledGet = false;
        StoreManageViewModel viewModel = mViewModel;
        ObservableBoolean viewModelEnabled = null;

        // 0x1a covers an enabled change (0x2), a new view model (0x8) and a full refresh (0x10).
        if ((dirtyFlags & 0x1aL) != 0) {



                // The field read is formatting; with a null view model the slot is registered with
                // null and the loading view receives false.
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.formatting;
                }
                // Registering on every pass moves slot 1 to the current view model's field, so a
                // replaced view model no longer triggers rebinds through the old one.
                updateRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelEnabledGet);
        }
        // The child pass runs last and on every call, whichever bits were set.
        executeBindingsOn(sdCardHint);
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
