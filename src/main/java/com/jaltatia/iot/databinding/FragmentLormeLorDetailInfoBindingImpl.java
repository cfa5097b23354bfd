/*
 * Maps the fifteen id-tagged views of the detail info layout into the base binding's fields and
 * does no other binding work. The public constructor has mapBindings fill a 16-slot array with the
 * root at slot 0. The private constructor casts each slot to its view type in the superclass's
 * parameter order. invalidateAll then sets mDirtyFlags to 0x1 and requests a rebind.
 * executeBindings only clears that flag, and setVariable accepts every id without storing
 * anything.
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

public class FragmentLormeLorDetailInfoBindingImpl extends FragmentLormeLorDetailInfoBinding  {

    /**
     * Null because no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the view's index into the bindings array, which the private constructor
        // reads back, so renumbering one side means changing the other.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_condition_header, 2);
        sViewsWithIds.put(R.id.tv_condition_type, 3);
        sViewsWithIds.put(R.id.rv_conditions, 4);
        sViewsWithIds.put(R.id.tv_task_delay, 5);
        sViewsWithIds.put(R.id.rv_tasks, 6);
        sViewsWithIds.put(R.id.divider_effective_time, 7);
        sViewsWithIds.put(R.id.ll_effective_time, 8);
        sViewsWithIds.put(R.id.tv_all_day, 9);
        sViewsWithIds.put(R.id.rl_custom_time, 10);
        sViewsWithIds.put(R.id.tv_start_time, 11);
        sViewsWithIds.put(R.id.iv_arrow, 12);
        sViewsWithIds.put(R.id.tv_end_time, 13);
        sViewsWithIds.put(R.id.tv_next_day, 14);
        sViewsWithIds.put(R.id.weekday_picker_view, 15);
    }
    @NonNull
    private final LinearLayout mRootView;
    /**
     * -1L keeps every bit set until the constructor's invalidateAll replaces the flags with 0x1.
     */
    private  long mDirtyFlags = -1L;

    public FragmentLormeLorDetailInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots hold the root plus fifteen ids, so the largest id slot, 15, must stay below
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLormeLorDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: divider slot 7 comes
        // first and iv_arrow slot 12 second. Ten arguments are TextViews, so a swapped pair still
        // compiles and silently binds the wrong views.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[10]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (WeekdayPickerView) bindings[15]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
        // Every id is reported as accepted, yet the variable is neither stored nor cast.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, and zeroing the flags is what makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
}
