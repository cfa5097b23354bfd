/*
 * Maps the contact sensor tips layout and sets accessibility behaviour on two of its views: the
 * close icon gets a button click label and the header becomes a heading. There are no variables or
 * observed fields. Only bit 0x1 exists, and it is set by invalidateAll, so the accessibility setup
 * runs on the first pass and on any later full invalidation.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class FragmentContactSensorIxvaFenBindingImpl extends FragmentContactSensorIxvaFenBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The tip texts and images are found by id in slots 3 to 10. Slots 1 and 2, the close icon and
     * header, are absent here; they are the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip1, 3);
        sViewsWithIds.put(R.id.iv_t110_tips_1, 4);
        sViewsWithIds.put(R.id.tv_tip2, 5);
        sViewsWithIds.put(R.id.iv_t110_tips_2, 6);
        sViewsWithIds.put(R.id.tv_tip3_a, 7);
        sViewsWithIds.put(R.id.tv_tip3_b, 8);
        sViewsWithIds.put(R.id.iv_t110_tips_3, 9);
        sViewsWithIds.put(R.id.tv_tip4, 10);
    }
    // views
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    private long dirtyFlags = -1;

    public FragmentContactSensorIxvaFenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root, the two tagged views and the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentContactSensorIxvaFenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the binding tag from the close icon after it has been mapped to its slot.
        this.closeIcon.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 is what makes executeBindings apply the accessibility setup.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation sets this bit, and the constructor performs one, so the labels
        // are applied at least once.
        if ((dirtyFlags & 0x1L) != 0) {
            // A constant TRUE, so both accessibility helpers are enabled whenever this branch
            // runs.
            Boolean enabled = Boolean.TRUE;
            AccessibilityViewUtils.setButtonClickLabel(this.closeIcon, enabled);
            AccessibilityViewUtils.setDelegateHeading(this.tvHeader, enabled);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
