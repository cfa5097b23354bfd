/*
 * Concrete prompt binding that locates the layout's views into a 16-slot array, keeps one
 * click-listener variable and attaches it to the progress button during executeBindings. It
 * observes no fields, so rebinds come only from setClickListener or invalidateAll. Each of those
 * records a bit in mDirtyFlags that executeBindings reads and clears under a lock.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentTapoDeviceRemoveKasaPromptBindingImpl extends FragmentTapoDeviceRemoveKasaPromptBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 3 to 15 are found by resource id, while slots 0 to
        // 2 (root, title bar, progress button) are found by binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_desc, 3);
        sViewsWithIds.put(R.id.image_bullet_one_icon, 4);
        sViewsWithIds.put(R.id.text_bullet_one_text, 5);
        sViewsWithIds.put(R.id.image_bullet_two_icon, 6);
        sViewsWithIds.put(R.id.text_bullet_two_text, 7);
        sViewsWithIds.put(R.id.image_bullet_three_icon, 8);
        sViewsWithIds.put(R.id.text_bullet_three_text, 9);
        sViewsWithIds.put(R.id.image_bullet_four_icon, 10);
        sViewsWithIds.put(R.id.text_bullet_four_text, 11);
        sViewsWithIds.put(R.id.image_bullet_five_icon, 12);
        sViewsWithIds.put(R.id.text_bullet_five_text, 13);
        sViewsWithIds.put(R.id.button_primary, 14);
        sViewsWithIds.put(R.id.progress_indicator, 15);
    }
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentTapoDeviceRemoveKasaPromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTapoDeviceRemoveKasaPromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because no LiveData or observable is registered. The casts pick slots by
        // index, so this list must agree with the id map above.
        super(bindingComponent, root, 0
            , (com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress) bindings[2]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[15]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[13]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[11]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
            );
        // Clears the tags mapBindings matched on, and the root gets its binding through
        // setRootTag.
        this.progressButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the variable-less flag, and the executeBindings mask 0x3 includes it. A
                // full invalidate therefore reapplies the stored listener, which is null if
                // setClickListener was never called.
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
        boolean variableSet = true;
        // 151 is the id setClickListener passes to notifyPropertyChanged. Any other id is ignored
        // and false is returned.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    /**
     * No fields are observed, so this always returns false and never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // For example, after setClickListener(l) the bits are 0x1, and 0x1 & 0x3 is nonzero, so l
        // is attached. A later pass with no new bits set does nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the progress button gets the listener, and it is passed as is, null included.
            this.progressButton.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
