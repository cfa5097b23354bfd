/*
 * Binds a setup-complete layout to one click handler. The constructor maps eight view slots,
 * clears the tags of the root, the action button and the status text, builds two click callbacks
 * and requests a full rebind. executeBindings then attaches them: source id 1 on the button, id 2
 * on the status text. Both ids reach _internalCallbackOnClick, which forwards the clicked view to
 * the current clickListener. The two view models are only stored and never read here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2CompleteBindingImpl extends FragmentCameraV2CompleteBinding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_tip2, 6);
        sViewsWithIds.put(R.id.image_device, 7);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public FragmentCameraV2CompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root and 3 to 7 come from sViewsWithIds. Slots 1 and 2 are the
        // action button and the status text, the two child views whose tags are cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCameraV2CompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.actionButton.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field names differ from the source ids. mCallback3 carries id 1 and goes on the
        // action button; mCallback4 carries id 2 and goes on the status text.
        mCallback4 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else if (150 == variableId) {
            setCameraOnBoardingViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel) variable);
        }
        else if (221 == variableId) {
            setCameraCompleteViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraCompleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(ClickHandler ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        // The 0x1 bit only schedules a rebind, which executeBindings then ignores. The new
        // listener still takes effect because the callbacks read the field on each click.
        super.requestRebind();
    }
    public void setCameraOnBoardingViewModel(com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel CameraOnBoardingViewModel) {
        this.cameraOnBoardingViewModel = CameraOnBoardingViewModel;
    }
    /**
     * Stores the model without setting a dirty bit or requesting a rebind, since no view here
     * reads it.
     */
    public void setCameraCompleteViewModel(com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraCompleteViewModel CameraCompleteViewModel) {
        this.cameraCompleteViewModel = CameraCompleteViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches listeners. For example, after setClickListener alone
        // the flags are 0x1, 0x1 & 0x8 is 0, and nothing is re-attached.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mCallback3);
            this.statusText.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ClickHandler clickListener = this.clickListener;

        // Both cases do the same thing. An unknown source id or a null handler leaves the click
        // unhandled.
        switch(sourceId) {
            case 1: {
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // 0x1: click listener changed, 0x8: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
