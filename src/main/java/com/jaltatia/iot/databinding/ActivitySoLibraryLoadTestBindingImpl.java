/*
 * Binds a layout holding a scroll view, a linear layout, a submit button and a DrawableEditText to
 * a single click-listener variable. The public constructor maps the root's view tree into a
 * four-slot array. The private constructor hands slots 2 and 3 to the base class and keeps slots 0
 * and 1. A setter or setVariable records the listener, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings later reads and clears the bits and puts the listener on the button, with
 * mDirtyFlags as the state the two sides share under a lock on this.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public class ActivitySoLibraryLoadTestBindingImpl extends ActivitySoLibraryLoadTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The edit text has no binding expression, so it is found by its id, and the value 3 is
        // its slot in the bindings array.
        sViewsWithIds.put(R.id.edt_so_library, 3);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySoLibraryLoadTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root scroll view at 0, the inner linear layout at 1, the button at 2 and
        // the id-mapped edit text at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // The OR keeps bits that are already pending, so a 0x2 left by invalidateAll stays set
            // and the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Id 151 is the same id setVariable accepts, so observers of that property learn of the
        // change.
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = mClickHandler;

        // The 0x3 mask fires for a new listener (0x1) or a full invalidation (0x2); a null
        // listener is applied too, which removes the button's handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, because 0x2 already stands for every binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (151 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    private ActivitySoLibraryLoadTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (DrawableEditText) bindings[3]
            );
        this.submitButton.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag links this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first pass applies every binding.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
