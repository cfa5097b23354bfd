/*
 * Binds a LinearLayout-rooted layout in which only the image reacts to taps. The constructor maps
 * seven views, passes six to the base class, and calls invalidateAll. The resulting
 * executeBindings pass gives imageView a listener that calls _internalCallbackOnClick, which
 * forwards the tapped view to the current ClickHandler. mDirtyFlags, guarded by the object's lock,
 * records which parts need rebinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentSubGHubEmptyBindingImpl extends FragmentSubGHubEmptyBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-only views go to slots 2 through 6; for example, R.id.recycler_view becomes slot 4,
        // the RecyclerView argument. Slot 0 (root) and slot 1 (imageView) are found by tag, so
        // they are not listed here.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_hint, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.fl_shared_hubs_hint, 5);
        sViewsWithIds.put(R.id.tv_shared_hub_hint, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSubGHubEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of slots mapBindings fills, indexed 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSubGHubEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameters. A zero local field
        // count means nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags on the two views that mapBindings found by tag.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Without this first invalidation the image would never get its click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is assignment, not OR, so any earlier clickHandler bit is discarded;
                // executeBindings acts only on 0x4.
                mDirtyFlags = 0x4L;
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
        // 198: viewModel, 163: clickHandler
        if (198 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel ViewModel) {
        // The model is only stored: no dirty bit is set, no rebind is scheduled, and nothing here
        // reads it.
        this.mViewModel = ViewModel;
    }

    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // The rebind this triggers changes nothing on screen; the new handler is used simply
            // because clicks read the field at tap time.
            mDirtyFlags |= 0x2L;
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
        // Copying and zeroing under the lock means that bits set by another thread during binding
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A handler change alone leaves 0x2, and 0x2 & 0x4 is 0, so the listener is attached only
        // after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is copied to a local so it cannot turn null between the check and the call.
        ClickHandler clickHandler = mClickHandler;


        boolean clickHandlerJavaLangObjectNull = false;
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // A null handler makes the tap a no-op.
        if (clickHandlerJavaLangObjectNull) {



            clickHandler.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): view setup (set by invalidateAll)
    flag mapping end*/
}
