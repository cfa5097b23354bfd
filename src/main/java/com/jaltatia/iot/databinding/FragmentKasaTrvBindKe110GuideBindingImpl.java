/*
 * Binds one click listener to the bind Button, the done link and the back arrow of a guide screen;
 * the title and subtitle are only looked up by id. setClickListener sets bit 0 and invalidateAll
 * sets bit 1, and each requests a rebind. executeBindings snapshots and clears the bits under the
 * lock and, if either bit was set, assigns the listener to all three views. The constructor's
 * invalidateAll ensures the first pass runs.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentKasaTrvBindKe110GuideBindingImpl extends FragmentKasaTrvBindKe110GuideBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 4 and 5 are found by id; slots 0 to 3 are found by layout tag, and the
     * constructor clears those tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.text_subtitle, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentKasaTrvBindKe110GuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the bindings array size, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentKasaTrvBindKe110GuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: textSubtitle is slot 5 and textTitle is slot 4.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (com.jaltatia.design.text.UnderlineTextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
                );
        this.buttonBind.setTag(null);
        this.buttonDone.setTag(null);
        this.imageNavBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listener is applied, even if it is null, on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending bit 0, which is harmless because mask 0x3 includes bit
            // 1.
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
        // Only id 151 is accepted; any other id returns false without changes.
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
            // The lock matches the one executeBindings uses to clear the flags.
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
            // Clearing together with the read keeps a concurrent setter's bit for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // Example: flags 0x1 after setClickListener, and 0x1 & 0x3 = 0x1, so all three views get
        // the listener.
        if ((dirtyFlags & 0x3L) != 0) {
                    this.buttonBind.setOnClickListener(clickListener);
                    this.buttonDone.setOnClickListener(clickListener);
                    this.imageNavBack.setOnClickListener(clickListener);
        }
    }
    // bit 0 (0x1L): click listener changed, bit 1 (0x2L): full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
