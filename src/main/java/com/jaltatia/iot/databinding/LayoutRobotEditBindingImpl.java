/*
 * Connects the edit icon in the robot edit layout to a click listener supplied later. The
 * constructor creates one BindingClickListener, which calls back into _internalCallbackOnClick,
 * and the icon always gets that same object. Because that method reads mClickListener at click
 * time, replacing the listener needs no new view listener. In mDirtyFlags, bit 0x1 marks a
 * listener change and bit 0x2 a full invalidation.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;

public class LayoutRobotEditBindingImpl extends LayoutRobotEditBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = null;
    private final FrameLayout rootLayout;
    private final View.OnClickListener mCallback1;

    public LayoutRobotEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the icon at 1, both found by binding tags, so no id map is
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIdMap));
    }
    private LayoutRobotEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            );
        this.ivEdit.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once here and never replaced, with source id 1 passed back to
        // _internalCallbackOnClick.
        mCallback1 = new BindingClickListener(this, 1);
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
        // Id 163 is the only variable this layout accepts; any other id returns false.
        if (163 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a new listener causes a pass but no
            // view change. The callback picks up the listener when a click happens.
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

        // The fixed callback is attached only on full invalidation, since it never changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivEdit.setOnClickListener(mCallback1);
        }
    }

    // forwards clicks on the edit icon to the bound listener
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read into a local once, so the null check and the call use the same reference even if
        // the setter runs in between. With no listener a click does nothing.
        View.OnClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_0);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
