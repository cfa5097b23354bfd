/*
 * Binds a clean-setting card by writing a fixed look to its views: the icon hidden, a white inner
 * background, black text with no content and a visible divider. setSettingItem and invalidateAll
 * only raise dirty bits 0x1 and 0x2 and schedule a rebind. executeBindings then snapshots the bits
 * and, when either is set, resolves the two colors through the views' contexts and applies
 * everything at once.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaltatia.kasa_android.R;

import app.image.ImageViewUtils;

import robotitem.CleanSettingCardItem;

public class ItemRobotCleanSettingCardBindingImpl extends ItemRobotCleanSettingCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, every view, including the card root, must carry a layout tag for
        // mapBindings to find it. The five slots hold the card at 0, the inner layout at 1, the
        // icon at 2, the text at 3 and the divider at 4.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ItemRobotCleanSettingCardBindingImpl(DataBindingComponent bindingComponent,
                                                View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemRobotCleanSettingCardBindingImpl(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
        );
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.textView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, replacing the all-ones start value, so the first scheduled pass
        // applies every view setting.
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
        // Any other id returns false and leaves the flags untouched.
        if (32 == variableId) {
            setSettingItem((CleanSettingCardItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingItem(CleanSettingCardItem SettingItem) {
        // the item is not kept; the bound values below do not depend on it
        synchronized (this) {
            // Bit 0x1 alone is enough to pass the 0x3 check in executeBindings, so a new item
            // repaints the card with the same values.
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
        int settingItemContainerBackgroundColor = 0;
        int settingItemTextColor = 0;
        int iconVisibility = 0;

        // Both trigger bits lead here. For example, flags 0x1 give 0x1 & 0x3 = 1, so the colors
        // are resolved and every view below is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= 0x110L;
            }

            // read @color/white
            settingItemContainerBackgroundColor = getColorFromResource(this.container, R.color.white);
            // read @color/text_black
            settingItemTextColor = getColorFromResource(this.textView, R.color.text_black);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= 0x80L;
            }
            // The icon is hidden on every pass, before the null resource is applied to it below.
            iconVisibility = android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconView.setVisibility(iconVisibility);
            ImageViewUtils.setIconResource(this.iconView, null);
            // The resolved white is wrapped into a drawable and set as the background of the inner
            // layout, not of the card.
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(settingItemContainerBackgroundColor));
            TextViewBindingAdapter.setText(this.textView, null);
            this.textView.setTextColor(settingItemTextColor);
            this.divider.setVisibility(android.view.View.VISIBLE);
        }
    }
}
