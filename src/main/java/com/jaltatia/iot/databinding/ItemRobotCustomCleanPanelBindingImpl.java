/*
 * Binds a CustomCleanItem to a panel whose colors follow the item's enabled flag: the inner layout
 * background, the title text color and the label color each switch between two resources. setItem
 * stores the item, raises bit 0x1 and schedules a rebind, while invalidateAll raises bit 0x2.
 * executeBindings snapshots and clears the bits under the lock, reads the item once, and applies
 * text, background and colors in the same pass.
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

public class ItemRobotCustomCleanPanelBindingImpl extends ItemRobotCustomCleanPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // With no id table, the card at slot 0, the inner layout at 1, the title view at 2 and the
        // label view at 3 are all found through layout tags, which the constructor then clears.
        sViewsWithIds = null;
    }

    public ItemRobotCustomCleanPanelBindingImpl(DataBindingComponent bindingComponent,
                                                View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemRobotCustomCleanPanelBindingImpl(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.TextView) bindings[3]
        );
        this.cardView.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The title text view is kept in a private field, so code outside this class can reach
        // only the card and the label.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.labelView.setTag(null);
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
        if (32 == variableId) {
            setItem((CustomCleanItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(CustomCleanItem Item) {
        // A null item is accepted; executeBindings then treats it as disabled with no title.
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
        int mboundView1MboundView2AndroidColorCommon_iot_light_grayMboundView1MboundView2AndroidColorBlackLabelViewAndroidColorCommon_iot_light_grayLabelViewAndroidColorWhite = 0;
        int mboundView1MboundView2AndroidColorTextColorGrayMboundView1MboundView2AndroidColorTextColorWhite = 0;
        int mboundView1AndroidColorTransparentAndroidColorWhite = 0;

        // Both bits lead to the same full recomputation, since every bound value here comes from
        // the one item.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item both locals keep their defaults, so the panel is drawn as disabled
            // with null title text.
            if (item != null) {
                // read item.enabled
                itemEnabled = item.isEnabled();
                // read item.title
                itemSubTitle = item.getTitle();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // For example, an enabled item gives a main-blue background, white title text and
                // a white label. A disabled one gives the standard background, black title text
                // and a light-gray label.
                if (itemEnabled) {
                    dirtyFlags |= 0xa8L;
                } else {
                    dirtyFlags |= 0x54L;
                }
            }

            // read itemEnabled ? @color/white : @color/common_iot_light_gray
            mboundView1MboundView2AndroidColorCommon_iot_light_grayMboundView1MboundView2AndroidColorBlackLabelViewAndroidColorCommon_iot_light_grayLabelViewAndroidColorWhite = itemEnabled ? getColorFromResource(labelView, R.color.white) : getColorFromResource(labelView, R.color.common_iot_light_gray);
            // read itemEnabled ? @color/white : @color/text_black
            mboundView1MboundView2AndroidColorTextColorGrayMboundView1MboundView2AndroidColorTextColorWhite = itemEnabled ? getColorFromResource(mboundView2, R.color.white) : getColorFromResource(mboundView2, R.color.text_black);
            // read itemEnabled ? @color/common_iot_main_blue : @color/standard_background
            mboundView1AndroidColorTransparentAndroidColorWhite = itemEnabled ? getColorFromResource(mboundView1, R.color.common_iot_main_blue) : getColorFromResource(mboundView1, R.color.standard_background);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The color is converted to a drawable because ViewBindingAdapter.setBackground takes
            // a drawable. The title text then goes to the private text view, and the
            // enabled-dependent colors follow.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(mboundView1AndroidColorTransparentAndroidColorWhite));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemSubTitle);
            this.mboundView2.setTextColor(mboundView1MboundView2AndroidColorTextColorGrayMboundView1MboundView2AndroidColorTextColorWhite);
            this.labelView.setTextColor(mboundView1MboundView2AndroidColorCommon_iot_light_grayMboundView1MboundView2AndroidColorBlackLabelViewAndroidColorCommon_iot_light_grayLabelViewAndroidColorWhite);
        }
    }
}
