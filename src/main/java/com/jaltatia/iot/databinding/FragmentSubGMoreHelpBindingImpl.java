/*
 * Binds a LinearLayout-rooted help layout in which a text view and an image both forward taps to
 * one ClickHandler. The constructor maps nine views, creates listeners numbered 1 and 2, and calls
 * invalidateAll. Only one variable exists, so its dirty bits are shifted down: 0x1 is the handler
 * and 0x2 is view setup. executeBindings attaches both listeners when 0x2 is set, and
 * _internalCallbackOnClick passes the tapped view to the current handler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentSubGMoreHelpBindingImpl extends FragmentSubGMoreHelpBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-only views take slots 3 through 8; for example, R.id.iv_guide is slot 7 and becomes
        // the guide image layout. Slots 0 to 2 (root, imageView, textView) are found by tag.
        sViewsWithIds.put(R.id.layout_bulb_install, 3);
        sViewsWithIds.put(R.id.ll_info, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ptv_note_2, 6);
        sViewsWithIds.put(R.id.iv_guide, 7);
        sViewsWithIds.put(R.id.tv_bottom_tip, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSubGMoreHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 is the array size for slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSubGMoreHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order; textView comes first even
        // though it sits in slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that located the two clickable views.
        this.textView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        // Schedules the pass that attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // In this class the view-setup bit is 0x2, not 0x4, because only one variable
                // occupies the low bit.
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
        // 163: clickHandler
        if (163 == variableId) {
            // An unknown id, including a view-model id, makes the method return false because no
            // such variable exists here.
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // The handler bit here is 0x1. The rebind it triggers finds 0x1 & 0x2 is 0 and
            // attaches nothing, but the new handler is still used on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock keeps bits set by a concurrent setter for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached only after invalidateAll, never after a handler change alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.textView.setOnClickListener(mCallback2);
            this.imageView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both branches forward to the same handler, which can distinguish textView from imageView
        // only by the View argument.
        switch(sourceId) {
            case 2: {
                // A local copy makes the null check and the call use the same handler.
                ClickHandler clickHandler = mClickHandler;


                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // Same handling for the image; without a handler the tap is dropped.
                ClickHandler clickHandler = mClickHandler;


                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): view setup (set by invalidateAll)
    flag mapping end*/
}
