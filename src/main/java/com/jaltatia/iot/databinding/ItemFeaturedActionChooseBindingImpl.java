/*
 * Fills the featured-action choice card from a FeaturedActionChooseItem. setItem stores the item,
 * sets dirty bit 0x1, notifies id 113 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the flags under the lock, reads the title and icon resource
 * from the item when a bit is set and the item is non-null, and writes both into the icon and
 * title views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.kasa_android.R;

import app.featured.FeaturedActionChooseItem;

public class ItemFeaturedActionChooseBindingImpl extends ItemFeaturedActionChooseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the arrow and barrier are listed. The card, icon and title take slots 0–2, and the
        // constructor clears their tags.
        sViewsWithIds.put(R.id.iv_arrow_right, 3);
        sViewsWithIds.put(R.id.barrier_title, 4);
    }
    private long mDirtyFlags = -1L;

    public ItemFeaturedActionChooseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the slot count: the root card, icon, title, arrow and barrier.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFeaturedActionChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order: 4, 0, 3, 2, 1.
        super(bindingComponent, root, 0
            , (Barrier) bindings[4]
            , (CardView) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootCard.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, separate from setItem's 0x1, and executeBindings
                // checks both through 0x3.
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
        // 113 is also the id that setItem notifies; any other id returns false.
        if (113 == variableId) {
            setItem((FeaturedActionChooseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(FeaturedActionChooseItem Item) {
        this.mItem = Item;
        // Locked like the reset in executeBindings, so this bit is not lost between its read and
        // reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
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
            // Copies and zeroes the flags in one locked step so a concurrent setItem is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeaturedActionChooseItem item = mItem;
        String itemTitle;
        int itemIconResId;

        // Both values fall back when no bit is set or the item is null. For example, setItem(null)
        // gives flags 0x1, so the title becomes null and the icon resource becomes 0.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemTitle = item.getTitle();
            itemIconResId = item.getSceneImgId();
        } else {
            itemTitle = null;
            itemIconResId = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With resource id 0, setImageResource leaves the ImageView without a drawable.
            this.iconView.setImageResource(itemIconResId);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
}
