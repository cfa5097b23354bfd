/*
 * Binds a LinearLayout-rooted list screen in which two views, the image and the setting row,
 * forward taps to one ClickHandler. The constructor maps eight views and creates two listeners
 * numbered 1 and 2, then calls invalidateAll. executeBindings attaches both listeners when the
 * view-setup bit is set. _internalCallbackOnClick switches on the listener number, and both
 * branches pass the tapped view to the current handler. mDirtyFlags, guarded by the object's lock,
 * records pending rebinds.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentSubGHubListBindingImpl extends FragmentSubGHubListBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-only views take slots 3 through 7; for example, R.id.offline_recycler_view is slot 6,
        // the offline RecyclerView argument. Slots 0 to 2 (root, imageView, smartSettingLayout)
        // are found by tag.
        sViewsWithIds.put(R.id.online_recycler_view, 3);
        sViewsWithIds.put(R.id.tv_load_status_hint, 4);
        sViewsWithIds.put(R.id.ll_offline_device_layout, 5);
        sViewsWithIds.put(R.id.offline_recycler_view, 6);
        sViewsWithIds.put(R.id.fl_shared_hubs_hint, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSubGHubListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of slots, indexed 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSubGHubListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow the superclass constructor's parameters, and the zero means
        // no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.widget.ItemSmartSettingLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on the two tagged child views; the root's tag is cleared just
        // below.
        this.imageView.setTag(null);
        this.smartSettingLayout.setTag(null);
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
                // This is assignment, not OR, so a pending handler bit is dropped, since
                // executeBindings tests only 0x4.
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
        // Only stored: there is no dirty bit or rebind, and executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // The rebind this asks for attaches nothing, because 0x2 alone fails the 0x4 test; the
            // new handler still applies, because taps read the field.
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
        // Snapshot and clear under the lock, so bits set by another thread mid-pass are kept for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setClickHandler the flags hold 0x2, and 0x2 & 0x4 is 0, so the
        // listeners are left as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback1);
            this.smartSettingLayout.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases do the same work; the handler can tell the image from the setting row only by
        // the View it receives.
        switch(sourceId) {
            case 2: {
                // A local copy keeps the null check and the call on one handler even if it is
                // replaced in between.
                ClickHandler clickHandler = mClickHandler;


                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // Same path for the image tap: without a handler the tap is ignored.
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
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): view setup (set by invalidateAll)
    flag mapping end*/
}
