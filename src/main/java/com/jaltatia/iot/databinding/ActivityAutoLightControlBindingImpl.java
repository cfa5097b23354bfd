/*
 * Holds the view references for the auto light control screen and keeps the binding life cycle
 * working. The layout has no bound variables or observables, so rebinds only clear the single
 * dirty bit.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public class ActivityAutoLightControlBindingImpl extends ActivityAutoLightControlBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the eight child ids to slots 1 to 8; slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_auto_control, 1);
        sViewsWithIds.put(R.id.switch_auto_control, 2);
        sViewsWithIds.put(R.id.bottom_divider, 3);
        sViewsWithIds.put(R.id.item_notification_desc, 4);
        sViewsWithIds.put(R.id.item_luminance, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.item_time, 7);
        sViewsWithIds.put(R.id.item_time_desc, 8);
    }

    // views
    private final LinearLayout rootLayout;

    public ActivityAutoLightControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityAutoLightControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, because nothing is observed; the casts must match the view types the
        // layout declares at those ids.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (ItemSettingLayout) bindings[5]
                , (TextView) bindings[4]
                , (ItemSettingLayout) bindings[7]
                , (TextView) bindings[8]
                , (TPSwitchCompat) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
        );
        // The root is kept privately rather than passed to the base class, and its tag is cleared
        // like the other bound views.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag, so hasPendingBindings is true until the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing, so callers get true for any variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags, because no view takes a bound value.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
