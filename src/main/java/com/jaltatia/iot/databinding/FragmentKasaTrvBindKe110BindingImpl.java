/*
 * Binds one click listener to the bind button, the skip link and the back arrow of a
 * device-binding screen; the title, note, scroll container and RecyclerView are only looked up by
 * id. setClickListener stores the listener, sets bit 0 and requests a rebind, while invalidateAll
 * sets bit 1. executeBindings takes and clears the bits under the lock and assigns the listener to
 * all three views when either bit is set. The constructor's invalidateAll makes the first pass
 * wire them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentKasaTrvBindKe110BindingImpl extends FragmentKasaTrvBindKe110Binding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 3 (the root and the three clickable views) are not listed; they are found by
     * layout tag, and the constructor clears those tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.tv_note, 5);
        sViewsWithIds.put(R.id.ll_device_list, 6);
        sViewsWithIds.put(R.id.recycler_view_available_device, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentKasaTrvBindKe110BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the bindings array size, slots 0 to 7, which reaches the highest index used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentKasaTrvBindKe110BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow parameter order: buttonBind is slot 2, buttonSkip slot 3 and
        // imageNavBack slot 1.
        super(bindingComponent, root, 0
                , (com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth) bindings[2]
                , (com.jaltatia.design.text.UnderlineTextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
                , (android.widget.TextView) bindings[5]
                );
        this.buttonBind.setTag(null);
        this.buttonSkip.setTag(null);
        this.imageNavBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first executeBindings then assigns the listener, or null, even if none was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces pending bits; the mask 0x3 in executeBindings still treats this
            // as a change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 151, the listener, is accepted; other ids return false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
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
            dirtyFlags = mDirtyFlags;
            // The snapshot and the clear happen together so a concurrent setter's bit is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // Example: flags 0x2 after invalidateAll, and 0x2 & 0x3 = 0x2, so all three views get the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
                    this.buttonBind.setOnClickListener(clickListener);
                    this.buttonSkip.setOnClickListener(clickListener);
                    this.imageNavBack.setOnClickListener(clickListener);
        }
    }
    // bit 0 (0x1L): click listener changed, bit 1 (0x2L): full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
