/*
 * Implements the duration sheet binding, whose one variable, the click listener, is applied to the
 * close image. The close image is found by tag in slot 1 and the other five views by id in slots 2
 * to 6; both tags are then cleared, and invalidateAll schedules the first pass. Bit 0x1 marks a
 * new listener and 0x2 a full invalidate. executeBindings swaps the bits out under the lock and
 * sets the listener when either bit is present.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentCameraSoundAlarmDurationBindingImpl extends FragmentCameraSoundAlarmDurationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 is tagged; the other views are found by id.
        sViewsWithIds.put(R.id.divider_custom, 3);
        sViewsWithIds.put(R.id.durations_list, 5);
        sViewsWithIds.put(R.id.layout_custom, 4);
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.sec_picker, 6);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentCameraSoundAlarmDurationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCameraSoundAlarmDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order (divider, list, close image, custom
        // layout, group, picker), so the slots go 3, 5, 1, 4, 2, 6.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[6]
            );
        this.imgClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; 0x2 alone still reapplies
                // the current listener.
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
        // 151 routes to setClickListener; any other id is refused with false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Set under the lock so the bit is not lost to a concurrent swap in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change asks for a rebind.
        switch (localFieldId) {
        }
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
        // Example: after setClickListener alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so
        // the close image gets the listener; with no bits set the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgClose.setOnClickListener(clickListener);
        }
    }
    // bits of bindings waiting to be re-evaluated; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
