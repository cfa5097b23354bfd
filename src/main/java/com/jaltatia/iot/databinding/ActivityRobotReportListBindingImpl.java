/*
 * Binds the robot report list layout, which has no bound variables and no observed fields. The
 * constructor looks up 16 views and hands all of them, root included, to the base binding. The
 * other methods only manage the dirty flag: invalidateAll sets one bit, hasPendingBindings reports
 * it, and executeBindings clears it without touching any view. The list, totals, empty state and
 * loading view are all reached through the base binding's fields.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityRobotReportListBindingImpl extends ActivityRobotReportListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // Ids for slots 1 to 15. The root takes slot 0, and no view in this map is updated by an
        // expression.
        viewIdToIndex.put(R.id.layout_toolbar, 1);
        viewIdToIndex.put(R.id.layout_refresh, 2);
        viewIdToIndex.put(R.id.iv_device, 3);
        viewIdToIndex.put(R.id.tv_complete_task, 4);
        viewIdToIndex.put(R.id.tv_total_area_label, 5);
        viewIdToIndex.put(R.id.tv_total_area, 6);
        viewIdToIndex.put(R.id.tv_total_area_unit, 7);
        viewIdToIndex.put(R.id.tv_total_time_label, 8);
        viewIdToIndex.put(R.id.tv_total_time_hour, 9);
        viewIdToIndex.put(R.id.tv_total_time_hour_unit, 10);
        viewIdToIndex.put(R.id.tv_total_time_minute, 11);
        viewIdToIndex.put(R.id.tv_total_time_minute_unit, 12);
        viewIdToIndex.put(R.id.rv_cleaning_reports, 13);
        viewIdToIndex.put(R.id.layout_empty, 14);
        viewIdToIndex.put(R.id.live_loading_view, 15);
    }
    private long dirtyFlags = -1L;

    public ActivityRobotReportListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the root plus the 15 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdToIndex));
    }
    private ActivityRobotReportListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.jaltatia.iot.widget.ToolBar) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // The root is the only tagged view; its tag is cleared once it has been looked up.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag in use. It just makes the first pass run.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from invalidateAll, until executeBindings has
            // cleared the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id while storing nothing, because this binding has no variables to
        // keep.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so every change reports false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only clears the flag, which turns
        // hasPendingBindings false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
