/*
 * Binds a RobotCleanItemParams to a row by putting its numeric id into the order text view.
 * setItemParams raises bit 0x1 and invalidateAll raises bit 0x2, and both schedule a rebind.
 * executeBindings later snapshots and clears the bits under the lock, then updates the text when
 * either bit is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanItemParams;

public class ItemRobotCleanOrderBindingImpl extends ItemRobotCleanOrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_robot_clean_item_icon, 2);
    }

    public ItemRobotCleanOrderBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // There are three slots: 0 is the root layout, 1 is the tagged order text view and 2 is
        // the icon found by its id. The cast order in the private constructor must match these
        // slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemRobotCleanOrderBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderIdView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is accepted; any other id leaves the binding unchanged and returns false.
        if (32 == variableId) {
            setItemParams((RobotCleanItemParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemParams(RobotCleanItemParams ItemParams) {
        this.mItemParams = ItemParams;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified with the same id that setVariable checks. The text itself is only
        // written on the next scheduled pass, not here.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means a setter running at the
            // same time either lands before this snapshot or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemParamsId = 0;
        com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanItemParams itemParams = mItemParams;

        // Either bit 0x1 (new item) or 0x2 (invalidateAll) forces the read. safeUnbox turns a null
        // item or a null id into 0, which then goes to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                // read itemParams.id
                itemParamsId = ViewDataBinding.safeUnbox(itemParams != null ? itemParams.getId() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // the id is a string resource
            this.orderIdView.setText(itemParamsId);
        }
    }
}
