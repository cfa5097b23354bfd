/*
 * Binds the alarm-sound settings layout, where the id table names only the fragment container at
 * slot 2. Slot 0 is the root LinearLayout, and slot 1 is the title bar, taken from its binding
 * tag. The constructor clears both tags, attaches this binding to the root and calls
 * invalidateAll. No variables or expressions exist, so the dirty-flag long only tracks whether the
 * scheduled bind pass has run yet.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaHubAlarmSoundSettingsBindingImpl extends ActivityKasaHubAlarmSoundSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityKasaHubAlarmSoundSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, 0 to 2, cover the root, the title bar and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityKasaHubAlarmSoundSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
