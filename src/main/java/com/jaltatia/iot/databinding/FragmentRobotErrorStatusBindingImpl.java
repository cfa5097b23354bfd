/*
 * Binds the error status layout with no variables. The constructor maps four slots, all but the
 * root found by id, and requests one pass, and that pass only clears the dirty flag.
 * hasPendingBindings stays true from construction until that pass runs.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentRobotErrorStatusBindingImpl extends FragmentRobotErrorStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are found by id; the root is slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_show_robot_error_status_back, 1);
        sViewsWithIds.put(R.id.tv_show_robot_error_status_title, 2);
        sViewsWithIds.put(R.id.recycler_view_robot_error_status_list, 3);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRobotErrorStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, one more than the highest index, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRobotErrorStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in field order, so slot 3, the list, comes before slot 2, the title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
