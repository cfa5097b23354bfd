/*
 * Finds the alarm duration views by id and hands them to the parent. mapBindings fills a five-slot
 * array: slot 0 is the NestedScrollView root, kept in mboundView0, and slots 1 to 4 are the list,
 * picker row and two pickers. The private constructor casts each slot, clears the root's tag,
 * registers the binding on the root and calls invalidateAll, whose rebind only clears the dirty
 * flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

/**
 * Binds fragment_kasa_alarm_duration; its views are found by id and it has no variables.
 */
public class FragmentKasaAlarmDurationBindingImpl extends FragmentKasaAlarmDurationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.ll_time_picker, 2);
        sViewsWithIds.put(R.id.minute_picker, 3);
        sViewsWithIds.put(R.id.second_picker, 4);
    }
    @NonNull
    private final NestedScrollView mboundView0;

    /**
     * The slot count 5 must cover slot 0 plus the four ids in the table, or mapBindings has no
     * room for the highest slot.
     */
    public FragmentKasaAlarmDurationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentKasaAlarmDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (LinearLayout) bindings[2]
            , (NumberPickerView) bindings[3]
            , (NumberPickerView) bindings[4]
            );
        // A root of another view type fails this cast when the binding is built.
        this.mboundView0 = (NestedScrollView) bindings[0];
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
        // Returns false: no observable fields are registered, since the superclass got 0 local
        // fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set after super returns; the constructor's invalidateAll then sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
