/*
 * Binds a linear-layout screen holding a checkbox and two text views. It passes them to the parent
 * binding but gives them no data and no listeners. The constructor maps the inflated tree into a
 * four-slot array, hands slots 1 to 3 to the parent, keeps slot 0 as the root, and then marks the
 * binding dirty. A rebind only clears mDirtyFlags, so the dirty bit does one thing: it makes
 * hasPendingBindings report true until that first pass has run.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.NoninteractiveCheckBox;
import com.jaltatia.kasa_android.R;

public class ActivityKasaModeTargetTrackBindingImpl extends ActivityKasaModeTargetTrackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view id its slot in the array that mapBindings fills. Slot 0 stays reserved
        // for the root, so these ids use 1 to 3, and the array size passed below is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView8, 1);
        sViewsWithIds.put(R.id.target_track_switch, 2);
        sViewsWithIds.put(R.id.target_track_tip_tv, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityKasaModeTargetTrackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityKasaModeTargetTrackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no observable fields are watched, which matches
        // onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            , (NoninteractiveCheckBox) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already run by this point, so this replaces its all-ones value
        // with just bit 0x1 and schedules the first pass.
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
        // No value is stored for any id, and true is returned whatever variableId is.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Only clears the flags; no view is given a value on this pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
