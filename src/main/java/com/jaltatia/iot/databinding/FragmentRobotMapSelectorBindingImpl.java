/*
 * Binds one click listener to the back icon, the confirm text and the cancel text of the robot map
 * selector layout. setClickListener, or setVariable with id 151, stores the listener and sets
 * dirty bit 0x1. invalidateAll sets 0x2. executeBindings takes and clears the bits under the
 * instance lock and, if either bit is set, hands the same listener to all three views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

public class FragmentRobotMapSelectorBindingImpl extends FragmentRobotMapSelectorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 6 are found by id; slots 1 to 3 and the root are found by binding tag, and
        // only those have their tags cleared below.
        sViewsWithIds.put(R.id.tv_robot_change_map_title, 4);
        sViewsWithIds.put(R.id.tv_robot_map_list_title, 5);
        sViewsWithIds.put(R.id.view_robot_map_shortcut_list, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The constructor's invalidateAll replaces this -1L with 0x2 before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentRobotMapSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRobotMapSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.jaltatia.iot.robot.widget.RobotMapShortcutListView) bindings[6]
            );
        this.mIvBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mTvConfirm.setTag(null);
        this.mTvCancel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 apply guard, so a full invalidation re-attaches the
                // listener even when none was ever set, which applies null.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value that is not an OnClickListener fails the cast for id
        // 151.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // The same lock guards executeBindings' take-and-clear, so a listener set during a pass
        // leaves 0x1 for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        android.view.View.OnClickListener clickListener = mClickListener;
        // All three views get the same instance, so the listener must tell them apart by the View
        // it receives; a null listener removes the handler from all three.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mIvBack.setOnClickListener(clickListener);
            this.mTvConfirm.setOnClickListener(clickListener);
            this.mTvCancel.setOnClickListener(clickListener);
        }
    }
}
