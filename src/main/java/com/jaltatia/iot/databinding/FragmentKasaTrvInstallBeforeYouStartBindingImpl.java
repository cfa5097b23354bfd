/*
 * Binds a ClickHandler to the before-you-start screen. The back arrow gets the handler directly
 * and is reassigned on any dirty bit. The next button and the bottom tip get wrapper listeners,
 * built once in the constructor with this binding and source ids 1 and 2, and assigned only on a
 * full refresh. _internalCallbackOnClick switches on those ids and reads the current handler when
 * a click arrives, so swapping handlers never requires touching the wrappers. Pending bits are
 * taken and cleared under the lock at the start of executeBindings.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentKasaTrvInstallBeforeYouStartBindingImpl extends FragmentKasaTrvInstallBeforeYouStartBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title is the only view located by id, into slot 4. Slots 1 to 3 hold the back arrow,
        // next button and bottom tip, and slot 0 holds the root.
        sViewsWithIds.put(R.id.text_title, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener primaryClickCallback;
    @Nullable
    private final android.view.View.OnClickListener linkClickCallback;

    public FragmentKasaTrvInstallBeforeYouStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5, for slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentKasaTrvInstallBeforeYouStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
            , (com.jaltatia.design.text.UnderlineTextView) bindings[3]
            );
        // Removes the mapping tags from the bound views before setRootTag ties the root to this
        // binding.
        this.btnNext.setTag(null);
        this.imageNavBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBottomTip.setTag(null);
        setRootTag(root);
        // listeners
        primaryClickCallback = new BindingClickListener(this, 1);
        linkClickCallback = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone forces the wrappers and the back arrow listener to be reassigned
                // on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted. Others return false and change nothing, and a value of another
        // type fails the cast.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable ClickHandler ClickListener) {
        // The field is written before the bit is raised, so a pass that sees 0x1 also sees the new
        // handler. The wrappers keep working without reassignment because they read the field at
        // click time.
        this.clickListener = ClickListener;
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
            // Taking and zeroing the bits together means a concurrent setClickListener either
            // lands in this snapshot or raises the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler clickListener = this.clickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            // Runs only on a full refresh. With dirtyFlags 0x1, after a handler change, the
            // wrappers stay as they are.
            if ((dirtyFlags & 0x2L) != 0) {
                this.btnNext.setOnClickListener(primaryClickCallback);
                this.tvBottomTip.setOnClickListener(linkClickCallback);
            }
            // True for 0x1, 0x2 or 0x3, so each pass reassigns the back arrow. A null handler
            // removes its listener.
            if ((dirtyFlags & 0x3L) != 0) {
                this.imageNavBack.setOnClickListener(clickListener);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        ClickHandler clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // Id 1 is the next button's wrapper and id 2 the bottom tip's. Both pass the clicked view
        // to the same handler, and unknown ids are ignored.
        switch(sourceId) {
            case 1: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                // Clicks made while no handler is set are silently dropped, and the check and the
                // call use the same local reference.
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
