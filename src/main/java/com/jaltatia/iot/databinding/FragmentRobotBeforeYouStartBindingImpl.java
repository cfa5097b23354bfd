/*
 * Binds a ConstraintLayout-rooted layout whose eight other views are all found by id and which
 * declares no variables. setVariable reports every id as accepted but stores nothing. Each binding
 * pass only clears the single dirty bit that invalidateAll sets.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

public class FragmentRobotBeforeYouStartBindingImpl extends FragmentRobotBeforeYouStartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 follow this order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_robot_notes, 3);
        sViewsWithIds.put(R.id.tv_notice1, 4);
        sViewsWithIds.put(R.id.tv_notice2, 5);
        sViewsWithIds.put(R.id.tv_notice3, 6);
        sViewsWithIds.put(R.id.tv_notice4, 7);
        sViewsWithIds.put(R.id.btn_action, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentRobotBeforeYouStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are the root plus eight views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRobotBeforeYouStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order: slot 8, the action button, comes
        // first and slot 1, the title, comes last.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (PointTextView) bindings[4]
            , (PointTextView) bindings[5]
            , (PointTextView) bindings[6]
            , (PointTextView) bindings[7]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is this layout's only flag, so 0x1 marks everything as pending.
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
        // Returns true for any id, including ids this layout does not use, and keeps no value.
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
            // Nothing is bound from variables, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
