/*
 * Binds the inherit-info onboarding layout and pushes one shared click listener onto three views.
 * The constructor maps twelve view slots and passes them to the base class in its parameter order.
 * It then clears the tags of the four views that have no id entry and marks all bindings dirty.
 * The listener reaches the views only through the dirty-flag cycle: setClickListener or
 * setVariable id 151 stores it, sets bit 0 and requests a rebind. executeBindings later takes the
 * flags under the lock and binds if either bit is set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

/**
 * Binds the inherit-info layout. One click listener serves btnFollow, imageNavBack and tvSkip, so the
 * handler tells them apart by the view passed in.
 */
public class LayoutKasaOnboardingSelectInheritInfoBindingImpl extends LayoutKasaOnboardingSelectInheritInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIndexMap;

    static {
        includedLayouts = null;
        viewIndexMap = new android.util.SparseIntArray();
        // Slots 4 to 11 have ids. Slots 0 to 3 are the root, the icon, the import button and
        // tvSkip, located by tag.
        viewIndexMap.put(R.id.content_layout, 4);
        // The ids do not match the field names: content_layout in slot 4 is cast to
        // NestedScrollView and becomes contentScroll, while fl_content in slot 5 becomes
        // contentFrame.
        viewIndexMap.put(R.id.fl_content, 5);
        viewIndexMap.put(R.id.ll_content, 6);
        viewIndexMap.put(R.id.tv_title, 7);
        viewIndexMap.put(R.id.tv_tip2, 8);
        viewIndexMap.put(R.id.iv_guide, 9);
        viewIndexMap.put(R.id.bottom_layout, 10);
        viewIndexMap.put(R.id.ll_bottom, 11);
    }
    private final android.widget.RelativeLayout rootLayout;

    public LayoutKasaOnboardingSelectInheritInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIndexMap));
    }
    private LayoutKasaOnboardingSelectInheritInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10, bottom_layout, goes first as bottomLayout and the rest follow the base
        // constructor's parameter order; a view of another type in any slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
            );
        this.btnFollow.setTag(null);
        this.imageNavBack.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSkip.setTag(null);
        setRootTag(root);
        // This is called last so the first bind finds btnFollow, imageNavBack and tvSkip already
        // assigned, and it replaces the field's all-ones starting value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than adding bits, but bit 1 alone still passes
                // the 0x3 mask.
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
        // Only id 151 is handled; any other id returns false with no change, and a value that is
        // not a listener throws ClassCastException.
        boolean variableSet = true;
        // 151: click listener variable id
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
        // The listener is written before bit 0 is set, so the rebind this call schedules reads the
        // new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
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
            // Reading and zeroing under one lock means a listener set after this point sets bit 0
            // afresh and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // With flags of 0x1, 0x1 & 0x3 = 1, so all three views receive the same listener, or null
        // if none has been set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnFollow.setOnClickListener(clickListener);
            this.imageNavBack.setOnClickListener(clickListener);
            this.tvSkip.setOnClickListener(clickListener);
        }
    }
    // bit 0: click listener changed, bit 1: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
