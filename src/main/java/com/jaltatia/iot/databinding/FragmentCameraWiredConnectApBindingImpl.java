/*
 * Makes one image clickable and forwards its clicks to a ClickHandler. mapBindings fills six
 * slots, one BindingClickListener with source id 1 is created, and invalidateAll schedules the
 * single pass that attaches it. After that, clicks go through _internalCallbackOnClick to the
 * handler that is current at click time. Nothing is observed, and setting the handler causes no
 * visible change to the views.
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
import com.jaltatia.libtpcontrols.TPRippleBackground;

import callback.BindingClickListener;

public class FragmentCameraWiredConnectApBindingImpl extends FragmentCameraWiredConnectApBinding implements BindingClickListener.ClickCallback {

    /**
     * No included layouts. The id map puts the four views without expressions into slots 2 to 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_star, 2);
        sViewsWithIds.put(R.id.qs_m5_ripple_bg, 3);
        sViewsWithIds.put(R.id.qs_device, 4);
        sViewsWithIds.put(R.id.qs_tv_status, 5);
    }
    /**
     * The root container in slot 0. Only the subclass holds it, because the parent class has no
     * field for it.
     */
    private final RelativeLayout mLayoutRoot;
    private final View.OnClickListener mOnClickListener;

    /**
     * Starts as all ones. invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentCameraWiredConnectApBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root in slot 0, the clickable image in slot 1, and the mapped ids in
        // slots 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCameraWiredConnectApBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TPRippleBackground) bindings[3]
            , (TextView) bindings[5]
            );
        // Only slot 0 and slot 1 were found through tags, so only their tags are cleared.
        this.mImageConnect.setTag(null);
        this.mLayoutRoot = (RelativeLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new BindingClickListener(this, 1);
        // Needed so the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full rebind and is the only bit that executeBindings acts on. 0x1 is
                // set by setClickListener.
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
        // Only the click handler id is accepted. Any other id returns false.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The next click sees the new handler, because the callback reads the field at click time.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on a full invalidation, so the listener is attached once and kept.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mImageConnect.setOnClickListener(mOnClickListener);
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
