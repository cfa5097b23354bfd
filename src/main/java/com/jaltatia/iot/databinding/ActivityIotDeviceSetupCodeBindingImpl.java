/*
 * Connects the setup code page's views to a single binding variable, a click listener. A static id
 * table and mapBindings fill a 24-slot view array, and the private constructor casts that array
 * into the parent's fields. setClickListener sets a dirty bit and asks for a rebind.
 * executeBindings later clears the bits under the lock and, if any bit was set, applies the
 * current listener. No observable fields are watched, so only a listener change or a full
 * invalidation causes work.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds the setup code page. Its one variable, the click listener, goes to the save, copy and
 * loading texts, the three views the page's clicks switch on.
 */
public class ActivityIotDeviceSetupCodeBindingImpl extends ActivityIotDeviceSetupCodeBinding {

    /**
     * There are no included layouts, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array; mapBindings puts every view
     * it finds under one of these ids into that slot.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root ConstraintLayout from slot 0, kept privately so its tag can be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 are the root and the three tagged texts; the views with ids follow.
        sViewsWithIds.put(R.id.save_area, 4);
        sViewsWithIds.put(R.id.cl_device_info, 5);
        sViewsWithIds.put(R.id.iv_device, 6);
        sViewsWithIds.put(R.id.tv_model, 7);
        sViewsWithIds.put(R.id.tv_device_name_title, 8);
        sViewsWithIds.put(R.id.tv_mac, 9);
        // Slot numbers must match the indexes the private constructor reads. For example,
        // R.id.qr_code lands in slot 10, which is cast to ImageView and passed as the tenth view
        // argument. Changing a number here alone would hand views to the wrong fields or throw
        // ClassCastException.
        sViewsWithIds.put(R.id.qr_code, 10);
        sViewsWithIds.put(R.id.iv_matter, 11);
        sViewsWithIds.put(R.id.tv_code, 12);
        sViewsWithIds.put(R.id.cl_selrelix, 13);
        sViewsWithIds.put(R.id.tv_selrelix_code_1, 14);
        sViewsWithIds.put(R.id.tv_selrelix_code_2, 15);
        sViewsWithIds.put(R.id.tv_selrelix_code_3, 16);
        sViewsWithIds.put(R.id.tv_selrelix_code_4, 17);
        sViewsWithIds.put(R.id.tv_selrelix_code_5, 18);
        sViewsWithIds.put(R.id.tv_selrelix_code_6, 19);
        sViewsWithIds.put(R.id.tv_selrelix_code_7, 20);
        sViewsWithIds.put(R.id.tv_selrelix_code_8, 21);
        sViewsWithIds.put(R.id.ll_loading, 22);
        sViewsWithIds.put(R.id.iv_loading, 23);
    }

    public ActivityIotDeviceSetupCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 is the slot count: the root at 0, the tagged texts at 1 to 3 and twenty id'd views at
        // 4 to 23. A smaller count leaves no room for slot 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityIotDeviceSetupCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle; the casts must follow the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[14]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[15]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[16]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[17]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[18]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[19]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[20]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[21]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.ImageView) bindings[23]
                );
        // mapBindings has already found these views by their layout tags; clearing the tags frees
        // each view's tag slot now that the references are stored.
        this.tvSave.setTag(null);
        this.tvCopy.setTag(null);
        this.tvLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies the listener, even while
        // it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 1 (0x2) already covers the listener bit;
            // executeBindings tests both bits with mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has work left; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 151 is the only variable id this layout accepts; any other id returns false so the
        // caller knows the variable is not part of this layout. A value that is not an
        // OnClickListener throws ClassCastException at the cast, while null passes.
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
            // Bit 0 records the listener change. The lock pairs with the read-and-clear in
            // executeBindings, so a change made during a bind is not lost and leads to another
            // bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observable fields are registered, so every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the flags and then zeroes them under the lock; a setClickListener call after
            // this point sets its bit again and schedules a fresh bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so all three texts get the same listener.
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 = 0x2, so the null
        // listener is applied; after setClickListener the flags are 0x1, and 0x1 & 0x3 = 0x1, so
        // the new listener is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvSave.setOnClickListener(clickListener);
            this.tvCopy.setOnClickListener(clickListener);
            this.tvLoading.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
