/*
 * Binds the device nickname layout, where one click listener ends up on primaryButton only. The
 * constructor maps ten view slots, hands them to the base class, clears the tags of the root and
 * primaryButton, and marks all bindings dirty. Setting the listener, directly or through
 * setVariable id 151, records it in mClickListener, sets dirty bit 0 and requests a rebind.
 * executeBindings then consumes the flags under the lock and applies the listener if bit 0 or bit
 * 1 was set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class LayoutKasaOnboardingQsNicknameBindingImpl extends LayoutKasaOnboardingQsNicknameBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIndexMap;

    static {
        includedLayouts = null;
        // Slots 2 to 9 come from ids, while slots 0 and 1, the root and primaryButton, are not
        // listed and are the two views whose tags are cleared below.
        viewIndexMap = new android.util.SparseIntArray();
        viewIndexMap.put(R.id.image_nav_back, 2);
        viewIndexMap.put(R.id.text_title, 3);
        viewIndexMap.put(R.id.text_subtitle, 4);
        viewIndexMap.put(R.id.text_input_layout_name, 5);
        viewIndexMap.put(R.id.tv_device_name, 6);
        viewIndexMap.put(R.id.text_device_name, 7);
        viewIndexMap.put(R.id.button_primary, 8);
        viewIndexMap.put(R.id.progress_indicator, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutKasaOnboardingQsNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIndexMap));
    }
    private LayoutKasaOnboardingQsNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameters, not slot order: slot 8
        // goes first as buttonPrimary and slot 1 goes second as primaryButton.
        super(bindingComponent, root, 0
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
            , (com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.primaryButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last so the first pass sees all fields, and it swaps the field's all-ones
        // starting value for 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending bit 0, which does no harm because 0x2 also passes
                // the 0x3 test in executeBindings.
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
        // Only id 151 is accepted; any other id returns false and changes nothing, and a value of
        // the wrong type throws ClassCastException.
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
        // The listener is stored before the flag is set, so the rebind requested below reads this
        // listener.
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
            // Taking and zeroing the flags in one locked step lets a listener set during this pass
            // schedule a fresh one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the button is bound even if
        // no listener was ever set, in which case null is passed; imageNavBack has an id slot but
        // gets no listener here.
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryButton.setOnClickListener(clickListener);
        }
    }
    // bit 0: click listener changed, bit 1: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
