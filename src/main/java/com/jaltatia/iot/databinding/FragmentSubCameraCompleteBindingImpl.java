/*
 * Connects a 9-view layout to a ClickHandler. mapBindings collects the views into an array, the
 * views reach the parent through its constructor, and three listeners created here report source
 * ids 1 to 3 back to this object. Two dirty bits guarded by the object's lock track pending work:
 * 0x1 is set when the handler changes and 0x2 means the listeners must be attached. Only 0x2
 * causes any work in executeBindings, because each click looks up the current handler when it
 * happens.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentSubCameraCompleteBindingImpl extends FragmentSubCameraCompleteBinding implements BindingClickListener.ClickCallback {

    /**
     * No included layouts are mapped.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 8 are located by id; slots 1 to 3 are the views whose tags are cleared in the
     * constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_tip2, 6);
        sViewsWithIds.put(R.id.image_device, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public FragmentSubCameraCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0, three tagged views at 1 to 3, and five id-mapped views at 4
        // to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSubCameraCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: slot 3 becomes firstButton and slot 2 becomes
        // secondButton, so the two buttons sit in reverse slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that located these three views and the root during mapping.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.hintImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        // Runs after the listeners are assigned, so the first bind never attaches a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2 and overwrites the initial all-ones mask along with any pending
                // 0x1 bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the lock, so a half-finished update is never seen.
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
        // Only id 163 is accepted; any other id returns false. A non-ClickHandler value fails the
        // cast with ClassCastException.
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(ClickHandler ClickHandler) {
        // Stores the handler before marking it dirty, so a rebind triggered by that mark reads the
        // new handler.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 is tested nowhere in executeBindings; it only makes hasPendingBindings
            // report true until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so there is never anything to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen as one step under the lock, so a bit set while binding runs is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves 0x2, so the first pass attaches the listeners. A later
        // setClickHandler leaves 0x1, and 0x1 & 0x2 is 0, so the listeners are not attached again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.firstButton.setOnClickListener(mCallback3);
            this.secondButton.setOnClickListener(mCallback2);
            this.hintImage.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A single read, so the check and the call use the same handler.
        ClickHandler clickHandler = mClickHandler;

        // Each case forwards the clicked view to the same handler; ids outside 1 to 3 are ignored.
        switch(sourceId) {
            case 1: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Nothing happens when no handler has been set.
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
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
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
