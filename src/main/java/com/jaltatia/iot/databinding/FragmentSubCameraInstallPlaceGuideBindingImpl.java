/*
 * Binds the placement-guide screen. The constructor maps twelve view slots, gives the confirm
 * button and two of the images a click callback each, and calls invalidateAll so the first
 * executeBindings pass attaches them. Every click goes to one ClickHandler, which is read again at
 * click time, so replacing it needs no rebinding. The hint, the five tips, the third image and the
 * bottom layout are only found and stored, never bound. mDirtyFlags, guarded by this object's
 * monitor, records pending work between setListener, invalidateAll and executeBindings.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

/**
 * Implements ClickCallback so each BindingClickListener calls _internalCallbackOnClick with its id
 * from 1 to 3.
 */
public class FragmentSubCameraInstallPlaceGuideBindingImpl extends FragmentSubCameraInstallPlaceGuideBinding implements BindingClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight views are found by resource id in slots 4 to 11: the hint, the third image, the five
     * tips and the bottom layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_hint, 4);
        sViewsWithIds.put(R.id.iv_image1, 5);
        sViewsWithIds.put(R.id.tv_tip1, 6);
        sViewsWithIds.put(R.id.tv_tip2, 7);
        sViewsWithIds.put(R.id.tv_tip3, 8);
        sViewsWithIds.put(R.id.tv_tip4, 9);
        sViewsWithIds.put(R.id.tv_tip5, 10);
        sViewsWithIds.put(R.id.ll_bottom, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Created once and never reassigned; the digit in each name is its click id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSubCameraInstallPlaceGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 to 3 are the root layout, both images and the confirm button, found by
        // tag, and 4 to 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSubCameraInstallPlaceGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order; for example slot 5 becomes
        // tertiaryImage and slot 11 becomes bottomLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[6]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[10]
            );
        // Only the tag-found views have their lookup tags cleared; the id-found views had no tag
        // to clear.
        this.confirmButton.setTag(null);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        // Runs last because the pass it schedules needs the callbacks made above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just 0x2L, the bit that makes executeBindings attach the listeners, and
                // replaces the all-ones start value during construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1L included, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 163 is the only variable this layout accepts; it goes to setListener, and other ids
        // return false.
        if (163 == variableId) {
            setListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable ClickHandler Listener) {
        // Clicks read this field directly, so the new handler, or null for none, applies from the
        // next click.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered for id 163.
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a bit set by another thread
            // mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags 0x2L from invalidateAll attach all three listeners; flags 0x1L from
        // setListener give 0x1L & 0x2L = 0, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmButton.setOnClickListener(mCallback3);
            this.primaryImage.setOnClickListener(mCallback1);
            this.secondaryImage.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case hands the clicked view to the same handler, so the handler must use the view
        // to tell the sources apart.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ClickHandler listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                // Testing the local copy avoids a NullPointerException if another thread clears
                // the field between the check and the call.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ClickHandler listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ClickHandler listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
