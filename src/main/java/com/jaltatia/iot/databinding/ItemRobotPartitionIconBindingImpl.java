/*
 * Binds a PartitionIconBean to a three-view row: the icon resource goes to the ImageView, the name
 * to the TextView, and the selected flag picks the text colour. setPartition or setVariable stores
 * the bean, sets a dirty bit and requests a rebind. executeBindings later copies and clears the
 * dirty bits under the lock, then pushes all three values to the views together. The dirty mask is
 * state shared by setters and binding passes, guarded by synchronized(this).
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;
import app.image.ImageViewUtils;
import app.robot.model2.PartitionIconBean;

public class ItemRobotPartitionIconBindingImpl
        extends ItemRobotPartitionIconBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    /**
     * Bit 1 marks a new bean, bit 2 marks invalidateAll, and bits 4 and 8 record which colour
     * branch was taken. Starting at -1 sets every bit, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;
    private final TextView mboundView2;

    static {
        includedLayouts = null;
        // With no id map, mapBindings finds all three views only through their binding tags, at
        // slots 0 to 2.
        sparseIntArray = null;
    }

    public ItemRobotPartitionIconBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, includedLayouts, sparseIntArray));
    }

    private ItemRobotPartitionIconBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        super(dataBindingComponent, view, 0, (ImageView) objectArray[1], (ConstraintLayout) objectArray[0]);
        // mapBindings has already located these views by their binding tags, so the tags are
        // cleared.
        this.iconView.setTag((Object) null);
        this.container.setTag((Object) null);
        this.mboundView2 = (TextView) objectArray[2];
        this.mboundView2.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setPartition(PartitionIconBean partitionIconBean) {
        this.partition = partitionIconBean;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l10;
        int textColor;
        int iconRes;
        synchronized (this) {
            l10 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean selected = false;
        PartitionIconBean partitionIconBean = this.partition;
        // Either a new bean (bit 1) or invalidateAll (bit 2) makes this mask non-zero, and both
        // cause a full rebind of the three views.
        long l12 = l10 & 3L;
        String string2 = null;
        if (l12 != 0L) {
            iconRes = 0;
            // A null bean leaves the name null, the icon id 0 and selected false, so the text
            // falls back to the black colour.
            if (partitionIconBean != null) {
                string2 = partitionIconBean.getIconName();
                selected = partitionIconBean.getIconSelected();
                iconRes = partitionIconBean.getIconRes();
            }
            if (l12 != 0L) {
                l10 |= selected ? 8L : 4L;
            }
            // For example, a selected bean gives common_iot_main_blue, while an unselected or
            // missing one gives text_black.
            textColor = ViewDataBinding.getColorFromResource(this.mboundView2, selected ? R.color.common_iot_main_blue : R.color.text_black);
        } else {
            iconRes = 0;
            textColor = 0;
        }
        if ((l10 & 3L) != 0L) {
            ImageViewUtils.setIconResource(this.iconView, iconRes);
            BindingAdapters.setTextColor(this.mboundView2, textColor);
            TextViewBindingAdapter.setText(this.mboundView2, string2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (32 == variableId) {
            this.setPartition((PartitionIconBean) variable);
            return true;
        }
        return false;
    }
}
