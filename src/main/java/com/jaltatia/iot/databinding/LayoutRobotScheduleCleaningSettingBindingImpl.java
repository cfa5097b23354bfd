/*
 * Binds the schedule cleaning-setting layout, which has no variables and no bound expressions. The
 * constructor maps nine views (the root plus eight found by id) into the base class fields, and
 * each rebind only clears a single dirty bit. setVariable returns true for any id without storing
 * anything. onFieldChange never reports a change, because there are no observable local fields.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.iot.robot.widget.RobotScheduleMapConfigView;
import com.jaltatia.kasa_android.R;

public class LayoutRobotScheduleCleaningSettingBindingImpl extends LayoutRobotScheduleCleaningSettingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Every child view here is reached only by id and placed in slots 1 to 8; slot 0 is the
        // root LinearLayout.
        sViewsWithIds.put(R.id.layout_cleaning_mode, 1);
        sViewsWithIds.put(R.id.rv_cleaning_mode, 2);
        sViewsWithIds.put(R.id.view_map_config, 3);
        sViewsWithIds.put(R.id.layout_custom_task, 4);
        sViewsWithIds.put(R.id.tv_pre_task, 5);
        sViewsWithIds.put(R.id.tv_edit, 6);
        sViewsWithIds.put(R.id.rv_pre_task, 7);
        sViewsWithIds.put(R.id.view_robot_map_clean_setting, 8);
    }

    public LayoutRobotScheduleCleaningSettingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutRobotScheduleCleaningSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ConstraintLayout) bindings[4], (RecyclerView) bindings[2], (RecyclerView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (RobotScheduleMapConfigView) bindings[3], (RobotMapCleanConfigView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit. It keeps hasPendingBindings true until executeBindings
            // clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared and no view is touched, because no view property is bound
            // in this layout.
            this.mDirtyFlags = 0;
        }
    }
}
