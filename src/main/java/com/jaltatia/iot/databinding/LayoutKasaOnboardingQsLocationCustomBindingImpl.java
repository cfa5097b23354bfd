/*
 * Binds the custom-location step layout. The constructor resolves eight slots and passes seven
 * views to the base class. Rebind passes give primaryButton and iconImage the shared click
 * listener. setClickListener sets bit 0 and invalidateAll sets bit 1 of mDirtyFlags.
 * executeBindings snapshots and clears the flags and reassigns the listener when either bit is
 * set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutKasaOnboardingQsLocationCustomBindingImpl extends LayoutKasaOnboardingQsLocationCustomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ids to slots 3 to 7. Slots 1 and 2 are found through binding tags instead.
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.draw_edit_text, 4);
        sViewsWithIds.put(R.id.flow_tag_layout, 5);
        sViewsWithIds.put(R.id.button_primary, 6);
        sViewsWithIds.put(R.id.progress_indicator, 7);
    }


    public LayoutKasaOnboardingQsLocationCustomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 and 2 are the clickable views, and 3 to 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutKasaOnboardingQsLocationCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. Slot 2 goes to primaryButton and slot 1
        // to iconImage.
        super(bindingComponent, root, 0
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
                , (com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress) bindings[2]
                , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[4]
                , (com.jaltatia.iot.widget.FlowTagLayout) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[7]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
        );
        // Clears the binding tags used to locate these views and the root.
        this.primaryButton.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets bit 1 and schedules the first pass, which assigns the still-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough, since the 0x3 mask in executeBindings covers it.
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
        // Only id 151 is accepted, by passing it to setClickListener. Other ids return false. A
        // value that is not an OnClickListener fails the cast.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Sets bit 0, which is enough for the next pass to reassign the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a listener set while binding raises the flag again
            // and causes a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // For example, flags 0x1 after setClickListener give 0x1 & 0x3 = 1, so both views get the
        // new listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryButton.setOnClickListener(clickListener);
            this.iconImage.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
