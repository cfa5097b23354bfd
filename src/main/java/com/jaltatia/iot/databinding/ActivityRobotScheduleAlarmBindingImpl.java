/*
 * Binds the robot schedule alarm layout, which has no bound variables and no observed fields. The
 * constructor maps 9 views, passes eight of them to the base binding and keeps the LinearLayout
 * root itself. The binding methods only track one dirty bit: it is set by invalidateAll and
 * cleared by executeBindings, and no view is ever changed by this binding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityRobotScheduleAlarmBindingImpl extends ActivityRobotScheduleAlarmBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        // Slots 1 to 8 are found by id. Slot 0, the root, is found through its tag.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.layout_toolbar, 1);
        viewIdToIndex.put(R.id.layout_none, 2);
        viewIdToIndex.put(R.id.tv_item_none, 3);
        viewIdToIndex.put(R.id.iv_none_check, 4);
        viewIdToIndex.put(R.id.rv_alarm_item, 5);
        viewIdToIndex.put(R.id.layout_time_select, 6);
        viewIdToIndex.put(R.id.view_pick_number, 7);
        viewIdToIndex.put(R.id.tv_minutes_before, 8);
    }
    /**
     * Kept here because the base constructor receives only the eight child views, not the root.
     */
    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ActivityRobotScheduleAlarmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
    }
    private ActivityRobotScheduleAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.jaltatia.iot.widget.ToolBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single flag so the first pass runs, even though that pass changes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
