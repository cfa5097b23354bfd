/*
 * Connects the reset-device layout to its binding. The constructor maps a six-slot view array,
 * casts the entries for the base class and clears the tags. It then builds listeners with ids 1
 * and 2 and calls invalidateAll, which sets the full-pass bit 0x2 and schedules a pass.
 * mDirtyFlags is guarded by synchronizing on this. setClickHandler sets bit 0x1, which
 * executeBindings ignores. Listeners are attached only on full passes, and clicks fetch
 * mClickHandler when they occur.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

public class FragmentSubCameraResetDeviceBindingImpl extends FragmentSubCameraResetDeviceBinding implements BindingClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 hold the hint, the LED layout and the bottom bar. Slots 0 to 2 are the root,
     * the back icon and the action button.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reset_hint, 3);
        sViewsWithIds.put(R.id.iv_check_led, 4);
        sViewsWithIds.put(R.id.ll_bottom, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * The constructor arguments decide routing: mCallback1 is id 1 and goes to the back icon, and
     * mCallback2 is id 2 and goes to the action button.
     */
    private final View.OnClickListener mCallback1;

    public FragmentSubCameraResetDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 covers slot indices 0 to 5, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSubCameraResetDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that were used to find these views while mapping.
        this.btnAction.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        // The first pass this schedules is where both listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving 0x2, the one bit executeBindings tests.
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

    public void setClickHandler(app.bindings.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x1 is not tested in executeBindings, so the pass requested here reattaches nothing.
            // It does not need to, because clicks read the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so change notices never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock keeps concurrently set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, the constructor leaves 0x2 and the listeners are attached. After only
        // setClickHandler the flags are 0x1, and nothing is attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAction.setOnClickListener(mCallback2);
            this.ivBack.setOnClickListener(mCallback1);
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



                // Skips the call if no handler has been set.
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
