/*
 * Binds a connect-to-pair layout to one click handler without intermediate callbacks. The
 * constructor maps six view slots, clears the tags on the root, the back image and the action
 * text, and requests a full rebind. executeBindings then sets clickListener itself as the
 * OnClickListener of both views. Unlike the callback-based bindings, a new handler must therefore
 * go through a rebind to take effect.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentCameraV2ConnectToPairBindingImpl extends FragmentCameraV2ConnectToPairBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_ssid, 4);
        sViewsWithIds.put(R.id.iv_device_loading, 5);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentCameraV2ConnectToPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root and 3 to 5 come from sViewsWithIds. Slots 1 and 2 are the back
        // image and the action text, whose tags are cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCameraV2ConnectToPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.backImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Read after the flags are taken, so the rebind uses the latest handler. Passing it to
        // setOnClickListener requires ClickHandler to be a View.OnClickListener.
        ClickHandler clickListener = this.clickListener;

        // Mask 0x3 covers both bits, so either a full rebind (0x2) or a new listener (0x1)
        // re-attaches it. For example, flags 0x1 & 0x3 give 0x1, which is non-zero, so both views
        // get the new handler, or null if none was set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backImage.setOnClickListener(clickListener);
            this.actionText.setOnClickListener(clickListener);
        }
    }
    // 0x1: click listener changed, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
