/*
 * Connects a layout's views to a ClickHandler. The constructor maps the inflated view tree into a
 * 7-slot array and passes the views up to the parent binding. It then creates four listeners, each
 * of which reports a fixed source id back to this object. A long dirty mask records pending work
 * and is guarded by the object's lock: invalidateAll and setClickHandler set bits and request a
 * rebind, and executeBindings reads the mask and attaches the listeners. A click goes through
 * _internalCallbackOnClick to whichever handler is stored at that moment, so replacing the handler
 * never requires attaching the listeners again.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentSubCameraCheckLedStatusBindingImpl extends FragmentSubCameraCheckLedStatusBinding implements BindingClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings receives null and maps only this layout's own views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, for views located by id: here slots 5 and 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_check_led, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public FragmentSubCameraCheckLedStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7-slot array holds the root at slot 0, the views at slots 1 to 4 whose tags are
        // cleared below, and the two id-mapped views at slots 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSubCameraCheckLedStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order: for example, slot 2
        // becomes btnConfirm and slot 1 becomes ivTitle. Passing 0 as localFieldCount means the
        // binding observes no fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views, so that the views' own tags
        // are free for other use.
        this.btnConfirm.setTag(null);
        this.ivTitle.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleImageHint.setTag(null);
        // Links the root view to this binding so that the binding can later be looked up from the
        // root.
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 3);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Called last so that all four final listener fields are assigned before any rebind reads
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with only the listener bit 0x4. This discards the
                // all-ones start value and any pending 0x2 bit; the 0x2 bit never causes work on
                // its own.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings, which then consumes the mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock that every writer takes. Any set bit, including 0x2
        // alone, counts as pending.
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
        // Variable id 198 goes to setViewModel and 163 goes to setClickHandler. A value of the
        // wrong type throws ClassCastException at the cast; null passes the cast.
        if (198 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set, no rebind is requested, and nothing in
     * executeBindings or the click path reads it.
     */
    public void setViewModel(com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel ViewModel) {
        this.mModel = ViewModel;
    }
    /**
     * Stores the handler before setting bit 0x2, so the rebind that follows sees the new value.
     * Because clicks read mClickHandler when they happen, the new handler takes effect even though
     * 0x2 attaches nothing.
     */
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
        // With no observed fields, a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the mask and clears it inside the lock. Bits set by another thread
        // during binding then survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the mask is 0x4, and setClickHandler makes it 0x6. Since
        // 0x6 & 0x4 is nonzero, the listeners are attached and the mask becomes 0. A later
        // setClickHandler gives 0x2, and 0x2 & 0x4 is 0, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnConfirm.setOnClickListener(mCallback2);
            this.ivTitle.setOnClickListener(mCallback1);
            this.tvTitle.setOnClickListener(mCallback3);
            this.tvTitleImageHint.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the field once, so the null check and the call below see the same handler even if
        // another thread replaces it in between.
        ClickHandler clickHandler = mClickHandler;

        // All cases do the same thing; the source id only identifies which view was clicked. An
        // unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // If no handler has been set, the click is silently dropped.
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
            case 4: {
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
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
