/*
 * Binds the reset-hint layout, whose root LinearLayout, image and ViewStub fill a three-slot
 * array. Setting the click listener sets bit 0x1, notifies property observers with id 125 and
 * requests a rebind. executeBindings reads and clears the bits and puts the listener on the image
 * when either bit is set. It then runs the pending bindings of the stub's content once that
 * content is inflated.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jaltatia.kasa_android.R;

public class ActivitySoftApResetHintBindingImpl extends ActivitySoftApResetHintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ViewStub has no expression, so it is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.view_stub_reset_hint, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySoftApResetHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // The synchronized OR keeps bits set elsewhere, so a pending 0x2 becomes 0x3.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // The block runs when the listener changed (0x1) or all bindings were invalidated (0x2),
        // and the image gets the current listener, including null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.resetHintImage.setOnClickListener(clickListener);
        }
        // The proxy's binding is null until the stub is inflated; after that, the child binding's
        // pending changes are applied in the same pass.
        if (viewStubResetHint.getBinding() != null) {
            executeBindingsOn(viewStubResetHint.getBinding());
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
            // 0x2 alone marks every binding as changed, so any earlier bits are dropped.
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
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    private ActivitySoftApResetHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.resetHintImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Gives the proxy this binding as the parent of the layout it will inflate.
        this.viewStubResetHint.setContainingBinding(this);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first pass.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
