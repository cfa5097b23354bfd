/*
 * Binds an access-point connection layout to one click handler. The constructor maps six view
 * slots, clears the tags on the root and the image button, creates one click callback and requests
 * a full rebind. executeBindings attaches that callback to the image button when the full-rebind
 * bit is set. Each click is then forwarded to whatever clickListener holds at that moment.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2ConnectApBindingImpl extends FragmentCameraV2ConnectApBinding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_star, 2);
        sViewsWithIds.put(R.id.qs_m5_ripple_bg, 3);
        sViewsWithIds.put(R.id.qs_device, 4);
        sViewsWithIds.put(R.id.qs_tv_status, 5);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.view.View.OnClickListener mCallback10;

    public FragmentCameraV2ConnectApBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root and 2 to 5 come from sViewsWithIds. Slot 1 is the image button,
        // the one child view whose tag is cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCameraV2ConnectApBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.jaltatia.libtpcontrols.TPRippleBackground) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.imageButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback10 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to only the full-rebind bit, dropping any pending 0x1, since a full
                // rebind covers it.
                mDirtyFlags = 0x2L;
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
        // Only id 163 is handled; any other id returns false and leaves the binding unchanged.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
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
        // The 0x1 bit schedules a rebind, but executeBindings checks only 0x2. A later listener is
        // therefore used through the callback, not re-attached.
        super.requestRebind();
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
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageButton.setOnClickListener(mCallback10);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is a single callback, so sourceId is not checked. A null handler means the tap is
        // ignored.
        ClickHandler clickListener = this.clickListener;

        if (clickListener != null) {
            clickListener.onClick(callbackArg_0);
        }
    }
    // 0x1: click listener changed, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
