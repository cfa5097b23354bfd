/*
 * Binds a layout holding a title text, a toolbar, a content container and an SSID RecyclerView to
 * an onboarding view model and a click handler. Setters and the observed list record changes as
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and
 * updates only the views they cover. The RecyclerView gets the view model's ssidList through
 * BindingAdapters.setSsidList, and clicks on titleText reach whichever handler is set when the
 * click happens.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraSSIDListViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

public class FragmentCameraV2SsidListBindingImpl extends FragmentCameraV2SsidListBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Reads mClickListener once into a local so the null check and the call see the same handler;
     * the callback id is not used, since mCallback1 is the only callback.
     */
    @Override
    public final void _internalCallbackOnClick(int courseIndex, View callbackArg_0) {
        // localize variables for thread safety
        final ClickHandler clickListener = mClickListener;
        final boolean clickListenerJavaLangObjectNull = (clickListener) != (null);

        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentCameraV2SsidListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 the RecyclerView, 2 the title text, 3 the
        // toolbar and 4 the content layout, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentCameraV2SsidListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[3]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ssidList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone falls inside both masks that executeBindings
                // tests, and it replaces the -1 start value.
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
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else if (150 == variableId) {
            setOnboardingViewModel((CameraOnBoardingViewModel) variable);
        }
        else if (221 == variableId) {
            setSsidListViewModel((CameraSSIDListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable ClickHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings tests, so a new handler changes no view;
            // the click callback reads the field on each click instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setOnboardingViewModel(@Nullable CameraOnBoardingViewModel OnboardingViewModel) {
        this.mOnBoardingViewModel = OnboardingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(ObservableList ViewModelList, int fieldId) {
        // Only fieldId 0 marks the list dirty (bit 0x1) and returns true to ask for a rebind; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setSsidListViewModel(@Nullable CameraSSIDListViewModel SsidListViewModel) {
        // Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.mSsidListViewModel = SsidListViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a change that arrives during this pass sets fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList viewModelList = null;
        CameraOnBoardingViewModel onboardingViewModel = mOnBoardingViewModel;

        // 0x15 covers the first bind (0x10), a new onboarding view model (0x4) and list changes
        // (0x1). For example, after setOnboardingViewModel the flags are 0x4, so this block runs
        // but the 0x10 block below does not.
        if ((dirtyFlags & 0x15L) != 0) {
            if (onboardingViewModel != null) {
                viewModelList = onboardingViewModel.ssidList;
            }
            // Registers the list as local field 0 and drops any earlier list; with a null view
            // model, null is registered and the adapter receives null.
            updateRegistration(0, viewModelList);
        }

        if ((dirtyFlags & 0x10L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
        }

        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setSsidList(this.ssidList, viewModelList);
        }
    }

    private final View.OnClickListener mCallback1;
}
