/*
 * Binds the robot schedule list layout, which has no bound variables and no observed fields. The
 * constructor maps 9 views: eight go to the base binding and the ConstraintLayout root is kept
 * here. invalidateAll and executeBindings only set and clear one dirty bit, so the list, empty
 * state and loading view are not driven by this binding at all.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityRobotScheduleBindingImpl extends ActivityRobotScheduleBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        // Slots 1 to 8 are found by id. Slot 0, the root, comes from its tag.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.layout_toolbar, 1);
        viewIdToIndex.put(R.id.layout_refresh, 2);
        viewIdToIndex.put(R.id.recycler_view, 3);
        viewIdToIndex.put(R.id.layout_empty, 4);
        viewIdToIndex.put(R.id.iv_empty, 5);
        viewIdToIndex.put(R.id.tv_add_schedule_msg, 6);
        viewIdToIndex.put(R.id.tv_add_schedule, 7);
        viewIdToIndex.put(R.id.live_loading_view, 8);
    }
    /**
     * The root is held here because the base constructor takes only the eight child views.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ActivityRobotScheduleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
    }
    private ActivityRobotScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so no registration ever calls onFieldChange with work to do.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer) bindings[2]
            , (com.jaltatia.iot.widget.ToolBar) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The single flag is set so the first executeBindings pass runs and clears it.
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
