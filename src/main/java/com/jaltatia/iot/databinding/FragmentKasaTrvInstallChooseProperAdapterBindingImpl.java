/*
 * Binds a ClickHandler to the back arrow of the choose-proper-adapter screen, the only view with a
 * binding. Title, content and contact-us texts are located by id and exposed as fields but never
 * touched here. The constructor calls invalidateAll to schedule a first pass. setClickListener
 * raises the listener bit and requests a rebind, and executeBindings clears the bits under the
 * lock and reassigns the arrow's listener.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentKasaTrvInstallChooseProperAdapterBindingImpl extends FragmentKasaTrvInstallChooseProperAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2, 3 and 4 are filled by id lookup. Slot 1 is the tagged back arrow and slot 0 the
        // root.
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.tv_content_1, 3);
        sViewsWithIds.put(R.id.tv_contact_us, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentKasaTrvInstallChooseProperAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentKasaTrvInstallChooseProperAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, contact-us, is passed before slot 3, content, to match the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            );
        // Only the back arrow and the root carried mapping tags, so only those are cleared.
        this.imageNavBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Scheduled last, after all fields are assigned, because the pass uses imageNavBack.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only 0x2 pending, which the 0x3 mask in executeBindings still catches.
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
        // This id is the only one handled. Other ids return false untouched, and a
        // non-ClickHandler value fails the cast.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable ClickHandler ClickListener) {
        // The field is stored before the bit is raised, so the pass that sees 0x1 reads this
        // handler. Null is stored too and clears the arrow's listener on the next pass.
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
            // Snapshot and clear under one lock, so a handler set afterwards re-raises its bit
            // rather than being skipped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler clickListener = this.clickListener;

        // Either bit triggers the assignment. For example, 0x2 from construction assigns whatever
        // handler is set, possibly null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageNavBack.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
