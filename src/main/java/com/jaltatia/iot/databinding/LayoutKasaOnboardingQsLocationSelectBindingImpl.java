/*
 * Connects the quick-setup location layout's views to one click listener through the data binding
 * dirty-flag cycle. The constructor resolves the views into an eight-slot array, clears the tags
 * of the views that have no id entry, and marks everything dirty. setClickListener, or setVariable
 * with id 151, stores the listener, sets bit 0 and requests a rebind. executeBindings later takes
 * and clears the flags under the object's lock. If either bit was set, it gives the same listener
 * to primaryButton and iconImage, and hasPendingBindings stays true until that pass runs.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class LayoutKasaOnboardingQsLocationSelectBindingImpl extends LayoutKasaOnboardingQsLocationSelectBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIndexMap;

    static {
        includedLayouts = null;
        // Slots 3 to 7 are the views found by id, while slots 0 to 2 are not in this map and are
        // the views whose tags the constructor clears, so mapBindings is asked for 8 entries.
        viewIndexMap = new android.util.SparseIntArray();
        viewIndexMap.put(R.id.text_title, 3);
        viewIndexMap.put(R.id.text_subtitle, 4);
        viewIndexMap.put(R.id.recycler_view, 5);
        viewIndexMap.put(R.id.button_primary, 6);
        viewIndexMap.put(R.id.progress_indicator, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutKasaOnboardingQsLocationSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexMap));
    }
    private LayoutKasaOnboardingQsLocationSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position, so a layout
        // with a view of a different type in that slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
            , (com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            );
        this.primaryButton.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last so the first bind sees every view field already assigned, and it replaces
        // the all-ones starting value of the flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops bit 0, but nothing is lost because 0x2
                // alone passes the 0x3 mask in executeBindings.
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
        // Any id other than 151 leaves the binding unchanged and returns false, and a value that
        // is not an OnClickListener throws ClassCastException on the cast.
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
        // The field is written before the flag, so executeBindings, which reads the field after
        // taking the flags, sees this listener.
        this.clickListener = ClickListener;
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
            // Reading and zeroing the flags in one locked step means a setClickListener that lands
            // after this point sets bit 0 again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // 0x3 covers both bits: after setClickListener the flags are 0x1, 0x1 & 0x3 = 1, so both
        // views get the listener; with flags of 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryButton.setOnClickListener(clickListener);
            this.iconImage.setOnClickListener(clickListener);
        }
    }
    // bit 0: click listener changed, bit 1: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
