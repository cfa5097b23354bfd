/*
 * Wires the six views of the type layout into the parent's fields, with no variables or
 * observables to bind. mapBindings is asked for six slots: slot 0 is the root and slots 1 to 5 are
 * the views keyed in sViewsWithIds. The private constructor passes them in the parent's parameter
 * order, so bindings[5] becomes lineDivider and bindings[2] becomes deviceText.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class LayoutRobotTypeBindingImpl extends LayoutRobotTypeBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_device, 1);
        sViewsWithIds.put(R.id.tv_device, 2);
        sViewsWithIds.put(R.id.tv_coming, 3);
        sViewsWithIds.put(R.id.right_arrow, 4);
        sViewsWithIds.put(R.id.line_divider, 5);
    }
    private long mDirtyFlags = -1L;

    public LayoutRobotTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 6 must exceed the highest index in sViewsWithIds, because slot i holds the
        // view mapped to i.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutRobotTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings zeroes the flag, because invalidateAll in the
     * constructor sets 0x1.
     */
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
