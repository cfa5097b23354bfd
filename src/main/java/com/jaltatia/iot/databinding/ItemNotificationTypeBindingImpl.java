/*
 * Binding for the notification-type row that only locates its views. The static id map puts the
 * title, icon and divider in slots 1 to 3, and the root ConstraintLayout is slot 0.
 * executeBindings only clears the dirty flag, since no values are bound, so text and icon state is
 * set directly on the public view fields.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jaltatia.kasa_android.R;

public class ItemNotificationTypeBindingImpl extends ItemNotificationTypeBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_notification_title, 1);
        viewIdMap.put(R.id.iv_notification_enable, 2);
        viewIdMap.put(R.id.divide_line_ai_detection_list, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ItemNotificationTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ItemNotificationTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed.
        super(bindingComponent, root, 0, (View) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored; true is returned for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, so hasPendingBindings reports false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }
}
