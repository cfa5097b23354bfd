/*
 * Concrete onboarding firmware-update binding that wires a ClickHandler to the upgrade button. The
 * view model's frameVisible flag switches between showing a framed container and showing the
 * upgrade button. Setters and the observed flag set bits in mDirtyFlags and request a rebind;
 * executeBindings takes the bits under the lock and touches only the affected views. Bit 0x1 is
 * the frameVisible observable, 0x2 the click handler, 0x4 the view model and 0x8 a full pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentCameraOnboardingFwUpdateBindingImpl extends FragmentCameraOnboardingFwUpdateBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views fill slots 3 to 9; slots 0 to 2 are the root, the bound frame and the
        // upgrade button.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.fw_update_title, 4);
        sViewsWithIds.put(R.id.fw_update_tips, 5);
        sViewsWithIds.put(R.id.device_name, 6);
        sViewsWithIds.put(R.id.tv_location, 7);
        sViewsWithIds.put(R.id.tv_latest_fw_version, 8);
        sViewsWithIds.put(R.id.tv_description, 9);
    }
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;

    public FragmentCameraOnboardingFwUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCameraOnboardingFwUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for viewModel.frameVisible; slot 1 of the array is the
        // FrameLayout kept privately as mboundView1.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.upgradeButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in every mask tested in executeBindings, so it alone forces a
                // full pass.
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
        // Id 163 sets the click handler and 150 the view model; other ids return false.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else if (150 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    /**
     * ClickHandler is handed to setOnClickListener, so the type it names must be usable as a
     * View.OnClickListener.
     */
    public void setClickListener(ClickHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibilityFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityFlagChanged(androidx.databinding.ObservableBoolean ViewModelFrameVisible, int fieldId) {
        // ObservableBoolean set() reports fieldId 0; only that id marks bit 0x1 and returns true
        // so a rebind follows.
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
        ClickHandler clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel viewModel = mViewModel;
        int viewModelFrameVisibleGetViewVISIBLEViewGONE = 0;
        // These defaults apply when the view model or its frameVisible is null: the flag reads
        // false, so the frame is hidden and the upgrade button shown.
        boolean viewModelFrameVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelFrameVisible = null;
        int viewModelFrameVisibleGetViewGONEViewVISIBLE = 0;

        // 0xd covers the flag, the view model and a full pass; a click handler change alone, 0x2,
        // skips this block and the visibility writes.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.frameVisible
                    viewModelFrameVisible = viewModel.frameVisible;
                }
                // Registering with a null field drops the earlier subscription, so an old view
                // model's flag no longer triggers rebinds.
                updateRegistration(0, viewModelFrameVisible);


                if (viewModelFrameVisible != null) {
                    // read viewModel.frameVisible.get()
                    viewModelFrameVisibleGet = viewModelFrameVisible.get();
                }


            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelFrameVisibleGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read viewModel.frameVisible.get() ? View.VISIBLE : View.GONE
            viewModelFrameVisibleGetViewVISIBLEViewGONE = ((viewModelFrameVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.frameVisible.get() ? View.GONE : View.VISIBLE
            viewModelFrameVisibleGetViewGONEViewVISIBLE = ((viewModelFrameVisibleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xa fires on a new click handler or a full pass.
        if ((dirtyFlags & 0xaL) != 0) {

            this.upgradeButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.upgradeButton.setVisibility(viewModelFrameVisibleGetViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(viewModelFrameVisibleGetViewVISIBLEViewGONE);
        }
    }
    // bits of bindings waiting to be re-evaluated; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
