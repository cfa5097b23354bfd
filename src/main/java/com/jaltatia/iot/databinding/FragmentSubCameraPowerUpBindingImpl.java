/*
 * Connects the power-up layout to its binding. The constructor maps a twelve-slot view array,
 * casts the entries for the base class and clears the marker tags. It then creates listeners with
 * ids 1 and 2 and calls invalidateAll, which sets the full-pass bit 0x2. mDirtyFlags is guarded by
 * synchronizing on this. setClickHandler adds bit 0x1, which executeBindings does not test, so
 * listeners are attached only on a full pass. Clicks read mClickHandler when they happen, so a new
 * handler applies at once.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

public class FragmentSubCameraPowerUpBindingImpl extends FragmentSubCameraPowerUpBinding implements BindingClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without binding expressions to slots 3 through 11. Slots 0 to 2 hold
     * the root, the back icon and the action button.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_step1, 4);
        sViewsWithIds.put(R.id.iv_image1, 5);
        sViewsWithIds.put(R.id.tv_step2, 6);
        sViewsWithIds.put(R.id.iv_image2, 7);
        sViewsWithIds.put(R.id.layout_step_3, 8);
        sViewsWithIds.put(R.id.iv_image3, 9);
        sViewsWithIds.put(R.id.iv_image4, 10);
        sViewsWithIds.put(R.id.ll_bottom, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback8;
    /**
     * mCallback7 carries id 1 and is attached to the back icon; mCallback8 carries id 2 and is
     * attached to the action button.
     */
    private final View.OnClickListener mCallback7;

    public FragmentSubCameraPowerUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the array length that covers slot indices 0 to 11, all of which the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSubCameraPowerUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the tags that were used to locate the bound views during mapping.
        this.btnAction.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new BindingClickListener(this, 2);
        mCallback7 = new BindingClickListener(this, 1);
        // Schedules the first pass; without it the button and back icon would never get their
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the only bit executeBindings checks.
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
        if (163 == variableId) {
            setClickHandler((app.bindings.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(app.bindings.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 is outside the 0x2 test, so the rebind requested below only clears the flags
            // and reattaches nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the local field count is 0, so every change notice is
        // ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock keeps bits that other threads set
            // concurrently for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, the constructor leaves 0x2, so both listeners are set. A later
        // setClickHandler leaves 0x1, so 0x1 & 0x2 is 0 and the block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAction.setOnClickListener(mCallback8);
            this.ivBack.setOnClickListener(mCallback7);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                app.bindings.ClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                // A null handler turns the click into a no-op.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                app.bindings.ClickHandler clickHandler = mClickHandler;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
