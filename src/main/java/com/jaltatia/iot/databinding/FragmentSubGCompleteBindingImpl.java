/*
 * Binds a ScrollView-rooted layout with data binding. The constructor finds seven views through
 * mapBindings, passes six of them to the base class, and calls invalidateAll. That first rebind
 * runs executeBindings, which attaches one click listener to btnRefreshable. Each tap goes through
 * _internalCallbackOnClick to whichever ClickHandler is current at that moment. mDirtyFlags is
 * guarded by the object's lock: setClickHandler and invalidateAll set its bits, and
 * executeBindings consumes them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentSubGCompleteBindingImpl extends FragmentSubGCompleteBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id and stored at these slots of the bindings
     * array. For example, R.id.tv_title lands in slot 3 and is passed on as the title TextView.
     * Slots 0 and 1 are absent because the root and btnRefreshable are found by their binding tags
     * instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_tip2, 4);
        sViewsWithIds.put(R.id.image_device, 5);
        sViewsWithIds.put(R.id.tv_tip_check, 6);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSubGCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 is the length of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSubGCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked. The casts must follow the superclass
        // constructor's parameter order, so moving a slot here would hand the wrong view to a
        // field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.TPRefreshableButton2) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding tags that mapBindings used to locate the tagged views.
        this.mboundView0.setTag(null);
        this.btnRefreshable.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Schedules the first binding pass; without it the button would never receive its click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so a pending clickHandler bit is dropped.
                // Nothing is lost, because only 0x4 drives executeBindings.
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
        // Only stores the model: it sets no dirty bit and requests no rebind, and executeBindings
        // never reads it.
        this.mViewModel = ViewModel;
    }

    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // The rebind requested here does no visible work, because the click path reads
            // mClickHandler at tap time.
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
        // Snapshot and clear happen under the lock. A setter that runs during binding then sets
        // fresh bits and schedules another pass instead of having its bits wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the view-setup bit attaches the listener. For example, a later setClickHandler
        // leaves 0x2, and 0x2 & 0x4 is 0, so nothing is re-attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnRefreshable.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local so the null check and the call use the same handler. sourceId is
        // ignored because there is only one listener.
        ClickHandler clickHandler = mClickHandler;


        boolean clickHandlerJavaLangObjectNull = false;
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // With no handler set, the tap is dropped silently.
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
