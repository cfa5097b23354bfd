/*
 * Applies a click listener to the confirm text of the clean-settings layout, rooted at a
 * ConstraintLayout. mapBindings fills a four-slot array: slot 0 is the root, slot 1 is the confirm
 * text found by tag, and slots 2 and 3 are the name text and map config view found by id.
 * setClickListener marks bit 0x1 and requests a rebind. executeBindings takes and clears the dirty
 * bits under the lock and sets the listener when bit 0x1 or 0x2 is on.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.kasa_android.R;

public class FragmentRobotCleanSettingBindingImpl extends FragmentRobotCleanSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_edit_robot_custom_clean_map_name, 2);
        sViewsWithIds.put(R.id.view_robot_map_clean_setting, 3);
    }
    // views
    private final ConstraintLayout mboundView0;

    // update flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
    public FragmentRobotCleanSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRobotCleanSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (RobotMapCleanConfigView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and confirmText carry binding tags to clear; the views in slots 2 and 3
        // were found by id.
        this.confirmText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 151 is the only variable accepted; for any other id the value is ignored and false is
        // returned.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Worked case: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so even a
        // null listener is written, removing any listener confirmText had.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmText.setOnClickListener(clickListener);
        }
    }

}
