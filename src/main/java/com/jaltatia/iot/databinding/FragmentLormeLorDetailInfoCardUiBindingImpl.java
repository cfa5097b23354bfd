/*
 * Maps the eighteen id-tagged views of the detail info card layout into the base binding's fields.
 * The public constructor has mapBindings fill a 19-slot array with the root at slot 0. The private
 * constructor casts the slots in the superclass's parameter order and then calls invalidateAll.
 * invalidateAll sets mDirtyFlags to 0x1 and schedules executeBindings, which only clears the flag
 * again. No variables are stored, and setVariable reports success for any id.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.WeekdayPickerView;

public class FragmentLormeLorDetailInfoCardUiBindingImpl extends FragmentLormeLorDetailInfoCardUiBinding  {

    /**
     * Null because no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the view's slot in the bindings array, and the private constructor casts
        // from these exact indexes.
        sViewsWithIds.put(R.id.ll_name, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_condition_header, 3);
        sViewsWithIds.put(R.id.tv_condition_type, 4);
        sViewsWithIds.put(R.id.rv_conditions, 5);
        sViewsWithIds.put(R.id.tv_then, 6);
        sViewsWithIds.put(R.id.tv_task_delay, 7);
        sViewsWithIds.put(R.id.rv_tasks, 8);
        sViewsWithIds.put(R.id.ll_effective_time, 9);
        sViewsWithIds.put(R.id.tv_effect_time, 10);
        sViewsWithIds.put(R.id.tv_all_day, 11);
        sViewsWithIds.put(R.id.rl_custom_time, 12);
        sViewsWithIds.put(R.id.tv_start_time, 13);
        sViewsWithIds.put(R.id.iv_arrow, 14);
        sViewsWithIds.put(R.id.tv_end_time, 15);
        sViewsWithIds.put(R.id.tv_next_day, 16);
        sViewsWithIds.put(R.id.weekday_picker_view, 17);
        sViewsWithIds.put(R.id.divider_effective_time, 18);
    }
    @NonNull
    private final LinearLayout mRootView;
    /**
     * -1L marks the binding pending until the constructor narrows the flags to 0x1.
     */
    private  long mDirtyFlags = -1L;

    public FragmentLormeLorDetailInfoCardUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots hold the root plus eighteen ids, so the highest slot, 18 for
        // divider_effective_time, must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentLormeLorDetailInfoCardUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: slot 18 comes first and tv_then at
        // slot 6 comes just before the weekday picker. Twelve arguments are TextViews, so a
        // misplaced index still compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (View) bindings[18]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[12]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (WeekdayPickerView) bindings[17]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag then links this binding to
        // the root.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used, since there are no variables.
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
        // Returns true for any id, so callers cannot tell that nothing was stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step and ends hasPendingBindings returning
            // true.
            mDirtyFlags = 0;
        }
    }
}
