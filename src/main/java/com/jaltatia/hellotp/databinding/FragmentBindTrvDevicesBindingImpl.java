/*
 * Binds a fragment layout with a title and two ConstraintLayout groups, each holding an icon and a
 * label, to the fields of FragmentBindTrvDevicesBinding. Seven views come from viewIdMap, and the
 * icon in slot 1 comes from its binding tag. executeBindings calls
 * AccessibilityViewUtils.setButtonClickLabel with true on that icon whenever bit 0 is dirty, which
 * happens on the first pass and after every invalidateAll.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import app.resources4.ViewIds;

public class FragmentBindTrvDevicesBindingImpl extends FragmentBindTrvDevicesBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 1 is missing from this map because the ImageView there is found by its binding tag;
        // it is the view that later gets the click label.
        viewIdMap.put(ViewIds.tv_title, 2);
        viewIdMap.put(ViewIds.cl_bind_trvs, 3);
        viewIdMap.put(ViewIds.iv_bind_trv, 4);
        viewIdMap.put(ViewIds.tv_bind_trv, 5);
        viewIdMap.put(ViewIds.cl_add_trv, 6);
        viewIdMap.put(ViewIds.iv_add_trv, 7);
        viewIdMap.put(ViewIds.tv_add_trv, 8);
    }
    // views
    private final LinearLayout rootLayout;

    public FragmentBindTrvDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 slots are the root, the tagged icon and seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private FragmentBindTrvDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the superclass parameter order, so slot 1 is the fifth argument, an
        // ImageView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
            );
        // bindTrvsIcon is the tag-found view, so its tag is cleared here.
        this.bindTrvsIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 so the first pass labels the icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables exist, so every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset happen together under the lock, so a rebind requested
            // during the pass is not wiped out.
            mDirtyFlags = 0;
        }
        // With flags at 0x1 the test passes and the label is applied; after the reset to 0,
        // hasPendingBindings returns false until invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.bindTrvsIcon, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
