/*
 * Binds one click: ivRescan gets a listener that forwards to the current ClickHandler. No
 * observable data is bound, so onFieldChange has nothing to react to. executeBindings only
 * attaches the listener on a full bind. setClickHandler marks a bit and requests a rebind, but no
 * mask acts on that bit, because the handler is looked up at click time. The other views are
 * located by id and exposed through the base class without binding expressions.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentRobotWifiRescanBindingImpl extends FragmentRobotWifiRescanBinding implements BindingClickListener.ClickCallback {

    /**
     * There are no included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 5 are views found only by id. The root (0) and ivRescan (1) are found by their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_star, 2);
        sViewsWithIds.put(R.id.qs_m5_ripple_bg, 3);
        sViewsWithIds.put(R.id.qs_device, 4);
        sViewsWithIds.put(R.id.qs_tv_status, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The single click callback, built with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public FragmentRobotWifiRescanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots, the highest slot (5) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRobotWifiRescanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots, because no expression reads an observable.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.jaltatia.libtpcontrols.TPRippleBackground) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the marker tag used to find ivRescan, leaving getTag free.
        this.ivRescan.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x2 is the full-bind bit and the only one executeBindings tests; 0x1 belongs to the click
     * handler.
     */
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 triggers a pass that updates no view, because the handler is only read when a click
     * arrives.
     */
    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    /**
     * With no observer slots, no field change can occur, so this always returns false.
     */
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
        // The listener is attached once per full bind; later passes caused only by setClickHandler
        // do nothing here.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivRescan.setOnClickListener(mCallback10);
        }
    }
    /**
     * The handler is copied into a local so the null check and the call see the same object. When
     * the handler is null, the click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        ClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClick(callbackArg_0);
        }
    }
    // bits of the bindings that still have to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
