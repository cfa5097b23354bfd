/*
 * Binds the feature grid cell layout, which has no variables. The id table places the icon, name,
 * guideline and badge in slots 1–4, and slot 0 is the root ConstraintLayout that the constructor
 * hands on as rootLayout. The constructor then tags the root with this binding and requests a
 * first bind, which only resets the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ItemFeatureGridBindingImpl extends ItemFeatureGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots here must match the casts in the private constructor; for example, tv_badge at 4
        // becomes badgeText.
        sViewsWithIds.put(R.id.iv_feature_icon, 1);
        sViewsWithIds.put(R.id.tv_feature_name, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.tv_badge, 4);
    }
    private long mDirtyFlags = -1L;

    public ItemFeatureGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the slot count: the root plus four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFeatureGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in superclass parameter order: 3, 1, 0, 4, 2.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x1 and requests a rebind; executeBindings only resets it.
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
        boolean variableSet = true;
            // Returns true for every variableId and stores nothing.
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
