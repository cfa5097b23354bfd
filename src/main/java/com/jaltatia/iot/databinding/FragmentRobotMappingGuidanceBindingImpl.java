/*
 * Binds one click listener to the next button and the close icon of the robot mapping guidance
 * layout; the guidance image, the titles and the five tip rows are located but never bound.
 * setClickListener marks dirty bit 0x1 and invalidateAll marks 0x2. executeBindings takes and
 * clears both under the instance lock before attaching the listener. Because the constructor calls
 * invalidateAll, the first pass runs even if no listener is ever set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

public class FragmentRobotMappingGuidanceBindingImpl extends FragmentRobotMappingGuidanceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 11 come from this table by id; slots 1 and 2 and the root come from binding
        // tags, which the constructor clears.
        sViewsWithIds.put(R.id.tv_robot_clean_guidance_title, 3);
        sViewsWithIds.put(R.id.iv_robot_clean_guidance, 4);
        sViewsWithIds.put(R.id.tv_robot_not_init_tips, 5);
        sViewsWithIds.put(R.id.tv_robot_clean_guidance_tips_title, 6);
        sViewsWithIds.put(R.id.tv_robot_clean_guidance_tips_1, 7);
        sViewsWithIds.put(R.id.tv_robot_clean_guidance_tips_2, 8);
        sViewsWithIds.put(R.id.tv_robot_clean_guidance_tips_3, 9);
        sViewsWithIds.put(R.id.tv_robot_clean_guidance_tips_4, 10);
        sViewsWithIds.put(R.id.tv_robot_clean_guidance_tips_5, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentRobotMappingGuidanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots means the root at 0 plus the 11 views passed to the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRobotMappingGuidanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[10]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mBtnNext.setTag(null);
        this.mIvClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; if no listener has been set by then, it attaches null to both
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough, because the single apply guard 0x3 covers it.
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
        // Only id 151 is accepted; any other id returns false and leaves state unchanged.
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
        synchronized(this) {
            // This is the same lock as executeBindings, so a listener set during a pass leaves 0x1
            // for the next pass.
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
        // 0x3 covers both a new listener and a full invalidation. Both views get the same
        // instance, so the listener has to tell them apart by the View it receives; null removes
        // the handler from both.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mBtnNext.setOnClickListener(clickListener);
            this.mIvClose.setOnClickListener(clickListener);
        }
    }
}
