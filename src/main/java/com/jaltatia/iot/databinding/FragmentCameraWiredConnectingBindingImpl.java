/*
 * Makes one image of a layout with fifteen views clickable and forwards the clicks to a
 * ClickHandler. The constructor maps every view to a slot, creates a single BindingClickListener
 * with id 1 and calls invalidateAll. The first executeBindings pass attaches that listener. Every
 * other view is only exposed through the parent's fields. Nothing is observed, so only a full
 * invalidation rebinds.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.TPHookView;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import callback.BindingClickListener;

public class FragmentCameraWiredConnectingBindingImpl extends FragmentCameraWiredConnectingBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The thirteen id-mapped views fill slots 2 to 14.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_star, 2);
        sViewsWithIds.put(R.id.arrow_line, 3);
        sViewsWithIds.put(R.id.image_arrow_down, 4);
        sViewsWithIds.put(R.id.image_arrow_up, 5);
        sViewsWithIds.put(R.id.qs_m5_ripple_bg_move, 6);
        sViewsWithIds.put(R.id.qs_m5_move, 7);
        sViewsWithIds.put(R.id.qs_mobile_ripple_bg, 8);
        sViewsWithIds.put(R.id.qs_phone, 9);
        sViewsWithIds.put(R.id.qs_phone_wifi, 10);
        sViewsWithIds.put(R.id.qs_phone_move, 11);
        sViewsWithIds.put(R.id.hook_view_phone, 12);
        sViewsWithIds.put(R.id.hook_view, 13);
        sViewsWithIds.put(R.id.qs_tv_status, 14);
    }
    /**
     * The one listener, which reports source id 1.
     */
    private final View.OnClickListener mOnClickListener;

    /**
     * Starts as all ones. The constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentCameraWiredConnectingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: root 0, target image 1, and the mapped ids in slots 2 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCameraWiredConnectingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pull from the slots in the parameter order of the parent constructor, not in
        // slot order. For example, the root comes last from slot 0.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TPHookView) bindings[13]
            , (TPHookView) bindings[12]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (TPRippleBackground) bindings[6]
            , (TPRippleBackground) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (TextView) bindings[14]
            , (RelativeLayout) bindings[0]
            );
        // Only the two tag-located views have tags to clear.
        this.mImageTarget.setTag(null);
        this.mLayoutRoot.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new BindingClickListener(this, 1);
        // Schedules the first pass, which attaches the target image's listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. 0x1 comes from setClickListener and is not tested by
                // executeBindings.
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
        // Any id other than the click handler's returns false.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is used when the next click arrives. No view is updated when it changes.
     */
    public void setClickListener(ClickHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener to the target image.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mImageTarget.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        ClickHandler clickListener = mClickListener;

        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClick(callbackArg_0);
        }
    }

}
