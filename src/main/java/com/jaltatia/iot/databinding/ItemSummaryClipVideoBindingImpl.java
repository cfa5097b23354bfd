/*
 * Concrete binding for the clip video item. The constructor finds the views, clears their binding
 * tags and schedules a full bind. setClipItem stores the item and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. When the rebind runs, executeBindings copies and clears those bits
 * under the object lock. If either bit is set, it reads choosed and durationString from the item
 * and applies them to the check overlays, the thumbnail and the duration text.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

import app.summary.binding.SummaryImageBinder;

public class ItemSummaryClipVideoBindingImpl extends ItemSummaryClipVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the no-video image is found by resource id, into slot 5. The other slots are filled
        // from views that carry binding tags.
        sViewsWithIds.put(R.id.iv_no_video, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;

    public ItemSummaryClipVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots, indexes 0 through 5, matching the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSummaryClipVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings found these views by their tags, so the tags are cleared once the views sit
        // in fields. setRootTag then attaches this binding to the root view.
        this.ivChecked.setTag(null);
        this.ivThumbnail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDuration.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which runs with no item set until setClipItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value instead of ORing into it, leaving only the
                // invalidate-all bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 is the same id setClipItem reports through notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (24 == variableId) {
            setClipItem((com.jaltatia.iot.dailysummary.model.SummaryClipItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClipItem(@Nullable com.jaltatia.iot.dailysummary.model.SummaryClipItem ClipItem) {
        this.clipItem = ClipItem;
        synchronized(this) {
            // The OR keeps a pending invalidate-all bit 0x2 alongside the item bit 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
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
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean clipItemChoosed = false;
        com.jaltatia.iot.dailysummary.model.SummaryClipItem clipItem = this.clipItem;
        java.lang.String clipItemDurationString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, choosed stays false and the duration text stays null, and both
                // values are still applied below.
                if (clipItem != null) {
                    // read clipItem.choosed
                    clipItemChoosed = clipItem.getChoosed();
                    // read clipItem.durationString
                    clipItemDurationString = clipItem.getDurationString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.ivChecked, clipItemChoosed);
            SummaryImageBinder.bindClipItem(this.ivThumbnail, clipItem);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.mboundView2, clipItemChoosed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, clipItemDurationString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clipItem
        flag 1 (0x2L): null
    flag mapping end*/
}
