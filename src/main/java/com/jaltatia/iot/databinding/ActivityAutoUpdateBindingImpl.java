/*
 * Looks up the auto-update layout's views and hands them to the superclass, with no data to bind.
 * There are no variables and no observed fields, so a rebind only clears the dirty flag. The root
 * is the one view not listed in sViewsWithIds; it is kept in rootLayout and its tag is cleared.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public class ActivityAutoUpdateBindingImpl extends ActivityAutoUpdateBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 are all found by id, and only slot 0, the root, is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.auto_update_switch, 1);
        sViewsWithIds.put(R.id.layout_auto_update_schedule, 2);
        sViewsWithIds.put(R.id.item_reboot_time, 3);
        sViewsWithIds.put(R.id.auto_update_time, 4);
        sViewsWithIds.put(R.id.tv_hub_tip, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }

    public ActivityAutoUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAutoUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no local field slots, so onFieldChange never has a registration to
        // report.
        super(bindingComponent, root, 0, (TPSwitchCompat) bindings[1], (TextView) bindings[4], (RelativeLayout) bindings[3], (LinearLayout) bindings[2], (CameraLoadingView) bindings[6], (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag and stands for invalidate all.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since there is no variable for the value to
        // affect.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flag, which makes hasPendingBindings false; no view is written.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
