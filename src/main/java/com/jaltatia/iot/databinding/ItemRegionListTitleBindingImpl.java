/*
 * Shows a region item's title in a header row and keeps it current by observing the item's title
 * field in slot 0. The dirty bits are 0x1 for a change inside the title field, 0x2 for a new item
 * and 0x4 for a full refresh. Any of these bits rereads the field and resets the text.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel2.RegionItem;

public class ItemRegionListTitleBindingImpl extends ItemRegionListTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private ItemRegionListTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, for item.title.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemRegionListTitleBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeItemTitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable RegionItem regionItem) {
        this.item = regionItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableField<String> field;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RegionItem regionItem = this.item;
        String strFromField = null;
        if ((7 & dirtyFlags) != 0) {
            if (regionItem != null) {
                field = regionItem.title;
            } else {
                field = null;
            }
            // Runs on every bind, so binding a new item moves the observer from the old title
            // field to the new one. A null item or field unregisters the observer.
            updateRegistration(0, field);
            if (field != null) {
                strFromField = field.get();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // Example: setItem(null) gives dirty 0x2, the field is null, and the text is set to
            // null.
            TextViewBindingAdapter.setText(this.mboundView1, strFromField);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x4, which is inside mask 7, so the first pass always sets the text.
            this.mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot returns false and requests no rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItemTitle((ObservableField<String>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 223 is the id setItem reports; any other id returns false.
        if (223 == variableId) {
            setItem((RegionItem) variable);
            return true;
        }
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
