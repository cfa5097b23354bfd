/*
 * Binds a sortable row from three inputs, each with its own dirty bit: checked is 0x1, draggable
 * is 0x2 and item is 0x4, with 0x8 meaning everything. executeBindings snapshots and clears the
 * bits under the lock, then tests one mask per output, so a change to one input rewrites only the
 * view that depends on it. Checked controls the selection view's visibility, draggable controls
 * the drag handle's icon, and the item supplies the title.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.image.ImageViewUtils;

import robotitem.CustomCleanItem;

public class ItemRobotCustomCleanSortableBindingImpl extends ItemRobotCustomCleanSortableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_robot_custom_clean_item_icon, 4);
        // The check icon at slot 4 and the category text at slot 5 are found by id and are neither
        // tag-cleared nor written by the bind pass. The other four views come from layout tags.
        sViewsWithIds.put(R.id.tv_robot_custom_clean_item_category, 5);
    }

    public ItemRobotCustomCleanSortableBindingImpl(DataBindingComponent bindingComponent,
                                                   View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemRobotCustomCleanSortableBindingImpl(DataBindingComponent bindingComponent,
                                                    View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[3]
        );
        this.dragHandle.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.selectionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 sits inside all three masks 0x9, 0xa and 0xc, so invalidateAll refreshes
            // every view.
            mDirtyFlags = 0x8L;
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
        if (184 == variableId) {
            // The cast unboxes the value, so checked and draggable must be passed as non-null
            // Booleans.
            setChecked((boolean) variable);
        } else if (189 == variableId) {
            setDraggable((boolean) variable);
        } else if (32 == variableId) {
            setItem((CustomCleanItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(CustomCleanItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setDraggable(boolean Draggable) {
        this.mDraggable = Draggable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(189);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot, then clear: a setter racing with this pass sets its bit either before the
            // snapshot or for the next pass, so no change is lost.
            mDirtyFlags = 0;
        }
        boolean checked = mChecked;
        boolean draggable = mDraggable;
        CustomCleanItem item = mItem;
        int checkedViewVISIBLEViewGONE = 0;
        java.lang.String itemTitle = null;
        int draggableIconResource = 0;

        // For example, after setDraggable(true) the flags are 0x2. Both 0x2 & 0x9 and 0x2 & 0xc
        // are 0, so only the 0xa block runs and only the drag handle icon changes.
        if ((dirtyFlags & 0x9L) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                // The checked flag drives selectionView, not checkIcon.
                if (checked) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read checked ? View.VISIBLE : View.GONE
            checkedViewVISIBLEViewGONE = checked ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Runs for a draggable change (0x2) or a full rebind (0x8). It only picks a resource id;
        // the icon is applied after all three blocks have computed their values.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (draggable) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // drag handle icon while draggable, another icon otherwise
            draggableIconResource = draggable ? R.mipmap.icon_sort_drag_handle : 2131235196;
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // A null item leaves itemTitle null, which clears the title text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            this.selectionView.setVisibility(checkedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewUtils.setIconResource(this.dragHandle, draggableIconResource);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
}
