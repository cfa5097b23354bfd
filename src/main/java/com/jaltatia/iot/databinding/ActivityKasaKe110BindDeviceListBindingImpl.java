/*
 * Binds a device-list screen that has no variables and no observed values. super receives 0
 * observable slots, setVariable stores nothing, onFieldChange always returns false, and
 * executeBindings only clears the dirty flag. What this class does is collect the eight views from
 * the inflated tree and clear the tags on the two tagged ones.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public class ActivityKasaKe110BindDeviceListBindingImpl extends ActivityKasaKe110BindDeviceListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only bit 0x1 is ever set here, by invalidateAll, and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    // views
    private final FrameLayout mboundView0;

    // views that have an id but no binding tag
    static {
        // Slots 2 to 7 are views found by id; slots 0 and 1 come from binding tags.
        sViewsWithIds.put(R.id.view_home_diaplay, 2);
        sViewsWithIds.put(R.id.rl_switch, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.switch_button, 5);
        sViewsWithIds.put(R.id.tv_display_hint, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    public ActivityKasaKe110BindDeviceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the 8 views in a single walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityKasaKe110BindDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[7]
            , (RelativeLayout) bindings[3]
            , (TPSwitchCompat) bindings[5]
            , (TitleBarView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            );
        // Index 0 is the root FrameLayout, kept so its tag can be cleared.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flag is what makes hasPendingBindings report
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}
