/*
 * Concrete binding for the VeldeRix controller layout: the constructor collects the root
 * LinearLayout and four views by id, passes them to the abstract parent, tags the root and
 * requests a first rebind. No variables or observable fields exist, so setVariable stores nothing,
 * onFieldChange reports no change and executeBindings only clears the dirty flag.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;

public class LayoutVeldeRixControllerBindingImpl extends LayoutVeldeRixControllerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root LinearLayout, so the ids fill slots 1 to 4;
        // ls_brightness_controller in slot 3 becomes brightnessController and light_strip_switch
        // in slot 4 becomes veldeRixSwitch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.brightness_switcher, 1);
        sViewsWithIds.put(ResourceIds.tv_color_temp_value, 2);
        sViewsWithIds.put(ResourceIds.ls_brightness_controller, 3);
        sViewsWithIds.put(ResourceIds.light_strip_switch, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutVeldeRixControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root plus the four mapped views; sIncludes is null because no included
        // layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutVeldeRixControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.colorbulb.SimpleTextSwitcher) bindings[1]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.velderix.VeldeRixBrightnessController) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag on the root layout leaves it free for setRootTag, which stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
