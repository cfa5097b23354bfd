/*
 * Sends clicks on the refresh button and the image view of this layout to one click handler. The
 * constructor finds five view slots, clears the tags of the views it manages, creates two
 * listeners with source ids 1 and 2 and schedules a first pass. Outside values arrive through
 * setVariable and setClickHandler. executeBindings attaches the listeners on the initial pass
 * only, and _internalCallbackOnClick forwards each click to the handler current at that time.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentSubgQsFirmwareRestartGuideBindingImpl extends FragmentSubgQsFirmwareRestartGuideBinding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 3 and 4 come from ids; slots 0 to 2, the root layout, the image view and the
        // refresh button, are found through binding tags.
        sViewsWithIds.put(R.id.fragment_container, 3);
        sViewsWithIds.put(R.id.tv_bottom_tip, 4);
    }
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public FragmentSubgQsFirmwareRestartGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSubgQsFirmwareRestartGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout from slot 0 becomes the public rootLayout field, so no private
        // root field is kept.
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.TPRefreshableButton2) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.refreshButton.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 2 belongs to the refresh button in slot 2 and id 1 to the image view in slot
        // 1; the switch below matches on these ids.
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        this.mViewModel = ViewModel;
    }
    /**
     * Implements the abstract declaration, so callers holding the base type reach this body.
     */
    @Override
    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Read and cleared under one lock, so a bit set during the pass waits for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Handler changes only set 0x2 and skip this branch, which is enough because each click
        // reads mClickHandler again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.refreshButton.setOnClickListener(mCallback2);
            this.imageView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ClickHandler clickHandler = mClickHandler;


        // Both cases forward the clicked view the same way, so the handler distinguishes the two
        // views by that argument; any other id is ignored.
        switch(sourceId) {
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flags: 0x2L click handler changed, 0x4L initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
