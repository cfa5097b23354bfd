/*
 * Wires a check-status layout to a click handler. The constructor maps nine view slots, clears the
 * tags on the root, the action button and the subtitle, creates two click callbacks with source
 * ids 1 and 2, and requests a full rebind. The first executeBindings attaches those callbacks to
 * the button and the subtitle. Each click then reaches _internalCallbackOnClick, which forwards
 * the view to whatever clickListener holds at that moment. The view-model setters only store their
 * value; they mark nothing dirty and change no view.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2CheckStatusBindingImpl extends FragmentCameraV2CheckStatusBinding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.layout_bulb_install, 4);
        sViewsWithIds.put(butterknife.R.id.title, 5);
        sViewsWithIds.put(R.id.hint, 6);
        sViewsWithIds.put(R.id.tv_hint_tip, 7);
        sViewsWithIds.put(R.id.check_light_iv, 8);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentCameraV2CheckStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 is the root and 3 to 8 come from sViewsWithIds. Slots 1 and 2, the
        // action button and the subtitle, are not in that map and are found by their tags, so only
        // those two get setTag(null) below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCameraV2CheckStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.TPRefreshableButton2) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // The second argument is the source id handed back to _internalCallbackOnClick, so 1
        // stands for the action button and 2 for the subtitle.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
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
            setCheckStatusViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CheckStatusViewModel) variable);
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
        // Setting bit 0x1 schedules a rebind, but executeBindings acts only on 0x8. A new listener
        // is therefore picked up at click time rather than re-attached.
        super.requestRebind();
    }
    public void setCameraOnBoardingViewModel(com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel CameraOnBoardingViewModel) {
        this.cameraOnBoardingViewModel = CameraOnBoardingViewModel;
    }
    public void setCheckStatusViewModel(com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CheckStatusViewModel CheckStatusViewModel) {
        this.checkStatusViewModel = CheckStatusViewModel;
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
        // Listeners are attached only on a full rebind and never replaced afterwards, because each
        // callback reads clickListener when the click happens.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
            this.subtitle.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ClickHandler clickListener = this.clickListener;

        // Both source ids forward the clicked view to the same handler. An unknown id is ignored,
        // and a null handler drops the click.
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
