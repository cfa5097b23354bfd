/*
 * Binds one ClickHandler to the next button and back arrow of the power-on-valve screen. The title
 * and two order texts are located by resource id and exposed without bindings. The constructor
 * schedules a first pass. setClickListener raises the listener bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and, on any bit, assigns the current
 * handler to both views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentKasaTrvInstallPowerOnValveBindingImpl extends FragmentKasaTrvInstallPowerOnValveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are filled by id. Slot 0 is the root, slot 1 the back arrow and slot 2 the
        // next button.
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.order_text_1, 4);
        sViewsWithIds.put(R.id.order_text_2, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentKasaTrvInstallPowerOnValveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentKasaTrvInstallPowerOnValveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the title, is passed last, matching the base constructor's order rather than the
        // slot order.
        super(bindingComponent, root, 0
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.widget.OrderTextView) bindings[4]
            , (com.jaltatia.iot.widget.OrderTextView) bindings[5]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            );
        // Only the two bound views and the root carried mapping tags, so only they are cleared.
        this.btnNext.setTag(null);
        this.imageNavBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after all assignments, because the pass it schedules uses btnNext and
        // imageNavBack.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 remains pending, which the 0x3 mask still matches.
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
        // Only this id is handled. Others return false with no change, and a non-ClickHandler
        // value fails the cast.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable ClickHandler ClickListener) {
        // The field is written before bit 0x1 is raised, so the pass that sees the bit uses this
        // handler. Null clears both listeners on that pass.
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
            // Taking and zeroing the bits under one lock keeps a concurrent handler change from
            // being lost; it re-raises its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler clickListener = this.clickListener;

        // Either bit triggers reassignment. For example, 0x1 after a handler change or 0x2 after
        // construction both set the two listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnNext.setOnClickListener(clickListener);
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
