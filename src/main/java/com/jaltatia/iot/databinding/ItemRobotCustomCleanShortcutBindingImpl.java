/*
 * Binds a CustomCleanItem to a shortcut tile: the item's title goes into a private text view, and
 * its enabled flag picks the inner layout's background color and the text color. setItem raises
 * bit 0x1 and invalidateAll raises bit 0x2, and both schedule a rebind. executeBindings snapshots
 * and clears the bits under the lock and, when either is set, reads the item and writes all three
 * values.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaltatia.kasa_android.R;

import robotitem.CustomCleanItem;

public class ItemRobotCustomCleanShortcutBindingImpl extends ItemRobotCustomCleanShortcutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Every view is located through layout tags, with the card at slot 0, the inner layout at
        // 1 and the text at 2; only the card is exposed publicly.
        sViewsWithIds = null;
    }

    public ItemRobotCustomCleanShortcutBindingImpl(DataBindingComponent bindingComponent,
                                                   View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemRobotCustomCleanShortcutBindingImpl(DataBindingComponent bindingComponent,
                                                    View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
        );
        this.cardView.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x2 and schedules the first pass, so the tile
        // is filled even if setItem is never called.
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
        // Any other variable id returns false and changes nothing.
        if (32 == variableId) {
            setItem((CustomCleanItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(CustomCleanItem Item) {
        // The item is stored before the dirty bit is set, so the pass triggered by this call sees
        // the new reference.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemEnabled = false;
        CustomCleanItem item = mItem;
        java.lang.String itemSubTitle = null;
        int mboundView0AndroidColorCommon_iot_main_blueTransparentMboundView0AndroidColorWhiteBackgroundColor = 0;
        int mboundView2AndroidColorCommon_iot_main_blueMboundView2AndroidColorLight_textmboundView2AndroidColorRobot_light_gray_text_color = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves enabled false and the title null, so the tile shows the disabled
            // colors and no text.
            if (item != null) {
                // read item.enabled
                itemEnabled = item.isEnabled();
                // read item.title
                itemSubTitle = item.getTitle();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // For example, enabled true gives the main-blue-8 background with main-blue text.
                // Enabled false gives the transparent light-gray background with the light-gray
                // robot text color.
                if (itemEnabled) {
                    dirtyFlags |= 0x28L;
                } else {
                    dirtyFlags |= 0x14L;
                }
            }

            // read itemEnabled ? @color/common_iot_main_blue_8 : @color/common_tplink_light_gray_transparent_10
            mboundView0AndroidColorCommon_iot_main_blueTransparentMboundView0AndroidColorWhiteBackgroundColor = itemEnabled ? getColorFromResource(mboundView1, R.color.common_iot_main_blue_8) : getColorFromResource(mboundView1, R.color.common_tplink_light_gray_transparent_10);
            // read itemEnabled ? @color/common_iot_main_blue : @color/robot_light_gray_text_color
            mboundView2AndroidColorCommon_iot_main_blueMboundView2AndroidColorLight_textmboundView2AndroidColorRobot_light_gray_text_color = itemEnabled ? getColorFromResource(mboundView2, R.color.common_iot_main_blue) : getColorFromResource(mboundView2, R.color.robot_light_gray_text_color);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The background goes on the inner layout, not the card root, after being wrapped as a
            // drawable. The text and its color are then set on the same text view.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(mboundView0AndroidColorCommon_iot_main_blueTransparentMboundView0AndroidColorWhiteBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemSubTitle);
            this.mboundView2.setTextColor(mboundView2AndroidColorCommon_iot_main_blueMboundView2AndroidColorLight_textmboundView2AndroidColorRobot_light_gray_text_color);
        }
    }
}
