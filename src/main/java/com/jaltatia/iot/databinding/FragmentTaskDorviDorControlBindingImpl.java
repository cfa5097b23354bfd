/*
 * Concrete binding for this control layout that places its views into an eight-slot array and
 * stores a click-listener variable. During executeBindings it attaches that listener to both
 * setting items. With no observed fields, only setClickListener and invalidateAll set bits in
 * mDirtyFlags, which executeBindings reads and clears under a lock.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentTaskDorviDorControlBindingImpl extends FragmentTaskDorviDorControlBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 7 come from resource ids, while slots 0 (the root), 1 and 2 (the setting
        // items) are located by binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.rb_mute_ring, 4);
        sViewsWithIds.put(R.id.rb_ring, 5);
        sViewsWithIds.put(R.id.ll_siren_setting, 6);
        sViewsWithIds.put(R.id.fragment_container, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout rootLayout;

    public FragmentTaskDorviDorControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTaskDorviDorControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index casts must agree with the id map above. Slot 4 is the mute ring button and
        // slot 5 the ring button, and swapping them would compile but expose the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            );
        this.itemCustomSirenSounds.setTag(null);
        this.itemSirenDuration.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the variable-less flag covered by the 0x3 mask, so a full invalidate
                // reapplies whatever listener is stored, null included.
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
        // Any id other than 151, the one setClickListener reports, returns false and changes
        // nothing.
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
     * No observables are registered, so this always returns false.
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

        // For example, setClickListener(l) sets 0x1, and 0x1 & 0x3 is nonzero, so l goes to both
        // items. That one listener object then receives clicks from both and can tell them apart
        // only through its View argument.
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemCustomSirenSounds.setOnClickListener(clickListener);
            this.itemSirenDuration.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
