/*
 * Binds the room edit screen's layout to one click listener. The constructor maps eleven slots:
 * eight are found by id, and slots 1 and 2 are found by binding tag. It then marks everything
 * dirty. setClickListener sets bit 0x1 and requests a rebind, and executeBindings takes and clears
 * the bits under the lock before attaching the same listener to confirmView and cancelView.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentRobotEditRoomInfoBindingImpl extends FragmentRobotEditRoomInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 3 to 10; slot 0 is the root, and slots 1 and 2 are located by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_robot_edit_partition_info_title, 3);
        sViewsWithIds.put(R.id.tv_robot_partition_name_title, 4);
        sViewsWithIds.put(R.id.recycler_view_partition_default_name_list, 5);
        sViewsWithIds.put(R.id.tv_robot_edit_partition_name_title, 6);
        sViewsWithIds.put(R.id.et_robot_partition_name, 7);
        sViewsWithIds.put(R.id.flow_tag_layout_room_name, 8);
        sViewsWithIds.put(R.id.tv_robot_partition_color_title, 9);
        sViewsWithIds.put(R.id.recycler_view_partition_default_color_list, 10);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRobotEditRoomInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, one more than the highest index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentRobotEditRoomInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order differs from slot order. For example, the color list at
        // slot 10 is passed before the default name list at slot 5, so swapping these two casts
        // would still compile but bind the wrong lists.
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[7]
            , (com.jaltatia.iot.widget.FlowTagLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views that carried a binding tag get it cleared, which is why only the root and
        // these two views appear here.
        this.confirmView.setTag(null);
        this.cancelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; 0x1 is the listener.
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
        // Any other id returns false.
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
            // Locked because executeBindings reads and clears the flags as one step; an unlocked
            // write could be lost between the two.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 0x3 covers the listener bit and the rebind-all bit. After invalidateAll the flags
        // are 0x2, and 0x2 & 0x3 is nonzero, so the first pass sets the listeners even if none was
        // given; a null listener clears any click listener on both views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmView.setOnClickListener(clickListener);
            this.cancelView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
